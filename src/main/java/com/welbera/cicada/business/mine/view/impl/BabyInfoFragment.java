/*
 * Shows one child's profile, passed in the fragment arguments, and lets the user change the photo,
 * sex and birthday. The sex and date pickers send an update through UpdateUserInfoPresenter
 * directly. A new photo, from the image chooser or from a sticky face-capture event, first fetches
 * an upload token, then uploads the file, then sends the update with the returned URL. When the
 * presenter reports success, the held ChildInfo is patched from babyHttpUrl, birth and the sex
 * text, saved to the contacts database and broadcast as an UpdateBabyInfoEvent.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.mine.domain.EMsgFaceInfo;
import com.welbera.cicada.business.mine.domain.UpdateBabyInfoEvent;
import com.welbera.cicada.business.mine.presenter.UpdateUserInfoPresenter;
import com.welbera.cicada.business.mine.view.IUpdateUserInfoView;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.image.IImageChooseView;
import com.welbera.image.domain.PhotoFileModel;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.http.upload.UploadFileHelper;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.ChooseDateHelper;
import com.welbera.startup.common.ui.ChooseTool;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BabyInfoFragment extends BaseFragment implements IImageChooseView, IUpdateUserInfoView, View.OnTouchListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.fr_babyinfo_babyphoto)
    ImageView photo;
    @BindView(R.id.fr_babyinfo_babyname)
    TextView name;
    @BindView(R.id.fr_babyinfo_babysex)
    TextView sex;
    @BindView(R.id.fr_babyinfo_babybirthday)
    TextView birthday;
    @BindView(R.id.fr_babyinfo_class)
    TextView babyClass;
    @BindView(R.id.fr_babyinfo_receivercard)
    TextView receiverCard;
    @BindView(R.id.fr_babyinfo_relation)
    TextView relation;
    @BindView(R.id.fr_babyinfo_contactclient)
    TextView contactClient;
    /**
     * Created on the first sex click and reused afterwards; its listener is replaced on every
     * click.
     */
    private ChooseTool chooseTool;
    private UpdateUserInfoPresenter presenter;
    private ChildInfo childInfo;
    /**
     * Local path of the image waiting to be uploaded; it is set before each token request and read
     * when the token arrives.
     */
    private String photoPath;
    /**
     * Remote URL from the last successful upload; once set, every later successful update
     * reapplies it to childInfo and the photo view.
     */
    private String babyHttpUrl;
    /**
     * Timestamp from the date picker, null until a date is chosen; it is copied into childInfo on
     * each successful update.
     */
    private Long birth;
    private ChooseDateHelper chooseDateHelper;

    public BabyInfoFragment() {
        super(R.layout.fr_babyinfo);
    }

    @Override
    protected void InitView() {
        // Expects a ChildInfo parcelable under the key "transfer_data"; everything below reads
        // from it.
        childInfo = getArguments().getParcelable("transfer_data");
        GlideImageDisplayer.displayRoundImageWithRadius10(getActivity(), photo, childInfo.getChildIcon(), R.drawable.default_user_icon);
        name.setText(childInfo.getChildName());
        sex.setText(String.valueOf(childInfo.getChildSex()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // getChildBirth is treated as epoch milliseconds and shown as year.month.day with a
        // two-digit month and day.
        birthday.setText(sdf.format(new Date(childInfo.getChildBirth())));
        // getClassInfo and getCardNumber may also enlarge their rows and make them scroll when a
        // list has more than five entries.
        babyClass.setText(getClassInfo(childInfo));
        receiverCard.setText(getCardNumber());
        relation.setText(childInfo.getRelation());
        // The presenter is created before registering, so a sticky result delivered on
        // registration can use it.
        presenter = new UpdateUserInfoPresenter(getActivity(), this);
        EventBus.getDefault().register(this);
    }

    /**
     * Joins each class's final name with line breaks, so classes A, B and C give "A\nB\nC"; an
     * empty list gives "". A break is added only once the text is non-empty, so an empty first
     * name adds no blank line.
     */
    private String getClassInfo(ChildInfo childInfo) {
        String finalChildClassName = "";
        if (ListUtils.isNotEmpty(childInfo.getChildClassInfos())) {
            // With more than five lines, the row is fixed at 80dp and made scrollable, and onTouch
            // keeps the parent from taking the drag.
            if (childInfo.getChildClassInfos().size() > 5) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) babyClass.getLayoutParams();
                params.height = ScreenUtils.dip2px(getActivity(), 80);
                babyClass.setLayoutParams(params);
                babyClass.setMovementMethod(ScrollingMovementMethod.getInstance());
                babyClass.setOnTouchListener(this);
            }
            for (ClassInfo classInfo : childInfo.getChildClassInfos()) {
                if (!TextUtils.isEmpty(finalChildClassName)) {
                    finalChildClassName = finalChildClassName + "\n";
                }
                finalChildClassName = finalChildClassName + classInfo.getFinalClassName();
            }
        }
        return finalChildClassName;
    }

    /**
     * Lists card numbers one per line with no trailing break, so two cards give "n1\nn2"; with no
     * cards it returns a fixed not-yet-bound notice instead.
     */
    private String getCardNumber() {
        String s;
        if (ListUtils.isEmpty(childInfo.getCardInfos())) {
            s = "暂未绑卡";
        } else {
            StringBuilder sb = new StringBuilder();
            int size = childInfo.getCardInfos().size();
            // Uses the same five-entry threshold and 80dp scrolling row as the class list.
            if (size > 5) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) receiverCard.getLayoutParams();
                params.height = ScreenUtils.dip2px(getActivity(), 80);
                receiverCard.setLayoutParams(params);
                receiverCard.setMovementMethod(ScrollingMovementMethod.getInstance());
                receiverCard.setOnTouchListener(this);
            }
            for (int i = 0; i < size; i++) {
                if (i == childInfo.getCardInfos().size() - 1) {//最后一条数据不加换行符
                    sb.append(childInfo.getCardInfos().get(i).getCardNumber());
                } else {
                    sb.append(childInfo.getCardInfos().get(i).getCardNumber() + "\n");
                }
            }
            s = sb.toString();
        }
        return s;
    }

    /**
     * Builds the support prompt: fixed text followed by a clickable label coloured #7BD500 and
     * underlined. Tapping the label routes to the chat screen with the customer-service
     * conversation's id and name and a chat type of 1.
     */
    private SpannableStringBuilder getCommentData() {
        String content = "联系客服";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString sps = new SpannableString(content);
        sps.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#7BD500"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundleChat = new Bundle();
                bundleChat.putString("to_chat_id", CustomConversation.YUANXIAOBO.getConversationId());
                bundleChat.putString("to_chat_name", CustomConversation.YUANXIAOBO.getConversationName());
                bundleChat.putInt("to_chat_type", 1);
                Router.sharedRouter().open("yxb://chat", bundleChat);
            }
        }, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("如需修改姓名、性别、出生日期等信息，请 ").append(sps);
        return ssb;
    }

    /**
     * Only sex and birthday are edited in place; the photo row opens the face-capture screen,
     * whose result comes back as a sticky EMsgFaceInfo.
     */
    @OnClick({R.id.fr_babyinfo_babyphoto, R.id.fr_babyinfo_babysex, R.id.fr_babyinfo_babybirthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_babyinfo_babyphoto:
                // Without camera permission, the request goes out with RC_PERMISSION, and the
                // route opens later from onPermissionsGranted.
                if (EasyPermissions.hasPermissions(getContext(), perms)) {
                    Router.sharedRouter().open("yxb://face_detect");
                } else {
                    EasyPermissions.requestPermissions(this, "请您授予" + getString(R.string.app_name) + "摄像头使用权限，以防人脸采集功能无法使用", RC_PERMISSION, perms);
                }
                break;
            case R.id.fr_babyinfo_babysex:
                if (chooseTool == null) {
                    chooseTool = new ChooseTool(getActivity());
                    ArrayList<String> genderList = new ArrayList<>();
                    genderList.add("男");
                    genderList.add("女");
                    chooseTool.initSelector(sex, genderList);
                }
                // The choice is written into the view first, because updateChildInfoSuccess later
                // copies the sex back from that view.
                chooseTool.setChooseInterface(new ChooseTool.ChooseInterface() {
                    @Override
                    public void selected(Object obj) {
                        sex.setText((String) obj);
                        presenter.updateChildInfo(childInfo.getChildIcon(), childInfo.getChildBirth(), childInfo.getChildId(), sex.getText().toString());
                    }
                });
                chooseTool.showSelector();
                break;
            case R.id.fr_babyinfo_babybirthday:
                // On first use, the date selector is set to today's date from a Locale.CHINA
                // calendar; later clicks keep the same selector.
                if (chooseDateHelper == null) {
                    chooseDateHelper = new ChooseDateHelper(getContext());
                    chooseDateHelper.setView_type(0);
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    int mYear = calendar.get(Calendar.YEAR);
                    int mMonth = calendar.get(Calendar.MONTH);
                    int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                    chooseDateHelper.initDateSelector(findViewById(R.id.mainLayout)
                            , mYear, mMonth, mDay);
                }
                chooseDateHelper.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
                    @Override
                    public void selectedDate(int mYear, int mMonth, int mDay) {
                        // mMonth is zero-based, as with Calendar.MONTH, so one is added; with the
                        // "00" pattern, a month index of 2 and a day of 5 print as 03 and 05.
                        DecimalFormat df = new DecimalFormat("00");
                        birthday.setText(mYear + "." + df.format(mMonth + 1) + "." + df.format(mDay));
                        // Kept in birth so that a successful update can copy it into childInfo.
                        birth = DateUtils.getDateStmp(mYear, mMonth, mDay);
                        presenter.updateChildInfo(childInfo.getChildIcon(), birth, childInfo.getChildId(), childInfo.getChildSex());
                    }
                });
                chooseDateHelper.showDateSelector();
                break;
        }
    }

    /**
     * Only the first selected path is used. An empty selection does nothing, and an empty path
     * shows an error toast instead of requesting a token.
     */
    @Override
    public void choosedImage(List<String> selectedPhotos, List<PhotoFileModel> selectedPhotoDatas) {
        if (!ListUtils.isEmpty(selectedPhotos)) {
            photoPath = selectedPhotos.get(0);
            if (TextUtils.isEmpty(photoPath)) {
                showToast("获取图片失败");
            } else {
                presenter.getUploadToken();
            }
        }
    }

    /**
     * This fragment only sends child updates, so the user-update callback has nothing to do.
     */
    @Override
    public void updateUserInfoSuccess(String icon, String sex, String Name) {

    }

    /**
     * Reached after any child update, from the sex picker, the date picker or an upload, so it
     * applies every pending change together: the uploaded URL if any, the picked birth if any, and
     * the sex shown in the view.
     */
    @Override
    public void updateChildInfoSuccess() {
        if (!TextUtils.isEmpty(babyHttpUrl)) {
            childInfo.setChildIcon(babyHttpUrl);
            GlideImageDisplayer.displayRoundImageWithRadius10(getActivity(), photo, babyHttpUrl, R.drawable.default_user_icon);
        }
        if (birth != null) {
            childInfo.setChildBirth(birth);
        }
        childInfo.setChildSex(sex.getText().toString());
        DBContactsHelper.getInstance(getActivity()).updateChildInfo(childInfo);
        // The patched record is saved first and then announced, so listeners receive icon, sex and
        // birth that match the database.
        EventBus.getDefault().post(new UpdateBabyInfoEvent(childInfo.getChildIcon(), childInfo.getChildSex(), childInfo.getChildBirth()));
        showToast(getString(R.string.update_success));
    }

    /**
     * A null token ends the photo flow with a server error toast. Otherwise photoPath is uploaded,
     * and on success the URL is stored in babyHttpUrl before the child update so that
     * updateChildInfoSuccess can display it.
     */
    @Override
    public void getUploadTokenSuccess(UploadToken uploadToken) {
        if (uploadToken == null) {
            dismissWaitDialog();
            showToast(getString(R.string.app_exception_server));
        } else {
            UploadFileHelper.getInstance().uploadImage(photoPath, uploadToken, new UploadFileHelper.UploadListener() {
                @Override
                public void onSuccess(UploadResult result) {
                    babyHttpUrl = result.getUrl();
                    presenter.updateChildInfo(result.getUrl(), childInfo.getChildBirth(), childInfo.getChildId(), childInfo.getChildSex());
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    dismissWaitDialog();
                    showToast(getString(R.string.app_exception_server));
                }
            });
        }
    }

    /**
     * Used by the class and card rows once they scroll: down and move ask the parent not to
     * intercept, and up hands control back. Returning false lets the TextView's scrolling still
     * handle the event.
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

    /**
     * Runs on the main thread, and also receives an event posted before InitView registered.
     * Removing the sticky event stops it being delivered again on a later registration; the face
     * path then follows the same token-and-upload flow as choosedImage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshFaceInfoStatus(EMsgFaceInfo msg) {
        EventBus.getDefault().removeStickyEvent(msg);
        photoPath = msg.facePath;
        if (TextUtils.isEmpty(photoPath)) {
            showToast("获取图片失败");
        } else {
            presenter.getUploadToken();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in InitView, so the bus stops calling this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The request code matched in both permission callbacks.
     */
    private final int RC_PERMISSION = 100;
    private String[] perms = {Manifest.permission.CAMERA};

    /**
     * Opens the face-capture route once camera access is granted for this request.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION:
                if (perms.contains(Manifest.permission.CAMERA)) {
                    Router.sharedRouter().open("yxb://face_detect");
                }
                break;
        }
    }

    /**
     * A settings dialog appears only when the camera permission is permanently denied; an ordinary
     * denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION:
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("警告")
                            .setRationale("请您授予" + getString(R.string.app_name) + "摄像头使用权限，以防拍照功能无法使用")
                            .build()
                            .show();
                }
                break;
        }
    }
}
