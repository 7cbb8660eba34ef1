/*
 * Runs one add-or-edit form for a school's inventory item, either a consumable or a fixed asset,
 * and reports outcomes to other screens through EventBus. InitView reads the fragment arguments
 * and picks the mode: with no item it is an add form, otherwise it fills the fields for editing.
 * The title bar's right text acts as the submit button and calls checkData, which validates the
 * form and then calls addData or updateData on MaterialPresenter. A chosen photo is compressed if
 * needed and uploaded as soon as it is picked. The fields photoPath, httpUrl, uploadStatus and
 * uploadSecond are shared between that upload callback and checkData, so a submit made while the
 * upload is still running is finished by the upload callback.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.EmsgAddUpdateConsumable;
import com.welbera.cicada.business.appliance.material.domain.EmsgDeleteConsumable;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.material.view.ConsumablesDetailView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.image.IImageChooseView;
import com.welbera.image.ImagePresenter;
import com.welbera.image.domain.PhotoFileModel;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.http.upload.UploadFileHelper;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.ImageUtil;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.MoneyValueFilter;
import com.welbera.startup.common.utils.UiHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for MaterialPresenter, the callback target for image choosing, and the handler
 * for the camera permission request.
 */
public class ConsumableDetailFragment extends BaseFragment implements ConsumablesDetailView, IImageChooseView,EasyPermissions.PermissionCallbacks {

    @BindView(R.id.fr_consumables_detail_name)
    EditText etName;
    @BindView(R.id.fr_consumables_detail_number)
    EditText etNumber;
    @BindView(R.id.fr_consumables_detail_spec)
    EditText etSpec;
    @BindView(R.id.fr_consumables_detail_unit)
    EditText etUnit;
    @BindView(R.id.fr_consumables_detail_date)
    TextView date;
    @BindView(R.id.fr_consumables_detail_price)
    EditText etPrice;
    @BindView(R.id.fr_consumables_detail_remark)
    EditText etRemark;
    //删除
    @BindView(R.id.fr_consumables_detail_delete)
    TextView delete;
    //标题
    TextView rightTitle;

    @BindView(R.id.fr_consumables_detail_photo)
    ImageView photo;
    @BindView(R.id.fr_consumables_detail_txt)
    TextView txt;
    @BindView(R.id.fr_consumables_detail_name_key)
    TextView nameKey;
    /**
     * Label for the number field; its text switches to fixed-asset wording when type is not 1.
     */
    @BindView(R.id.fr_consumables_detail_number_key)
    TextView nunberKey;

    //1 易耗品，否则固定资产
    private int type;
    /**
     * Taken from the arguments and passed back unchanged in every add, update and delete event so
     * listeners can tell which screen opened the form.
     */
    private int from;
    /**
     * Null selects add mode; non-null holds the item being edited and the baseline that the change
     * checks in checkData compare against.
     */
    private MaterialItem materialItem;
    private MaterialPresenter mPresenter;
    private SchoolInfo schoolInfo;

    //图片相关
    private ImagePresenter imagePresenter;
    /**
     * Local file that gets uploaded; it is either the picked file or its compressed copy.
     */
    private String photoPath;
    /**
     * Compressed temporary copy, kept so it can be deleted once the upload succeeds; it is reset
     * to an empty string after deletion.
     */
    private String newPhotoPath;
    /**
     * Remote picture URL sent with add and update; it comes from the existing item or from a
     * successful upload, and is cleared when a new photo is picked.
     */
    private String httpUrl;
    /**
     * Two-digit zero-padding format, created on first use in setTime.
     */
    private DecimalFormat decimal;
    /**
     * Request code that links the camera permission request to onPermissionsGranted and
     * onPermissionsDenied.
     */
    private final int RC_PERMISSION = 100;
    /**
     * Null while an upload is pending, then "success" or "faild"; checkData compares against these
     * exact strings.
     */
    private String uploadStatus;
    /**
     * Positive while a submit is waiting on the upload; each upload callback sets it back to 0, so
     * the queued add or update is sent at most once.
     */
    private int uploadSecond = 0;
    /**
     * Counts upload failures over the fragment's life; only the failure callback changes it.
     */
    private int uploadCount = 0;

