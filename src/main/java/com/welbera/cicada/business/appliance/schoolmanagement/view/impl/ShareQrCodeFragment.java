/*
 * Shows a QR code for joining a school, or a class in it, and lets the user share a registration
 * link. InitView reads the school_info and class_info parcelables, titles the activity by whether
 * a class is given, and asks RolePresenter for the code. getQrCodeSuccess then displays the image
 * and labels and reveals the top and bottom panels. Sharing does nothing until a non-empty reply
 * has been stored in url.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.presenter.RolePresenter;
import com.welbera.cicada.business.appliance.schoolmanagement.view.QrCodeView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.share.ShareUtils;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.fragment.BaseFragment;

public class ShareQrCodeFragment extends BaseFragment implements QrCodeView,View.OnClickListener {

    @BindView(R.id.fr_share_qrcode_qr)
    ImageView qrBitmap;
    @BindView(R.id.fr_share_qrcode_addschool)
    ImageView iv_addSchool;
    @BindView(R.id.fr_share_qrcode_addclass)
    ImageView iv_addClass;
    @BindView(R.id.fr_share_qrcode_school)
    TextView school;
    @BindView(R.id.fr_share_qrcode_class)
    TextView tvClass;
    @BindView(R.id.fr_share_qrcode_rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.fr_share_qrcode_tvshare)
    TextView tvShare;
    @BindView(R.id.fr_share_qrcode_rl_bottom)
    RelativeLayout rl_bottom;

    private RolePresenter mPresenter;
    private SchoolInfo schoolInfo;
    private ClassInfo classInfo;
    /**
     * Only getQrCodeSuccess sets this field, to the reply string. Whether it is empty decides
     * whether a click shares.
     */
    private String url;

    public ShareQrCodeFragment() {
        super(R.layout.fr_share_qrcode);
    }

    @Override
    protected void InitView() {
        schoolInfo = getArguments().getParcelable("school_info");
        classInfo = getArguments().getParcelable("class_info");

        // The host activity has to be a CompontentActivity, or this cast throws.
        CompontentActivity activity = (CompontentActivity) getActivity();
        if (classInfo != null) {
            activity.setViewTitle(getString(R.string.addclass_fromqrcode));
        } else {
            activity.setViewTitle(getString(R.string.addshcool_fromqrcode));
        }

        tvShare.setOnClickListener(this);

        mPresenter = new RolePresenter(this);
        // Class id 0 is sent when only a school is given. schoolInfo has to be present, or
        // getSchoolId throws.
        mPresenter.getQqCode(schoolInfo.getSchoolId(), classInfo != null ? classInfo.getClassId() : 0);
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(url)) {
            // The link is the web base URL plus this path, with schoolId and, for a class, classId
            // as query parameters. For example, school 12 and class 5 give the path followed by
            // ?schoolId=12&classId=5.
            String path = "yxbAppWeb/happyPark/addChildApp.html";
            String url;
            if (classInfo != null) {
                url  = AppContext.appEnvConfig.getWebUrl() + path + "?schoolId=" + schoolInfo.getSchoolId() + "&classId=" + classInfo.getClassId();
            } else {
                url  = AppContext.appEnvConfig.getWebUrl() + path + "?schoolId=" + schoolInfo.getSchoolId();
            }
            // The title joins the school name with a fixed suffix. The image argument is an empty
            // string.
            ShareUtils.showShare(getActivity(), schoolInfo.getSchoolName() + "-入园登记", "点击填写宝贝信息，完成入园登记", "", url);
        }
    }

    @Override
    public void getQrCodeSuccess(String qrCodeBitmap) {
        if (!TextUtils.isEmpty(qrCodeBitmap)) {
            url = qrCodeBitmap;
            // The reply string is loaded as the image source, with default_user_icon as the
            // placeholder.
            GlideImageDisplayer.displayImage(getContext(), qrBitmap, qrCodeBitmap, R.drawable.default_user_icon);
            school.setText(schoolInfo.getSchoolName());
            // With a class, its name and the add-class marker are shown. Otherwise the class label
            // is hidden and the add-school marker is shown.
            if (classInfo != null) {
                tvClass.setText(classInfo.getFinalClassName());
                iv_addClass.setVisibility(View.VISIBLE);
            } else {
                tvClass.setVisibility(View.GONE);
                iv_addSchool.setVisibility(View.VISIBLE);
            }
            // The panels stay as the layout sets them until a non-empty reply arrives.
            rl_top.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
        }
    }
}
