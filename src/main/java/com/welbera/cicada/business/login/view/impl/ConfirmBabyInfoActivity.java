/*
 * Shows the user's children, read from the local contacts database, as pages of a banner, lets the
 * user replace a child's photo, and sends the confirmed list to the server. A photo change runs as
 * a chain. The item adapter posts an UploadData event, and onRefreshData keeps the child and image
 * view and opens the picker through the presenter. onActivityResult keeps the chosen path and asks
 * for an upload token, getUploadTokenSuccess hands the token and path to the presenter, and
 * uploadPicSuccess writes the returned URL into the matching children and the database. The right
 * title button sends each child's id and icon; on success the confirm flag is saved, the main
 * route is opened and every activity tracked in App.actList is finished.
 */
package com.welbera.cicada.business.login.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.login.domain.UploadData;
import com.welbera.cicada.business.login.presenter.PerfectInfoPresenter;
import com.welbera.cicada.business.login.view.PerfectInfoView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.BannerPager;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmBabyInfoActivity extends BaseActivity implements PerfectInfoView, View.OnClickListener {


    @BindView(R.id.confirminfo_bannerpager)
    BannerPager banner;
    @BindView(R.id.confirminfo_banner_dots)
    LinearLayout ll_dots;



    private PerfectInfoPresenter mPresenter;
    private List<ChildInfo> bannerList;
    private ConfirmInfoBannerAdapter adapter;
    /**
     * Image view of the tapped child, used to show the chosen local picture before it is uploaded.
     */
    private ImageView photo;
    /**
     * Child whose photo is being changed; set by onRefreshData and read when the upload succeeds.
     */
    private ChildInfo info;
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    public final int PHOTO_PICKED_WITH_DATA = 2;
    /**
     * First selected image path, kept from the picker result until the upload token arrives.
     */
    private String uploadPhotoPath;
    /**
     * Context loaded in setBannerData; while it is null the confirm button does nothing.
     */
    private ContextInfo userContextInfo;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmbabyinfo);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        // Registered so onRefreshData receives the photo taps posted by item adapters; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        TextView rightTitle = getRightTitleView();
        rightTitle.setTextColor(Color.parseColor("#7BD500"));
        rightTitle.setText("立即进入");
        bannerList = new ArrayList<>();
        mPresenter = new PerfectInfoPresenter(this);
        rightTitle.setOnClickListener(this);
        // Clearing the navigation listener means a toolbar back tap runs no handler.
        getToolbar().setNavigationOnClickListener(null);
        // Tracked so that cinfirmInfoSuccess can finish this screen together with the others in
        // the list.
        App.actList.add(this);
        // initBanner must run first: it creates the list the adapter holds, and setBannerData
        // fills that same list.
        initBanner();
        setBannerData();
    }

    private void initBanner() {
        // Replaces the list made in onCreate; the adapter keeps this instance, so later additions
        // show up as pages.
        bannerList = new ArrayList<>();
        adapter = new ConfirmInfoBannerAdapter(this, bannerList);
        banner.setAdapter(adapter);
        banner.setCanScroll(false);
        banner.startScroll(this);
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
    }

    /**
     * Own children are added before relative children, so the page order and the order sent on
     * confirm follow that.
     */
    private void setBannerData() {
        userContextInfo = DBContactsHelper.getInstance(mContext).getContextInfo();
        if (userContextInfo!=null){
            if (ListUtils.isNotEmpty(userContextInfo.getChildInfoList())) {
                bannerList.addAll(userContextInfo.getChildInfoList());
            }
            if (ListUtils.isNotEmpty(userContextInfo.getRelativeChildInfoList())){
                bannerList.addAll(userContextInfo.getRelativeChildInfoList());
            }
            // One dot per child.
            banner.setOvalLayout(this, ll_dots, bannerList.size(), R.drawable.banner_point_drawable);
            // The first dot is marked selected only when there are at least two pages.
            if (bannerList.size() > 1) {
                ll_dots.getChildAt(0).setSelected(true);
            }
            adapter.notifyDataSetChanged();
            banner.setCurrentItem(0);


        }



    }






    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_title:
                    // Nothing happens when no context info was loaded.
                    if (userContextInfo!=null){
                        LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(this, "user_info");
                        if (response!=null && !TextUtils.isEmpty(response.getToken())){
                            // Built from bannerList, so icons already changed by uploadPicSuccess
                            // are the ones sent. Example: two children give two objects, each with
                            // childId and childIcon.
                            JSONArray array = new JSONArray();
                            for (ChildInfo info : bannerList) {
                                JSONObject obj = new JSONObject();
                                obj.put("childId", info.getChildId());
                                obj.put("childIcon", info.getChildIcon());
                                array.add(obj);
                            }
                            mPresenter.confirmBabyInfo(array);
                        }else {
                            showToastInfo("登录信息失效，请重新登录");
                            Router.sharedRouter().open("yxb://login");
                            finish();
                        }


                    }
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
       if (isShow){
           showWaitDialog();
       }else {
           dismissWaitDialog();
       }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key; any other key is reported unhandled without
        // calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    public void showToastInfo(String info) {
        showToast(info);
    }

    @Override
    public void Faild(String code, String msg) {
        // Used for any failed presenter call: the wait dialog is closed and the server message
        // shown.
        showOrHideLoadingIndicator(false);
        showToastInfo(msg);

    }

    @Override
    public void uploadPicSuccess(UploadResult response) {
        showOrHideLoadingIndicator(false);
        // A null response or empty URL changes nothing; the dialog is closed either way.
        if (response!=null && !TextUtils.isEmpty(response.getUrl())) {
            for (ChildInfo childInfo : bannerList) {
                // Ids are compared as strings, and every child in the list with that id is updated
                // and saved, not just the first.
                if (TextUtils.equals(childInfo.getChildId() + "", info.getChildId() + "")) {
                    childInfo.setChildIcon(response.getUrl());
                    DBContactsHelper.getInstance(mContext).updateChildInfo(childInfo);
                }
            }
            showToastInfo("修改成功");
        }
    }

    @Override
    public void uploadInfoSuccess() {


    }

    @Override
    public void cinfirmInfoSuccess() {
        showOrHideLoadingIndicator(false);
        LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(this, "user_info");
        // The stored login is marked confirmed and written back under the same key before leaving.
        response.setHasConfirm(true);
        PreferencesUtil.setPreferences(this,"user_info",response);
        //成功确认用户正式信息， 跳转到主页
        Router.sharedRouter().open("yxb://main");
       // Each tracked activity, this one included, is finished, and the list is then emptied.
       for(Activity act: App.actList){
           act.finish();
       }
       App.actList.clear();
    }

    @Override
    public void getRoleInfoSuccess(RoleInfo info) {

    }

    @Override
    public void getUploadTokenSuccess(UploadToken uploadToken) {
        // A null token ends the upload with a server error; otherwise the presenter receives the
        // path kept by onActivityResult.
        if (uploadToken==null){
            showOrHideLoadingIndicator(false);
            showToastInfo(getString(R.string.app_exception_server));
        }else{
            mPresenter.calculatorImg(this, uploadToken, uploadPhotoPath);
        }
    }



    /**
     * Delivered on the main thread. The child and view are stored for the later callbacks, and the
     * picker opens only while a login token is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(UploadData event) {
        info = event.info;
        photo = event.photo;
        LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(this, "user_info");
        if (response!=null && !TextUtils.isEmpty(response.getToken())){
            mPresenter.gotoChoosePictureNew(this);
        }else {
            showToastInfo("登录信息失效，请重新登录");
            Router.sharedRouter().open("yxb://login");
            finish();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA: {

                    // Only the first path of the selected set is used; an empty or missing set
                    // shows a toast and stops.
                    List<String> listDataSelected = (List<String>) data.getSerializableExtra("selected_image_set");
                    if (listDataSelected != null && !listDataSelected.isEmpty()) {
                        uploadPhotoPath = listDataSelected.get(0);
                    } else {
                        showToast(R.string.toast_get_picture_failed);
                        break;
                    }
                    if (!TextUtils.isEmpty(uploadPhotoPath)) {
                        try {
                            // Errors from creating the file are printed and ignored, and the
                            // preview and upload still go ahead.
                            FileUtils.createDirAndFile(uploadPhotoPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        GlideImageDisplayer.displayRoundImage(this, photo, "file://" + uploadPhotoPath,
                                R.drawable.default_image,10);
                        // Starts the token and upload chain that ends in getUploadTokenSuccess and
                        // uploadPicSuccess.
                        mPresenter.getUploadToken();

                    } else {
                        showToast(R.string.toast_get_picture_failed);
                    }
                }
                break;

            }
        }

    }




    @Override
    protected void onDestroy() {
        // Unregisters and leaves the tracked list so neither keeps a reference after destruction;
        // the presenter's subscriptions are also released.
        EventBus.getDefault().unregister(this);
        App.actList.remove(this);
        if (mPresenter !=null){
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }

}