    /**
     * Price in hundredths, set from the price field in addData and updateData; it stays null if
     * the field was never filled.
     */
    private Long money = null;
    /**
     * Validity date as the Long returned by DateUtils.strToDate, or the item's stored value.
     */
    private Long selectDate = null;
    //分类的id
    private Long catalogCode = 0L;

    public ConsumableDetailFragment() {
        super(R.layout.fr_consumables_detail);
    }

    /**
     * Argument keys used here: school_info, transfer_data, from, type and, in add mode only,
     * title. A missing type reads as 0 and therefore selects fixed-asset wording.
     */
    @Override
    protected void InitView() {
        //获取传过来的Bundle
        schoolInfo = getArguments().getParcelable("school_info");
        materialItem = getArguments()
                .getParcelable("transfer_data");
        from = getArguments().getInt("from");
        type = getArguments().getInt("type");
        //初始化标题
        CompontentActivity activity = (CompontentActivity) getActivity();

        // The activity's right title view is reused as the submit/save button; its colour is later
        // toggled by ContentTextWatcher.
        rightTitle = activity.getRightTitleView();
        Paint paint = rightTitle.getPaint();
        paint.setFakeBoldText(true);
        rightTitle.setTextColor(Color.parseColor("#3E7AFF"));

        //  添加or详情
        if (materialItem == null) {
            if (1 == type) {
                activity.setViewTitle(getString(R.string.consumables_add_title));
            } else {
                nameKey.setText("固定资产名称");
                etName.setHint("请输入固定资产名称");
                nunberKey.setText("固定资产编号");
                etNumber.setHint("请输入固定资产编号");
                activity.setViewTitle(getString(R.string.fixedassets_add_title));

            }
            rightTitle.setText(getString(R.string.submit));
            rightTitle.setTextColor(getContext().getResources().getColor(R.color.countdown_color));
            GlideImageDisplayer.displayImage(getContext(),photo,R.drawable.default_image);

            // In add mode the category id arrives as a numeric string under "title"; when it is
            // empty, catalogCode stays 0.
            String code = getArguments().getString("title");
            if (!TextUtils.isEmpty(code)){
                catalogCode = Long.parseLong(code);
            }

        } else {
            if (1 == type) {
                activity.setViewTitle(getString(R.string.consumables_detail_title));
            } else {
                nameKey.setText("固定资产名称");
                etName.setHint("请输入固定资产名称");
                nunberKey.setText("固定资产编号");
                etNumber.setHint("请输入固定资产编号");
                activity.setViewTitle(getString(R.string.fixedassets_detail_title));
            }
            //显示数据
            etName.setText(materialItem.getName());
            etNumber.setText(materialItem.getCode());
            etSpec.setText(materialItem.getSpec());
            etUnit.setText(materialItem.getUnit());
            etRemark.setText(materialItem.getDes());
            httpUrl = materialItem.getPicture();
            catalogCode = materialItem.getCatalogCode();

            if (materialItem.getValidityDate() != null) {
                selectDate = materialItem.getValidityDate();
                date.setText(DateUtils.getFormatDateFromPartten(materialItem.getValidityDate(), "yyyy-MM-dd"));
            }

            if (materialItem.getPrice() != null){
                // Stored prices are in hundredths and shown with two decimals, so 1234 is
                // displayed as "12.34".
                etPrice.setText(new DecimalFormat("0.00").format((double) materialItem.getPrice() / 100));
            }


            rightTitle.setText(getString(R.string.save));
            // The delete action is made visible only here, in edit mode, which is why its click
            // handler can use materialItem.
            delete.setVisibility(View.VISIBLE);

            //设置图片
            if (TextUtils.isEmpty(materialItem.getPicture())) {
                //显示文字
                txt.setText(materialItem.getName().substring(0,1));
                photo.setVisibility(View.GONE);
                txt.setVisibility(View.VISIBLE);
            } else {
                GlideImageDisplayer.displayImage(getContext(),photo,materialItem.getPicture(),R.drawable.default_image);
            }
        }

        //输入框监听
        etName.addTextChangedListener(new ContentTextWatcher(etName));
        // All text fields except price get the space-stripping watcher; the price field relies on
        // MoneyValueFilter alone.
        etNumber.addTextChangedListener(new ContentTextWatcher(etNumber));
        etSpec.addTextChangedListener(new ContentTextWatcher(etSpec));
        etUnit.addTextChangedListener(new ContentTextWatcher(etUnit));
        etRemark.addTextChangedListener(new ContentTextWatcher(etRemark));

        //限定价格输入
        etPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});

        // Created after the view setup, so every presenter call happens after InitView has run.
        mPresenter = new MaterialPresenter(this);

        //标题保存修改监听
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkData();
            }
        });

    }

    @Override
    public void addConsumablesSuccess(MaterialItem info) {
        //发送添加物品的eventBus,传递来源、操作类型和物品的信息
        EventBus.getDefault().post(new EmsgAddUpdateConsumable(from, 1, info));
        showToast(getString(R.string.add_success));
        getActivity().finish();
    }

    @Override
    public void updateConsumablesSuccess(MaterialItem info) {
        //发送更新物品的eventBus,用来更新之前的界面
        EventBus.getDefault().post(new EmsgAddUpdateConsumable(from, 2, info));
        // Unlike add and delete, a successful save keeps the screen open so editing can continue.
        showToast(getString(R.string.save_success));
    }

    @Override
    public void deleteConsumablesSuccess() {
        EventBus.getDefault().post(new EmsgDeleteConsumable(from));
        showToast(getString(R.string.delete_success));
        getActivity().finish();
    }

    @Override
    public void getUploadTokenSuccess(UploadToken uploadToken) {
        // A null token ends the attempt with an error; uploadStatus stays unchanged, so a pending
        // submit simply remains unsent.
        if (uploadToken == null) {
            dismissWaitDialog();
            showToast(getString(R.string.app_exception_server));
        } else {
            UploadFileHelper.getInstance().uploadImage(photoPath, uploadToken, new UploadFileHelper.UploadListener() {
                @Override
                public void onSuccess(UploadResult result) {
                    ConsumableDetailFragment.this.dismissWaitDialog();
                    uploadStatus = "success";
                    // Setting httpUrl here is what checkData later uses to treat the photo as
                    // uploaded.
                    httpUrl = result.getUrl();
                    if (!TextUtils.isEmpty(newPhotoPath)) {
                        FileUtils.deleteFile(newPhotoPath);
                        newPhotoPath = "";
                    }

                    // A submit was attempted while this upload was running; the wait dialog is
                    // already dismissed above, and the form is now sent without the user pressing
                    // submit again.
                    if (uploadSecond > 0) {
                        uploadSecond = 0;
                        if (materialItem == null) {
                            addData();
                        } else {
                            updateData();
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // Recording "faild" makes the next checkData request a fresh token and retry
                    // the upload instead of waiting.
                    uploadCount++;
                    uploadStatus = "faild";
                    // After a submit, for the first two failures the form is still sent, with
                    // whatever httpUrl holds. Otherwise only an error is shown.
                    if (uploadSecond > 0 && 2 >= uploadCount) {
                        uploadSecond = 0;
                        if (materialItem == null) {
                            addData();
                        } else {
                            updateData();
                        }
                    } else {
                        uploadSecond = 0;
                        dismissWaitDialog();
                        showToast(getString(R.string.app_exception_server));
                    }
                }
            });
        }
    }

    /**
     * 选择日期返回
     */
    @Override
    public void setTime(int year, int month, int day) {
        // DecimalFormat("00") pads to at least two digits, so a month of 3 becomes "03" and a day
        // of 7 becomes "07", matching the yyyy-MM-dd pattern parsed on the next lines.
        if (decimal == null) {
            decimal = new DecimalFormat("00");
        }
        date.setText(decimal.format(year) + "-" + decimal.format(month) + "-" + decimal.format(day));
        // The displayed text is parsed back with the same pattern, so selectDate always matches
        // what isSameDate will parse from the view.
        Long dates = DateUtils.strToDate(date.getText().toString(), "yyyy-MM-dd");
        selectDate = dates;
    }

    /**
     * 选择图片返回
     */
    @Override
    public void choosedImage(List<String> selectedPhotos, List<PhotoFileModel> selectedPhotoDatas) {
        // Only the first selected path is used, because the chooser is opened with a limit of 1.
        if (!ListUtils.isEmpty(selectedPhotos)) {
            if (TextUtils.isEmpty(selectedPhotos.get(0))) {
                showToast("获取图片失败");
            } else {
                // Files above 100, in the unit FileUtils.getFileSize returns with false, are
                // compressed into the cache image directory; smaller files are uploaded directly.
                if (FileUtils.getFileSize(selectedPhotos.get(0), false) > 100) {
                    newPhotoPath = ImageUtil.compressUploadPhoto(getContext(), selectedPhotos.get(0), FileUtils.getCacheImgPath(getContext()));
                    //压缩图片
                    photoPath = newPhotoPath;
                } else {
                    //不压缩图片
                    photoPath = selectedPhotos.get(0);
                }
                if (txt.getVisibility() == View.VISIBLE) {
                    txt.setText("");
                    txt.setVisibility(View.GONE);
                    photo.setVisibility(View.VISIBLE);
                }
                //显示图片
                GlideImageDisplayer.displayImage(getContext(),photo,"file://" + photoPath,R.drawable.default_image);
                // Resetting these three values marks a new upload as pending and drops any earlier
                // URL, so checkData will wait for this upload before submitting.
                httpUrl = null;
                uploadStatus = null;
                uploadSecond = 0;
                //获取上传的token
                mPresenter.getUploadToken();
            }
        }
    }

    /**
     * The photo and its text placeholder share one handler, so a tap on either opens the chooser.
     */
    @OnClick({R.id.fr_consumables_detail_date, R.id.fr_consumables_detail_delete, R.id.fr_consumables_detail_photo,R.id.fr_consumables_detail_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_consumables_detail_photo:
            case R.id.fr_consumables_detail_txt:
                String[] photoPerms = {"android.permission.CAMERA"};
                // The camera permission is checked first; when it is missing, the chooser is
                // opened from onPermissionsGranted once the user grants it.
                if (EasyPermissions.hasPermissions(getContext(), photoPerms)){
                    if (imagePresenter == null) {
                        imagePresenter = new ImagePresenter(getContext());
                    }
                    imagePresenter.chooseImage(AppContext.getAppSaveImageDir(), 1, false, new ArrayList<>(), this);
                }else{
                    EasyPermissions.requestPermissions(
                            this,
                            "请您授予示例应用摄像头使用权限，以防拍照功能无法使用",
                            RC_PERMISSION,
                            photoPerms);
                }
                break;
            case R.id.fr_consumables_detail_date:
                //显示时间选择栏
                mPresenter.showDatePicker(getContext(), 1, 0);
                break;
            case R.id.fr_consumables_detail_delete:
                // Uses materialItem's id, which is set only in edit mode, the only mode where this
                // control is shown. The statistics event below is logged on the click, before the
                // delete result is known.
                mPresenter.deleteConsumableListener(getContext(), schoolInfo.getSchoolId(), materialItem.getId(), type);

                if (1 == type){
                    StatisticsManager.getInstance().event(getContext(),"易耗品登记·新增易耗品·删除","易耗品登记·新增易耗品·删除",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
                }else{
                    StatisticsManager.getInstance().event(getContext(),"固定资产登记·新增固定资产·删除","固定资产登记·新增固定资产·删除",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
                }
                break;
        }
    }

    /**
     * 保存修改或者新增时检查数据
     */
    private void checkData() {
        // Only the name is required; every other field may be left empty.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            if (1 == type) {
                showToast("请输入易耗品名称");
            }else{
                showToast("请输入固定资产名称");
            }
            return;
        }

        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
            Double price = Double.valueOf(etPrice.getText().toString());
            // Prices of a billion or more are rejected before any request is made; "1.5" passes
            // and is later sent as 150.
            if (price >= 1_000_000_000) {
                showToast("预期单价应小于10亿");
                return;
            }
        }

        // A photo was picked but no URL exists yet. If the upload is still running (status empty),
        // the dialog is shown and the upload callback finishes the submit. If it failed, a new
        // token request retries the upload. With "success" the code falls through.
        if (!TextUtils.isEmpty(photoPath) && TextUtils.isEmpty(httpUrl)) {
            //图片还未上传成功，等待上传或重新上传
            if (TextUtils.isEmpty(uploadStatus)) {
                uploadSecond = 2;
                showWaitDialog();
                return;
            } else if (TextUtils.equals("faild", uploadStatus)) {
                uploadSecond = 2;
                showWaitDialog();
                mPresenter.getUploadToken();
                return;
            }
        }

        // Add mode always submits. Edit mode submits only if a field, the picture URL, the price
        // or the date differs from the loaded item; otherwise the tap does nothing.
        if (materialItem == null) {
            showWaitDialog();
            addData();
        } else if (!TextUtils.equals(etName.getText().toString(), materialItem.getName()) ||
                !TextUtils.equals(etNumber.getText().toString(), materialItem.getCode()) ||
                !TextUtils.equals(etSpec.getText().toString(), materialItem.getSpec()) ||
                !TextUtils.equals(etUnit.getText().toString(), materialItem.getUnit()) ||
                !TextUtils.equals(etRemark.getText().toString(), materialItem.getDes()) ||
                !TextUtils.equals(httpUrl, materialItem.getPicture()) ||
                !isSamePrice() ||
                !isSameDate()) {
            //有改动时才请求
            showWaitDialog();
            updateData();
        }
    }

    /**
     * 提交新增的物品
     */
    private void addData() {
        // 隐藏软键盘
        UiHelper.hideSoftInput(getActivity());
        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
            // The decimal text is scaled to hundredths and rounded, so "12.34" gives
            // Math.round(1234.0) = 1234, which absorbs small floating-point error.
            money = Math.round(Double.parseDouble(etPrice.getText().toString()) * 100);
        }
        mPresenter.addConsumables(type, schoolInfo.getSchoolId(), etName.getText().toString(),
                httpUrl, etNumber.getText().toString(), etSpec.getText().toString(),
                etUnit.getText().toString(), money, selectDate, catalogCode, etRemark.getText().toString());

        if (1== type){
            StatisticsManager.getInstance().event(getContext(),"易耗品登记·新增易耗品·提交","易耗品登记·新增易耗品·提交",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
        }else{
            StatisticsManager.getInstance().event(getContext(),"固定资产登记·新增固定资产·提交","固定资产登记·新增固定资产·提交",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
        }

    }

    /**
     * 提交修改的物品
     */
    private void updateData() {
        //隐藏软键盘
        UiHelper.hideSoftInput(getActivity());
        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
            money = Math.round(Double.parseDouble(etPrice.getText().toString()) * 100);
        }

        // Unlike addConsumables, the update call carries no type but adds the item id.
        mPresenter.updateConsumables(schoolInfo.getSchoolId(), etName.getText().toString(), httpUrl,
                etNumber.getText().toString(), etSpec.getText().toString(), etUnit.getText().toString(),
                money, selectDate, catalogCode, etRemark.getText().toString(), materialItem.getId());

        if (1== type){
            StatisticsManager.getInstance().event(getContext(),"易耗品登记·新增易耗品·保存","易耗品登记·新增易耗品·保存",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
        }else{
            StatisticsManager.getInstance().event(getContext(),"固定资产登记·新增固定资产·保存","固定资产登记·新增固定资产·保存",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
        }
    }

    /**
     * 判断是不是详情以后修改了价格
     */
    private boolean isSamePrice() {
        // The comparison is done on Double.toString forms. For a stored 1200 the baseline is
        // "12.0", and typed "12", "12.00" or "12.0" all parse to 12.0, so they count as unchanged.
        boolean isSamePrice = true;
        String price = etPrice.getText().toString();
        if (materialItem.getPrice() != null) {
            if (!TextUtils.isEmpty(price)) {
                Double prices = Double.valueOf(price);
                String floatValue = prices.toString();
                String floatValue2 = String.valueOf((double) materialItem.getPrice() / 100);
                if (!TextUtils.equals(floatValue, floatValue2)) {
                    isSamePrice = false;
                }
            } else {
                // Clearing a price that had a stored value counts as a change, and so does
                // entering a price where none was stored.
                isSamePrice = false;
            }
        } else {
            if (!TextUtils.isEmpty(price)) {
                isSamePrice = false;
            }
        }

        return isSamePrice;
    }

    /**
     * 判断是不是更新了有效期
     */
    private boolean isSameDate() {
        boolean isSameDate = true;
        String validDate = date.getText().toString();
        if (materialItem.getValidityDate() != null) {
            if (!TextUtils.isEmpty(validDate)) {
                // The displayed text is parsed with the same pattern used when it was written, and
                // the resulting Long is compared with the stored validity date by value.
                Long dates = DateUtils.strToDate(validDate, "yyyy-MM-dd");

                if (dates.longValue() != materialItem.getValidityDate().longValue()) {
                    isSameDate = false;
                }
            } else {
                isSameDate = false;
            }
        } else {
            if (!TextUtils.isEmpty(validDate)) {
                isSameDate = false;
            }
        }
        return isSameDate;
    }

    //输入框相关设置
    private class ContentTextWatcher implements TextWatcher {

        /**
         * Each watcher keeps a reference to its own field so it can rewrite that field's text.
         */
        private EditText content;

        public ContentTextWatcher(EditText content) {
            this.content = content;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //去掉输入内容中的空格
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                content.setText(str1);
                //setSelection 设置输入框中光标的位置
                content.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every watched field runs this check, but only the name decides the colour: the
            // submit text looks active exactly when the name is non-empty, which mirrors the one
            // check in checkData.
            if (!TextUtils.isEmpty(etName.getText().toString())) {
                rightTitle.setTextColor(getContext().getResources().getColor(R.color.pie_color_blue));
            } else {
                rightTitle.setTextColor(getContext().getResources().getColor(R.color.countdown_color));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to EasyPermissions is what routes it to onPermissionsGranted or
        // onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode){
            case RC_PERMISSION:
                if (imagePresenter == null) {
                    imagePresenter = new ImagePresenter(getContext());
                }
                imagePresenter.chooseImage(AppContext.getAppSaveImageDir(), 1, false, new ArrayList<>(), this);
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode){
            case RC_PERMISSION:
                // A dialog pointing to the app settings appears only when the permission is
                // permanently denied; after an ordinary denial nothing is shown and the next tap
                // asks again.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog
                            .Builder(this)
                            .setTitle("警告")
                            .setRationale("请您授予示例应用摄像头使用权限，以防拍照功能无法使用")
                            .build()
                            .show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭输入法
        UiHelper.hideSoftInput(getActivity());
        if (null != mPresenter) {
            // Releases the presenter's subscriptions when the fragment is destroyed, so callbacks
            // from MaterialPresenter stop reaching this view.
            mPresenter.unsubcrible();
        }
    }
}
