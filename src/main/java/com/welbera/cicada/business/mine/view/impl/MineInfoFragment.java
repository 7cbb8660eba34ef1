/*
 * Shows the signed-in user's profile from the locally stored ContextInfo (photo, nickname and sex,
 * plus name, role, schools and classes for some customer types) and lets the user change the
 * photo, nickname or sex. Every edit goes through UpdateUserInfoPresenter. Its success callback,
 * updateUserInfoSuccess, writes the new values into the cached info, the database and the views,
 * then posts EMsgUpdateUserInfoView. A photo change runs through a camera permission check, the
 * face-detect route, a sticky EMsgFaceInfo (or choosedImage), getUploadToken,
 * getUploadTokenSuccess, UploadFileHelper and finally uploadUserInfo. School and class text is
 * built on a worker thread and handed to the main-thread handler as messages 1 and 2, and InitView
 * must run before any click because it sets info, creates the presenter and registers the EventBus
 * subscription that onDestroy removes.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.credit.domain.EMsgRefreshCredit;
import com.welbera.cicada.business.mine.domain.EMsgFaceInfo;
import com.welbera.cicada.business.mine.domain.EMsgUpdateUserInfoView;
import com.welbera.cicada.business.mine.presenter.UpdateUserInfoPresenter;
import com.welbera.cicada.business.mine.view.IUpdateUserInfoView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.ui.view.CustomDialogEdit;
import com.welbera.image.IImageChooseView;
import com.welbera.image.domain.PhotoFileModel;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.http.upload.UploadFileHelper;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.ChooseTool;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.ToastUtils;
import com.welbera.startup.common.utils.UiHelper;
import com.tendcloud.tenddata.ab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Each interface is one callback channel: touch handling for the scrollable school and class
 * texts, image-choose results, presenter results, and EasyPermissions grant or deny results.
 */
