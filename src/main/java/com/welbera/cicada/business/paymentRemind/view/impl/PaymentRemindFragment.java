/*
 * Shows a school's payment totals and a per-class list, with a one-tap reminder for all parents.
 * InitView reads the school from the arguments and builds a header holding the totals and the
 * remind button. It wraps the class adapter with that header and a load-more wrapper, then has the
 * presenter fetch the notify status and the unpaid report. The presenter answers through
 * notifyStatus, showPaymentPlan and remindSuccess. The first two store hasNotify or paymentPlan
 * and rerun setViewData, which fills the totals and decides whether the button is enabled. Tapping
 * a class row opens the detail screen through the router.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.paymentRemind.domain.PaymentClass;
import com.welbera.cicada.business.paymentRemind.domain.PaymentPlan;
import com.welbera.cicada.business.paymentRemind.presenter.PaymentRemindPresenter;
import com.welbera.cicada.business.paymentRemind.view.IPaymentRemindView;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.welbera.startup.common.ui.view.recyclerview.wrapper.LoadMoreWrapper;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentRemindFragment extends BaseFragment implements IPaymentRemindView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private View headerView;
    /**
     * These header views are found in initHeader inside the inflated header layout, not bound from
     * the fragment layout.
     */
    TextView tvUnPay, tvShouldPay, tvPayed;
    Button btnRemind;
    private List<PaymentClass> paymentClassList;
    private CommonAdapter<PaymentClass> adapter;
    /**
     * This is the adapter the RecyclerView holds, so showPaymentPlan notifies it after swapping
     * the inner adapter's data.
     */
    private LoadMoreWrapper loadMoreWrapper;
    private PaymentRemindPresenter presenter;
    private SchoolInfo schoolInfo;
    private PaymentPlan paymentPlan;
    /**
     * Stays false until the presenter reports through notifyStatus; while it is false and the
     * unpaid amount is nonzero, the button is enabled.
     */
    private boolean hasNotify = false;

    public PaymentRemindFragment() {
        super(R.layout.fragment_pay_remind);
    }

    @Override
    protected void InitView() {
        // The arguments must hold a SchoolInfo under "school_info", whose id and name are used
        // throughout this fragment.
        schoolInfo = getArguments().getParcelable("school_info");

        paymentClassList = new ArrayList<>();

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Order matters here: setAdapter adds headerView, so initHeader must run first, and
        // setViewData needs btnRemind. paymentPlan is still null at this point, so setViewData
        // only disables the button.
        initHeader();
        setAdapter();
        setViewData();

        // The presenter can be created after setViewData because the null-plan branch never
        // touches it, and convert reads it only once rows exist.
        presenter = new PaymentRemindPresenter(getActivity(), this);
        presenter.hasNotifyAll(schoolInfo.getSchoolId());
        presenter.chargeAndPlanCompareReport4NotPaying(schoolInfo.getSchoolId());

    }

    // 初始化header
    private void initHeader() {
        tvTitle.setText(schoolInfo.getSchoolName());
        // A view inflated without a parent has no layout params, so the fallback below supplies
        // them.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pay_remind_header, null);
        tvUnPay = headerView.findViewById(R.id.tv_unPay);
        tvShouldPay = headerView.findViewById(R.id.tv_shouldPay);
        tvPayed = headerView.findViewById(R.id.tv_Payed);
        btnRemind = headerView.findViewById(R.id.btn_remind);
        btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().event(getActivity(), "B端缴费提醒", "B端缴费提醒·一键提醒", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                // The reminder is sent only from the positive button.
                // setCanceledOnTouchOutside(false) and setCancelable(false) below keep outside
                // touches and the back key from closing the dialog.
                CustomDialog dialog = new CustomDialog.Builder(getActivity()).setMessage(getString(R.string.pay_remind_tip))
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.notifyAll(schoolInfo.getSchoolId());
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Sets the header to the full screen width, for example 1080 px on a 1080-px-wide screen,
        // instead of the wrap width it would otherwise get.
        layoutParams.width = DeviceUtils.getScreenWidth(getActivity());
        headerView.setLayoutParams(layoutParams);
    }

    // 设置adapter
    private void setAdapter() {

        adapter = new CommonAdapter<PaymentClass>(getActivity(), R.layout.fragment_pay_remind_item, paymentClassList) {
            @Override
            protected void convert(ViewHolder holder, final PaymentClass paymentClass, int position) {
                holder.setText(R.id.tv_className, paymentClass.getChaClaName());
                holder.setText(R.id.tv_unPay, presenter.parseMoney(paymentClass.getPlanNotPaying(), true));
                holder.setText(R.id.tv_Payed, presenter.parseMoney(paymentClass.getPlanConfirmedSum(), true));
                holder.setText(R.id.tv_shouldPay, presenter.parseMoney(paymentClass.getPlanSum(), true));
                holder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // paymentClass is final so each listener captures its own row's class, and
                        // the detail fragment reads "class_info" and "schoolId" from this bundle.
                        StatisticsManager.getInstance().event(getActivity(), "B端缴费提醒", "B端缴费提醒·学生明细", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("class_info", paymentClass);
                        bundle.putLong("schoolId", schoolInfo.getSchoolId());
                        Router.sharedRouter().open("yxb://pay_remind_detail",bundle);
                    }
                });
            }
        };

        // The header wrapper places headerView above the class rows; the load-more wrapper goes
        // around it and is the adapter attached to the list.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper<PaymentClass>(adapter);
        headerAndFooterWrapper.addHeaderView(headerView);

        loadMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);

        recyclerView.setAdapter(loadMoreWrapper);
    }

    @OnClick({R.id.fl_back, R.id.ll_header})
    public void onClick(View view) {
        // Only fl_back has a case, and it closes the hosting activity.
        switch (view.getId()){
            case R.id.fl_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void showPaymentPlan(PaymentPlan paymentPlan) {
        this.paymentPlan = paymentPlan;
        // When ListUtils.isEmpty reports the report list empty, a new empty list is used instead,
        // so the adapter is given a fresh list.
        paymentClassList = paymentPlan.getReports();
        if (ListUtils.isEmpty(paymentClassList))
            paymentClassList = new ArrayList<>();

        adapter.setDatas(paymentClassList);
        loadMoreWrapper.notifyDataSetChanged();

        setViewData();

    }

    private void setViewData() {
        if (paymentPlan == null) {
            setRemindEnable(false);
        } else {
            // The button is enabled only when something is unpaid and no reminder has been sent:
            // planNotPaying of 0, or hasNotify true, disables it.
            if (0 != paymentPlan.getPlanNotPaying() && !hasNotify) { //未缴费数不为0
                setRemindEnable(true);
            } else {
                setRemindEnable(false);
            }
            // The label depends on hasNotify alone and is separate from whether the button is
            // enabled.
            if (hasNotify) {
                btnRemind.setText(getResources().getString(R.string.pay_reminded_btn));
            } else {
                btnRemind.setText(getResources().getString(R.string.pay_remind_btn));
            }
            // Totals are written only once a plan exists; before that the header keeps its layout
            // defaults.
            tvUnPay.setText(presenter.parseMoney(paymentPlan.getPlanNotPaying(), true));
            tvPayed.setText(presenter.parseMoney(paymentPlan.getPlanConfirmedSum(), true));
            tvShouldPay.setText(presenter.parseMoney(paymentPlan.getPlanSum(), true));
        }
    }

    /**
     * 提醒成功回调
     */
    @Override
    public void remindSuccess() {
        // Called by the presenter after notifyAll succeeds; it sets the reminded label and
        // disables the button directly, without going through setViewData.
        btnRemind.setText(getResources().getString(R.string.pay_reminded_btn));
        setRemindEnable(false);
    }

    @Override
    public void notifyStatus(boolean hasNotify) {
        // notifyStatus and showPaymentPlan can arrive in either order, and both end in
        // setViewData. With no plan yet, the button stays disabled.
        this.hasNotify = hasNotify;
        setViewData();
    }

    /**
     * 设置一键提醒是否可用
     * @param enable
     */
    private void setRemindEnable(boolean enable) {
        // The disabled state shows at alpha 0.6, but setAlpha is only called above API level 10,
        // so older devices get only the setEnabled change.
        if (enable) {
            if (Build.VERSION.SDK_INT > 10)
                btnRemind.setAlpha(1.0f);
            btnRemind.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10)
                btnRemind.setAlpha(0.6f);
            btnRemind.setEnabled(false);
        }
    }
}
