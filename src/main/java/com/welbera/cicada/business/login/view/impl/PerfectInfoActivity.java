/*
 * Collects a nickname, a sex choice and an avatar picture on one screen, with a
 * PerfectInfoPresenter that opens the picture picker and gets the view callbacks. onCreate binds
 * the views, sends their clicks to onClick, defaults the sex to the boy box and adds the activity
 * to App.actList. onDestroy detaches the presenter and removes the activity from that list. A
 * picked image comes back through onActivityResult, which stores its path in uploadPhotoPath and
 * shows a rounded preview. NickNameTextWatcher caps the nickname at 10 characters, and the
 * complete button checks that a nickname and a photo path are present.
 */
package com.welbera.cicada.business.login.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.login.presenter.PerfectInfoPresenter;
import com.welbera.cicada.business.login.view.PerfectInfoView;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.StatusBarCompat;
import com.welbera.startup.common.utils.UiHelper;

import java.util.List;

public class PerfectInfoActivity extends BaseActivity implements PerfectInfoView, View.OnClickListener {
    private PerfectInfoPresenter mPresenter;

    @BindView(R.id.perfectinfo_ll_main)
    LinearLayout mainView;
    @BindView(R.id.perfectinfo_et_nickname)
    EditText et_nickname;
    @BindView(R.id.perfectinfo_setphoto)
    TextView setPhontTv;
    @BindView(R.id.perfectinfo_photo)
    ImageView photo;
    @BindView(R.id.perfectinfo_tv_complete)
    ImageView complete;
    @BindView(R.id.perfectinfo_checkbox_boy)
    CheckBox cb_boy;
    @BindView(R.id.perfectinfo_checkbox_girl)
    CheckBox cb_girl;

    /**
     * onActivityResult handles this request code as a picked picture and ignores every other code.
     */
    public final int PHOTO_PICKED_WITH_DATA = 0x02;
    /**
     * Local path of the first chosen image. It stays empty until a pick succeeds, and while it is
     * empty the complete button shows the choose-avatar toast.
     */
    private String uploadPhotoPath;

    /**
     * Holds "男" or "女" to match whichever checkbox is checked. onCreate sets "男" together with
     * cb_boy.setChecked(true).
     */
    private String sex;//性别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfectinfo);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        mPresenter = new PerfectInfoPresenter(this);
        et_nickname.addTextChangedListener(new NickNameTextWatcher());//昵称添加监听
        cb_boy.setOnClickListener(this);
        cb_girl.setOnClickListener(this);
        complete.setOnClickListener(this);
        setPhontTv.setOnClickListener(this);
        photo.setOnClickListener(this);
        cb_boy.setChecked(true);
        // Registering here lets ResetPasswordActivity finish every activity in the flow by looping
        // over App.actList.
        App.actList.add(this);
        sex = "男";
    }

    @Override
    protected void onResume() {
        // On every resume, asks UiHelper to toggle the soft keyboard after a 500 ms delay, so the
        // nickname field is ready for typing.
        UiHelper.toggleSoftKeyboardDelay(this, 500);
        super.onResume();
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

    /**
     * Presenter error callback. It drops the wait dialog before showing the server message, so the
     * dialog is not left on screen.
     */
    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void getUploadTokenSuccess(UploadToken uploadToken) {
    }

    @Override
    public void uploadPicSuccess(UploadResult result) {
        if (result != null && !TextUtils.isEmpty(result.getUrl())) {
        }
    }

    @Override
    public void cinfirmInfoSuccess() {
    }

    @Override
    public void getRoleInfoSuccess(RoleInfo info) {
    }

    @Override
    public void uploadInfoSuccess() {
        showOrHideLoadingIndicator(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves uploadPhotoPath and the preview unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:
                // The picker returns a serializable list under "selected_image_set", and only its
                // first entry is used. A null or empty list shows the failure toast.
                List<String> listDataSelected = (List<String>) data.getSerializableExtra("selected_image_set");
                if (listDataSelected != null && !listDataSelected.isEmpty()) {
                    uploadPhotoPath = listDataSelected.get(0);
                    if (!TextUtils.isEmpty(uploadPhotoPath)) {
                        try {
                            // A failure while creating the directory or file is only logged, so
                            // the preview below still runs.
                            FileUtils.createDirAndFile(uploadPhotoPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        GlideImageDisplayer.displayRoundImage(this, photo,
                                "file://" + uploadPhotoPath, R.drawable.default_image, 10);
                    } else {
                        showToast(R.string.toast_get_picture_failed);
                    }
                } else {
                    showToast(R.string.toast_get_picture_failed);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.perfectinfo_setphoto:
            case R.id.perfectinfo_photo:
                mPresenter.gotoChoosePictureNew(this);
                break;
            // The two boxes act as a radio pair. A click has already flipped the clicked box, so
            // clicking boy while girl is checked unchecks girl. Clicking boy when it was already
            // checked has just unchecked it, so it is checked again. In both cases exactly one box
            // ends up checked and sex matches it.
            case R.id.perfectinfo_checkbox_boy:
                if (cb_girl.isChecked()) {
                    cb_girl.setChecked(false);
                    sex = "男";
                } else {
                    cb_boy.setChecked(true);
                    sex = "男";
                }
                break;
            case R.id.perfectinfo_checkbox_girl:
                if (cb_boy.isChecked()) {
                    cb_boy.setChecked(false);
                    sex = "女";
                } else {
                    cb_girl.setChecked(true);
                    sex = "女";
                }
                break;
            case R.id.perfectinfo_tv_complete:
                // The nickname is trimmed, so a name made only of spaces counts as empty and the
                // avatar check is skipped.
                if (TextUtils.isEmpty(et_nickname.getText().toString().trim())) {
                    showToast("请输入昵称");
                    break;
                }

                if (TextUtils.isEmpty(uploadPhotoPath)) {
                    showToast("请选择头像");
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        UiHelper.hideSoftInput(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter and drops the reference, so late callbacks find no presenter.
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }

        // Removing the activity keeps App.actList from holding it after destruction.
        if (App.actList.contains(this)) {
            App.actList.remove(this);
        }

        super.onDestroy();
    }

    /**
     * onTextChanged keeps the latest text in temp, and afterTextChanged uses it to enforce the
     * 10-character limit.
     */
    private class NickNameTextWatcher implements TextWatcher {

        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: pasting 12 characters gives temp a length of 12, so the text is cut to its
            // first 10, the caret moves to the end and the toast shows. setText fires the watcher
            // again, but the length is now 10, so it stops.
            if (temp.length() > 10) {
                String str = PerfectInfoActivity.this.et_nickname.getText().toString().substring(0, 10);
                PerfectInfoActivity.this.et_nickname.setText(str);
                PerfectInfoActivity.this.et_nickname.setSelection(PerfectInfoActivity.this.et_nickname.getText().toString().length());
                PerfectInfoActivity.this.showToast("昵称须由1-10个中文汉字或字母组成");
            }
        }

    }
}
