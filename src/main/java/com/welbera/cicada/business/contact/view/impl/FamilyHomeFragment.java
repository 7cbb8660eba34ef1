/*
 * Shows one family's page: a header image that stretches when the user pulls down, a horizontal
 * row of children and a vertical list of parents, plus add, remove and exit buttons. InitView
 * reads an optional child id list and name from the arguments and asks FamilyPresenter for either
 * the user's own family or another family. The presenter replies through the FamilyView callbacks,
 * which refill the two adapter-backed lists and record whether the user is an admin. The add and
 * remove buttons store the chosen action in type, then either open the matching screen or first
 * ask the presenter for admin rights. The data reloads when RemoveMemberActivity returns OK or a
 * RefreshBabyData event arrives.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.EMsgRefreshContact;
import com.welbera.cicada.business.contact.domain.FamilyInfo;
import com.welbera.cicada.business.contact.domain.RefreshBabyData;
import com.welbera.cicada.business.contact.presenter.FamilyPresenter;
import com.welbera.cicada.business.contact.view.FamilyView;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyHomeFragment extends BaseFragment implements FamilyView, View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.familyhomepage_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.familyhomepage_back)
    ImageView back;
    @BindView(R.id.familyhomepage_topiv)
    ImageView topBg;
    @BindView(R.id.familyhomepage_familyphoto)
    ImageView familyPhoto;
    @BindView(R.id.familyhomepage_familename)
    TextView familyName;
    @BindView(R.id.familyhomepage_remove_member)
    TextView removeMember;
    @BindView(R.id.familyhomepage_add_member)
    TextView addMember;
    @BindView(R.id.familyhomepage_addremove_line)
    View line;
    @BindView(R.id.familyhomepage_addremove_line2)
    View line2;
    @BindView(R.id.familyhomepage_exit_family)
    TextView exitFamily;
    @BindView(R.id.familyhomepage_babyrecyclerview)
    RecyclerView babyRecyclerView;
    @BindView(R.id.familyhomepage_parentrecyclerview)
    RecyclerView parentRecyclerView;
    @BindView(R.id.familyhomepage_ll_content)
    LinearLayout ll_content;

    /**
     * Header's resting width in pixels; zoomView adds the drag distance to it and replyImage
     * animates back to it.
     */
    private int screenWidth;
    /**
     * Photo top margin left by the last zoomView call; replyImage animates from this value, so it
     * only holds a useful start value after a zoom.
     */
    private int familyPhotoMagin;
    private RelativeLayout.LayoutParams topBgParams;
    private RelativeLayout.LayoutParams familyPhotoParams;
    /**
     * 0 means no pull is in progress, which is why a release only animates the header back when
     * this is above 0.
     */
    private float mFirstPosition = 0;// 首次按下的 Y
    /**
     * Stays true from the first downward move at the top until release, so the start Y is not
     * re-recorded and the distance keeps growing with the drag.
     */
    private Boolean mScaling = false;// 是否正在放大

    /**
     * Each adapter holds a reference to its list, so loads clear and refill these lists in place
     * instead of replacing them.
     */
    private MemberAdapter babyadapter, parentadapter;
    private List<BizMemberInfo> babyList, parentList;
    private FamilyPresenter mPresenter;
    /**
     * Null until checkFamilyAdminSuccess answers; while null, the add and remove taps ask the
     * presenter instead of acting.
     */
    private Boolean isFamilyAdmin;

    /**
     * Request code for RemoveMemberActivity; only a RESULT_OK reply with this code triggers a
     * reload in onActivityResult.
     */
    private final int REMOVE_MEMBER = 10;
    /**
     * 0 until a button is tapped, 1 after remove, 2 after add; goActivity picks the screen from
     * it, and getFamilyInfoSuccess checks admin rights only while it is 0.
     */
    private int type = 0;

    /**
     * Relation and phone of each parent, in parent list order; rebuilt on every load and passed to
     * AddMemberActivity.
     */
    private ArrayList<String> relationList;
    private ArrayList<String> phoneList;

    /**
     * JSON array text from the "child_id_list" argument; when empty or null, the page shows the
     * user's own family.
     */
    private String childId;


    public FamilyHomeFragment() {
        super(R.layout.fr_contact_homepage);
    }

    /**
     * Registers with EventBus here, matched by the unregister in onDestroy; also hides the content
     * and shows the wait dialog until the first reply arrives.
     */
    @Override
    protected void InitView() {
        EventBus.getDefault().register(this);
        childId = getArguments().getString("child_id_list");
        String childName = getArguments().getString("childName");

        mPresenter = new FamilyPresenter(this);
        back.setOnClickListener(this);
        removeMember.setOnClickListener(this);
        addMember.setOnClickListener(this);
        exitFamily.setOnClickListener(this);


        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // The cached LayoutParams objects are the ones that zoomView and replyImage change and
        // then reapply.
        topBgParams = (RelativeLayout.LayoutParams) topBg.getLayoutParams();
        familyPhotoParams = (RelativeLayout.LayoutParams) familyPhoto.getLayoutParams();
        scrollView.setOnTouchListener(this);

        //宝宝列表
        relationList = new ArrayList<>();
        phoneList = new ArrayList<>();
        babyList = new ArrayList<>();
        babyadapter = new MemberAdapter(getActivity(), babyList, null);
        LinearLayoutManager babymanager = new LinearLayoutManager(getActivity());
        babymanager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Nested scrolling is off so the two lists move with the outer NestedScrollView rather
        // than scrolling on their own.
        babyRecyclerView.setNestedScrollingEnabled(false);
        babyRecyclerView.setLayoutManager(babymanager);
        babyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        babyRecyclerView.setAdapter(babyadapter);

        //家长列表
        parentList = new ArrayList<>();
        parentadapter = new MemberAdapter(getActivity(), parentList, null);
        LinearLayoutManager parentmanager = new LinearLayoutManager(getActivity());
        parentmanager.setOrientation(LinearLayoutManager.VERTICAL);

        parentRecyclerView.setNestedScrollingEnabled(false);
        parentRecyclerView.setLayoutManager(parentmanager);
        parentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        parentRecyclerView.setAdapter(parentadapter);

        if (TextUtils.isEmpty(childName)) {
            familyName.setText("我的家庭");
        } else {
            familyName.setText(childName);
        }

        // Content stays hidden until a non-null getFamilyInfoSuccess; Faild does not reveal it.
        ll_content.setVisibility(View.GONE);
        showOrHideLoadingIndicator(true);
        if (TextUtils.isEmpty(childId)) {
            //查看我的家庭
            mPresenter.getFamilyInfo();
        } else {
            //查看其他家庭
            JSONArray array = JSON.parseArray(childId);
            mPresenter.viewOtherFamily(array);
        }
    }

    @Override
    public void onClick(View v) {
        // The remove button toasts when there are no parents. Add and remove both set type before
        // any admin check, so a later checkFamilyAdminSuccess can still open the right screen.
        // Both taps pass 1 to checkFamilyAdmin, whereas the first load passes 0.
        switch (v.getId()) {
            case R.id.familyhomepage_back:
                getActivity().finish();
                break;
            case R.id.familyhomepage_remove_member:
                if (parentList.isEmpty()) {
                    showToastInfo("暂无可移除的家庭成员");
                    return;
                }
                type = 1;
                if (isFamilyAdmin != null) {
                    //判断自己是不是管理员
                    if (isFamilyAdmin) {
                        goActivity();
                    } else {
                        showToastInfo("您无权进行此操作");
                    }
                } else {
                    mPresenter.checkFamilyAdmin(1, getArray());
                }
                break;
            case R.id.familyhomepage_add_member:
                type = 2;
                if (isFamilyAdmin != null) {
                    //判断自己是不是管理员
                    if (isFamilyAdmin) {
                        goActivity();
                    } else {
                        showToastInfo("您无权进行此操作");
                    }
                } else {
                    mPresenter.checkFamilyAdmin(1, getArray());
                }
                break;
            case R.id.familyhomepage_exit_family:
                // The exit request sends the ids from getArray, which come from babyList, so the
                // tap does nothing until at least one child is loaded.
                if (!babyList.isEmpty()) {
                    mPresenter.showLeveFamilyDialog(getContext(), getArray());
                }
                break;

        }
    }

    /**
     * Builds a JSON array of each loaded child's childId in list order, for example two children
     * give a two-element array; it is empty when no children are loaded.
     */
    private JSONArray getArray() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < babyList.size(); i++) {
            array.add(babyList.get(i).getStudent().getChildId());
        }

        return array;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same own-or-other family branch as InitView, so the reload asks for the same
        // family as the first load.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REMOVE_MEMBER:
                    if (TextUtils.isEmpty(childId)) {
                        mPresenter.getFamilyInfo();
                    } else {
                        JSONArray array = JSON.parseArray(childId);
                        mPresenter.viewOtherFamily(array);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
        if (isShow) {
            showWaitDialog();
        } else {
            dismissWaitDialog();
        }
    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
        if (TextUtils.isEmpty(childId)) {
            //查看自己家庭失败时隐藏退出按钮
            exitFamily.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFamilyInfoSuccess(FamilyInfo info) {
        showOrHideLoadingIndicator(false);

        if (info != null) {
            // babyList is cleared and the adapter notified at once, so a reply with no children
            // removes the old rows.
            babyList.clear();
            babyadapter.notifyDataSetChanged();
            ll_content.setVisibility(View.VISIBLE);
            if (info.getChildInfoList() != null && !info.getChildInfoList().isEmpty()) {
                babyRecyclerView.setVisibility(View.VISIBLE);
                List<BizMemberInfo> bizMemberInfos = new ArrayList<>();
                for (ChildInfo childInfo : info.getChildInfoList()) {
                    BizMemberInfo bizMemberInfo = new BizMemberInfo(6);
                    bizMemberInfo.setStudent(childInfo);
                    bizMemberInfos.add(bizMemberInfo);
                }
                babyList.addAll(bizMemberInfos);
                babyadapter.notifyDataSetChanged();
            }
            // Runs after babyList is refilled because getArray reads it. type stays 0 until a
            // button is tapped, so each reload before then repeats the admin check.
            if (type == 0) {
                //第一次进入，判断管理员
                mPresenter.checkFamilyAdmin(0, getArray());
            }

            // The parent rows and the relation and phone lists are cleared together, so their
            // indexes stay aligned after the refill.
            parentList.clear();
            parentadapter.notifyDataSetChanged();
            relationList.clear();
            phoneList.clear();

            if (info.getFamilyMemberList() != null && !info.getFamilyMemberList().isEmpty()) {
                parentRecyclerView.setVisibility(View.VISIBLE);
                List<BizMemberInfo> bizMemberInfos = new ArrayList<>();
                for (ContextUserInfo parentInfo : info.getFamilyMemberList()) {
                    relationList.add(parentInfo.getRelation());
                    phoneList.add(parentInfo.getPhoneNum());

                    BizMemberInfo bizMemberInfo = new BizMemberInfo(3);
                    bizMemberInfo.setUserInfo(parentInfo);
                    bizMemberInfo.setFromFamilyHome(true);
                    bizMemberInfos.add(bizMemberInfo);
                }
                parentList.addAll(bizMemberInfos);
                parentadapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void checkFamilyAdminSuccess(boolean isAdmin) {
        showOrHideLoadingIndicator(false);
        isFamilyAdmin = isAdmin;
        if (isAdmin) {
            //管理员隐藏退出按钮
            exitFamily.setVisibility(View.GONE);
            goActivity();
        } else {
            exitFamily.setVisibility(View.VISIBLE);
            addMember.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            removeMember.setVisibility(View.GONE);
        }
    }

    /**
     * The casts hold because InitView creates both lists as ArrayList. Remove is started for a
     * result with REMOVE_MEMBER so its OK reply reloads the page; add is started without a result.
     */
    private void goActivity() {
        if (1 == type) {
            Intent intent = new Intent(getActivity(), RemoveMemberActivity.class);
            Bundle bd = new Bundle();
            bd.putParcelableArrayList("baby", (ArrayList<BizMemberInfo>) babyList);
            bd.putParcelableArrayList("parent", (ArrayList<BizMemberInfo>) parentList);
            intent.putExtras(bd);
            startActivityForResult(intent, REMOVE_MEMBER);
        } else if (2 == type) {
            Intent intent = new Intent(getActivity(), AddMemberActivity.class);

            intent.putStringArrayListExtra("relation", relationList);
            intent.putStringArrayListExtra("phoneList", phoneList);
            intent.putParcelableArrayListExtra("baby", (ArrayList<BizMemberInfo>) babyList);
            startActivity(intent);
        }
    }

    @Override
    public void levelFamilySuccess() {
        EventBus.getDefault().post(new EMsgRefreshContact(true));
        showOrHideLoadingIndicator(false);
        getActivity().finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaling) {
                    if (scrollView.getScrollY() == 0) {
                        mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                    } else {
                        break;
                    }
                }
                int distance = (int) ((event.getY() - mFirstPosition) * 0.4); // 滚动距离乘以一个系数
                if (distance >= 0) { // 当手指向下滑动时，进行图片放大
                    // 放大图片
                    mScaling = true;
                    zoomView(distance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Both release and cancel end the pull; the reset to 0 stops a later release from
            // animating again.
            case MotionEvent.ACTION_CANCEL:
                mScaling = false;
                if (mFirstPosition > 0) {
                    replyImage();// 回复图片
                    mFirstPosition = 0;
                }
                break;
        }
        return false;

    }


    /**
     * The photo's top margin is the header height minus half the photo height, so the photo stays
     * centred on the header's bottom edge. Example: a 360px resting height, d=100 and a 240px
     * photo give 460-120=340.
     */
    private void zoomView(int distance) {
        topBgParams.width = screenWidth + distance;
        topBgParams.height = ScreenUtils.dip2px(getActivity(), 120) + distance;
        topBg.setLayoutParams(topBgParams);

        familyPhotoMagin = topBgParams.height - familyPhotoParams.height / 2;
        familyPhotoParams.topMargin = familyPhotoMagin;
        familyPhoto.setLayoutParams(familyPhotoParams);


    }


    /**
     * Over 200ms it interpolates linearly from the current size to the resting size (screen width,
     * 120dp) and the photo margin from familyPhotoMagin to 80dp. Example: at cVal 0.5, width 1180
     * and rest 1080 give 1180-100*0.5=1130.
     */
    public void replyImage() {
        final float rlbgWidth = topBg.getLayoutParams().width;
        final float rlbgHiht = topBg.getLayoutParams().height;
        final float rlnewBgWidth = screenWidth;
        final float rlnewBgHiht = ScreenUtils.dip2px(getActivity(), 120);

        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();//0~1
                topBgParams.width = (int) (rlbgWidth - (rlbgWidth - rlnewBgWidth) * cVal);
                topBgParams.height = (int) (rlbgHiht - (rlbgHiht - rlnewBgHiht) * cVal);
                topBg.setLayoutParams(topBgParams);

                int newPhotoMagin = ScreenUtils.dip2px(getActivity(), 80);
                familyPhotoParams.topMargin = (int) (familyPhotoMagin - (familyPhotoMagin - newPhotoMagin) * cVal);
                familyPhoto.setLayoutParams(familyPhotoParams);
            }
        });
        anim.start();
    }

    /**
     * Delivered on the main thread. It reuses the own-or-other family branch; type is unchanged,
     * so the admin check is not repeated after a button has been tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBabyData(RefreshBabyData event) {
        if (TextUtils.isEmpty(childId)) {
            //查看我的家庭刷新数据
            mPresenter.getFamilyInfo();
        } else {
            //查看其他家庭
            JSONArray array = JSON.parseArray(childId);
            mPresenter.viewOtherFamily(array);
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }


}