public class MineInfoFragment extends BaseFragment implements View.OnTouchListener, IImageChooseView, IUpdateUserInfoView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.fr_mineinfo_back)
    ImageView back;
    @BindView(R.id.fr_mineinfo_userphoto)
    ImageView userPhoto;
    @BindView(R.id.fr_mineinfo_nickname)
    TextView tvNickName;
    @BindView(R.id.fr_mineinfo_name)
    TextView name;
    @BindView(R.id.fr_mineinfo_llname)
    LinearLayout llName;
    @BindView(R.id.fr_mineinfo_sex)
    TextView sex;
    @BindView(R.id.fr_mineinfo_llsex)
    LinearLayout llSex;
    @BindView(R.id.fr_mineinfo_job)
    TextView job;
    @BindView(R.id.fr_mineinfo_school)
    TextView school;
    @BindView(R.id.fr_mineinfo_class)
    TextView classTv;
    @BindView(R.id.fr_mineinfo_all)
    LinearLayout llAll;
    @BindView(R.id.fr_mineinfo_nameline)
    View line;
    @BindView(R.id.fr_mineinfo_contactclient)
    TextView contactClient;
    /**
     * Read once in InitView. updateUserInfoSuccess mutates its user info, so later uploads send
     * the latest icon, sex and nickname.
     */
    private ContextInfo info;
    private UpdateUserInfoPresenter presenter;
    //选择弹出器
    private ChooseTool chooseTool;
    /**
     * Local path of the image to upload, set by refreshFaceInfoStatus or choosedImage and read
     * later in getUploadTokenSuccess, so it must be set before the token is requested.
     */
    String photoPath;
    /**
     * Written only by the worker thread in getSchoolClassInfo: count holds the current school's
     * class count and size accumulates the total across schools.
     */
    private int count = 0;
    private int size = 0;
    /**
     * Last known nickname, used to prefill the edit dialog and to skip an upload when the input is
     * unchanged.
     */
    String nickName;
    /**
     * Request code shared by requestPermissions and the switch in both permission callbacks.
     */
    private final int RC_PERMISSION = 100;
    //相机权限
    String[] photoPerms = {Manifest.permission.CAMERA};

    public MineInfoFragment() {
        super(R.layout.fr_mineinfo);
    }

    @Override
    protected void InitView() {
        // Null icon, nickname and sex are replaced with defaults, so the views and the nickname
        // comparison get non-null strings.
        info = DBContactsHelper.getInstance(getActivity()).getContextInfo();
        String imgUrl = "";
        if (info.getUserInfo().getUserIcon() != null) {
            imgUrl = info.getUserInfo().getUserIcon();
        }
        if (info.getUserInfo().getUserNickName() != null) {
            nickName = info.getUserInfo().getUserNickName();
        } else {
            nickName = "";
        }
        String sexS = "未知";
        if (info.getUserInfo().getUserSex() != null) {
            sexS = info.getUserInfo().getUserSex();
        }
        // Customer types 0 and 1 hide the name row, its divider and the school/class block. Every
        // other type shows them with the role, the contact link and the scrollable lists.
        if (info.getCustomerType() == 0 || 1 == info.getCustomerType()) {
            line.setVisibility(View.GONE);
            llName.setVisibility(View.GONE);
            llAll.setVisibility(View.GONE);
        } else {
            llAll.setVisibility(View.VISIBLE);
            llName.setVisibility(View.VISIBLE);
            name.setText(info.getUserInfo().getUserName());
            // roleType 2 and 3 each get their own title, and any other value falls back to the
            // third title.
            if (2 == info.getRoleType()) {
                job.setText("副园长");
            } else if (3 == info.getRoleType()) {
                job.setText("园长");
            } else {
                job.setText("老师");
            }
            contactClient.setText(getCommentData());
            // LinkMovementMethod is needed for the ClickableSpan built by getCommentData to
            // receive taps.
            contactClient.setMovementMethod(LinkMovementMethod.getInstance());
            // These texts scroll inside their own bounds, and onTouch stops the parent from taking
            // the drag.
            school.setMovementMethod(ScrollingMovementMethod.getInstance());
            classTv.setMovementMethod(ScrollingMovementMethod.getInstance());
            classTv.setOnTouchListener(this);
            // With more than 3 schools, the school view is fixed at 80dp so it scrolls instead of
            // growing. For example, 4 schools give an 80dp box with the touch listener attached.
            // The class view gets the same treatment through message 2.
            if (info.getSchoolDetailList().size() > 3) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) school.getLayoutParams();
                params.height = ScreenUtils.dip2px(getActivity(), 80);
                school.setLayoutParams(params);
                school.setOnTouchListener(this);
            }
            getSchoolClassInfo();
        }
        // presenter is created before registering, so a sticky event delivered on register can
        // already reach it.
        presenter = new UpdateUserInfoPresenter(getActivity(), this);
        EventBus.getDefault().register(this);
        // Reuses the success callback to render the initial values, which also writes them back to
        // the database and posts EMsgUpdateUserInfoView.
        updateUserInfoSuccess(imgUrl, sexS, nickName);
    }

    /**
     * Joins school names and class names with newlines off the main thread and posts the result,
     * because views may only be touched through the handler. Example: school A with 2 classes and
     * school B with 2 classes gives size 4 at the last school, so message 2 enlarges the class
     * view, and the school text is "A\nB".
     */
    private void getSchoolClassInfo() {
        final StringBuilder schoolBuilder = new StringBuilder();
        final StringBuilder classBuilder = new StringBuilder();
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < info.getSchoolDetailList().size(); i++) {
                    count = info.getSchoolDetailList().get(i).getClassInfoList().size();
                    size += count;
                    // The size check runs only at the last school, when size already holds the
                    // total class count.
                    if (i == info.getSchoolDetailList().size() - 1) {
                        schoolBuilder.append(info.getSchoolDetailList().get(i).getSchoolInfo().getSchoolName());
                        if (size > 3) {
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        schoolBuilder.append(info.getSchoolDetailList().get(i).getSchoolInfo().getSchoolName() + "\n");
                    }
                    for (int j = 0; j < info.getSchoolDetailList().get(i).getClassInfoList().size(); j++) {
                        if (j == info.getSchoolDetailList().get(i).getClassInfoList().size() - 1) {
                            classBuilder.append(info.getSchoolDetailList().get(i).getClassInfoList().get(j).getClassName());
                        } else {
                            classBuilder.append(info.getSchoolDetailList().get(i).getClassInfoList().get(j).getClassName() + "\n");
                        }
                    }
                }
                // Message 1 carries both strings in a Bundle under the keys "school" and "class",
                // which the handler reads back.
                Message msg = Message.obtain();
                msg.what = 1;
                Bundle bd = new Bundle();
                bd.putString("school", schoolBuilder.toString());
                bd.putString("class", classBuilder.toString());
                msg.setData(bd);
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Builds the prompt sentence followed by a span coloured #7BD500 and underlined, shown in
     * contactClient.
     */
    public SpannableStringBuilder getCommentData() {
        String value1 = "联系客服";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString sps = new SpannableString(value1);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#7BD500"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        // The span covers all of value1, and EXCLUSIVE_EXCLUSIVE keeps text appended at its edges
        // from inheriting it.
        sps.setSpan(clickableSpan, 0, value1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("头像和昵称可修改，如需修改其他信息，请 ").append(sps);
        return ssb;
    }

    /**
     * DOWN and MOVE ask the parent not to intercept, and UP releases it. Returning false lets the
     * TextView still consume the event and scroll.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @OnClick({R.id.fr_mineinfo_back, R.id.fr_mineinfo_sex, R.id.fr_mineinfo_nickname, R.id.fr_mineinfo_userphoto})
    public void onClick(View view) {
        // Bound to the four views by MineInfoFragment_ViewBinding, and dispatched by view ID.
        switch (view.getId()) {
            case R.id.fr_mineinfo_back:
                getActivity().finish();
                break;
            case R.id.fr_mineinfo_userphoto:
                UiHelper.hideSoftInput(getActivity());
                // With camera permission the face-detect route opens at once. Otherwise the result
                // comes back through onRequestPermissionsResult to onPermissionsGranted or
                // onPermissionsDenied.
                if (EasyPermissions.hasPermissions(getActivity(), photoPerms)) {
                    //有相机权限
                    Router.sharedRouter().open("yxb://face_detect");
                } else {
                    EasyPermissions.requestPermissions(this, "请您授予"+getString(R.string.app_name)+"摄像头使用权限，以防拍照功能无法使用", RC_PERMISSION, photoPerms);
                }
                break;
            case R.id.fr_mineinfo_nickname: {
                CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(getActivity());
                // The dialog is prefilled with the current nickname, and the input filter is built
                // with a limit of 16.
                builder.setEditTextContent(nickName);
                CustomDialogEdit dialogEdit = builder.setTitle(getResources().getString(R.string.nickname_tip)).setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        // Empty input shows a toast and leaves the dialog open. Otherwise the
                        // dialog closes, and an upload with the current icon and sex is sent only
                        // when the name differs.
                        String nickNameInput = builder.getEditTextContent();
                        if (TextUtils.isEmpty(nickNameInput)) {
                            ToastUtils.showToastImage(ab.mContext, "请输入昵称", Toast.LENGTH_SHORT);
                        } else if (nickNameInput.length() < 1) {
                            ToastUtils.showToastImage(ab.mContext, "姓名长度至少1个字符", Toast.LENGTH_SHORT);
                        } else {
                            dialog.dismiss();
                            if (!TextUtils.equals(nickNameInput, nickName)) {
                                showWaitDialog();
                                presenter.uploadUserInfo(info.getUserInfo().getUserIcon(), info.getUserInfo().getUserSex(), nickNameInput);
                            }
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                }).create();
                builder.getEdit().setFilters(StringUtil.getNameInputFilter(16));
                builder.getEdit().setHint(getResources().getString(R.string.nickname_tip));
                dialogEdit.show();
                break;
            }
            case R.id.fr_mineinfo_sex:
                UiHelper.hideSoftInput(getActivity());
                // Created once and reused. Its callback shows the picked sex at once, before the
                // server confirms, then uploads it with the current icon and nickname.
                if (chooseTool == null) {
                    chooseTool = new ChooseTool(ab.mContext);
                    ArrayList<String> list = new ArrayList<String>();
                    list.add("男");
                    list.add("女");
                    chooseTool.initSelector(view, list);
                    chooseTool.setChooseInterface(new ChooseTool.ChooseInterface() {
                        @Override
                        public void selected(Object obj) {
                            sex.setText((String) obj);
                            showWaitDialog();
                            presenter.uploadUserInfo(info.getUserInfo().getUserIcon(), (String) obj, info.getUserInfo().getUserNickName());
                        }
                    });
                }
                chooseTool.showSelector();
                break;
        }
    }

    /**
     * 人脸识别后图片
     *
     * @param msg
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshFaceInfoStatus(EMsgFaceInfo msg) {
        // The event is sticky, so a result posted while the fragment was not registered still
        // arrives on register. Removing it prevents it from being delivered again on a later
        // register.
        EventBus.getDefault().removeStickyEvent(msg);
        photoPath = msg.facePath;
        if (TextUtils.isEmpty(photoPath)) {
            showToast("获取图片失败");
        } else {
            presenter.getUploadToken();
        }
    }

    @Override
    public void choosedImage(List<String> selectedPhotos, List<PhotoFileModel> selectedPhotoDatas) {
        // Only the first selected path is used, and an empty or null list is ignored.
        if (!ListUtils.isEmpty(selectedPhotos)){
            photoPath = selectedPhotos.get(0);
            if (TextUtils.isEmpty(photoPath)) {
                showToast("获取图片失败");
            } else {
                presenter.getUploadToken();
            }
        }
    }

    @Override
    public void updateUserInfoSuccess(String imageUrl, String userSex, String nameZh) {
        UiHelper.hideSoftInput(getActivity());
        // The cached info and the nickName field are updated before the views and the database, so
        // the next edit starts from these values.
        info.getUserInfo().setUserIcon(imageUrl);
        info.getUserInfo().setUserNickName(nameZh);
        info.getUserInfo().setUserSex(userSex);
        nickName = nameZh;
        GlideImageDisplayer.displayRoundImageWithRadius10(getActivity(), userPhoto, imageUrl,
                R.drawable.default_user_icon);
        DBContactsHelper.getInstance(getActivity()).updateUserInfo(info.getUserInfo().getUserId(), imageUrl, userSex, nameZh);
        sex.setText(userSex);
        tvNickName.setText(nameZh);
        EventBus.getDefault().post(new EMsgUpdateUserInfoView());
    }

    @Override
    public void updateChildInfoSuccess() {

    }

    @Override
    public void getUploadTokenSuccess(UploadToken uploadToken) {
        // A null token ends the wait dialog and shows the server error. Otherwise the stored
        // photoPath is uploaded.
        if (uploadToken == null) {
            dismissWaitDialog();
            showToast(getString(R.string.app_exception_server));
        } else {
            UploadFileHelper.getInstance().uploadImage(photoPath, uploadToken, new UploadFileHelper.UploadListener() {
                @Override
                public void onSuccess(UploadResult result) {
                    // Sends the uploaded URL with the current sex and nickname, and the
                    // presenter's success callback then refreshes the views.
                    presenter.uploadUserInfo(result.getUrl(), info.getUserInfo().getUserSex(), info.getUserInfo().getUserNickName());
                    EventBus.getDefault().post(new EMsgRefreshCredit());
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    dismissWaitDialog();
                    showToast(getString(R.string.app_exception_server));
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls back into onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION:
                // The route opens only when CAMERA is among the granted permissions for this
                // request code.
                if (perms.contains(Manifest.permission.CAMERA)) {
                    Router.sharedRouter().open("yxb://face_detect");
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION:
                // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
                // This will display a dialog directing them to enable the permission in app settings.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("警告")
                            .setRationale("请您授予"+getString(R.string.app_name)+"摄像头使用权限，以防拍照功能无法使用")
                            .build()
                            .show();
                }
                // A plain denial does nothing more, so the next tap on the photo asks again.
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UiHelper.hideSoftInput(getActivity());
        // Matches the register call in InitView, so no further events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * messages from the worker thread run there and can update views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 fills the school and class texts from the Bundle.
                case 1:
                    Bundle bd = msg.getData();
                    school.setText(bd.getString("school"));
                    classTv.setText(bd.getString("class"));
                    break;
                // Message 2 fixes the class view at 80dp when the total class count exceeds 3.
                case 2:
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) classTv.getLayoutParams();
                    params.height = ScreenUtils.dip2px(getActivity(), 80);
                    classTv.setLayoutParams(params);
                    break;
            }
        }
    };
}
