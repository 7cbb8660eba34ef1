/*
 * Shows per-child payment figures for one class. InitView reads the class and school id from the
 * fragment arguments, creates the presenter, requests the class detail and sets up the list
 * adapter. The presenter later calls showPaymentDetail with the rows, which replaces the adapter's
 * data. Each row shows the child's name and three amounts formatted by the presenter.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.paymentRemind.domain.PaymentChild;
import com.welbera.cicada.business.paymentRemind.domain.PaymentClass;
import com.welbera.cicada.business.paymentRemind.presenter.PaymentRemindPresenter;
import com.welbera.cicada.business.paymentRemind.view.IPaymentRemindDetailView;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PaymentRemindDetailFragment extends BaseFragment implements IPaymentRemindDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<PaymentChild> paymentChildList;
    private CommonAdapter<PaymentChild> adapter;
    private PaymentRemindPresenter presenter;
    private long schoolId;
    private PaymentClass paymentClass;

    public PaymentRemindDetailFragment() {
        super(R.layout.fragment_pay_remind_detail);
    }

    @Override
    protected void  InitView() {
        // The arguments must contain a PaymentClass under "class_info" and a long under
        // "schoolId", which PaymentRemindFragment puts in when a class row is tapped. getLong
        // yields 0 if "schoolId" is absent.
        paymentClass = getArguments().getParcelable("class_info");
        schoolId = getArguments().getLong("schoolId");

        paymentChildList = new ArrayList<>();

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter = new PaymentRemindPresenter(getActivity(), this);
        // The request goes out before setAdapter runs, and showPaymentDetail calls
        // adapter.setDatas, so the presenter's reply must arrive after setAdapter below has
        // finished.
        presenter.chargeAndPlanCompareReportDetailNoPaging(schoolId, paymentClass.getChaClassId());
        setAdapter();

        tvTitle.setText(paymentClass.getChaClaName());


    }

    @OnClick(R.id.fl_back)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                getActivity().finish();
                break;
        }
    }

    // 设置adapter
    private void setAdapter() {
        // convert reads presenter, which InitView assigns before it calls setAdapter.
        adapter = new CommonAdapter<PaymentChild>(getActivity(), R.layout.fragment_pay_remind_detail_item, paymentChildList) {
            @Override
            protected void convert(ViewHolder holder, PaymentChild paymentChild, int position) {
                holder.setText(R.id.tv_name, paymentChild.getChildName());
                // parseMoney gets false here, while the class list in PaymentRemindFragment passes
                // true; the presenter decides what that flag changes.
                holder.setText(R.id.tv_unPay, presenter.parseMoney(paymentChild.getPlanNotPaying(), false));
                holder.setText(R.id.tv_Payed, presenter.parseMoney(paymentChild.getPlanConfirmedSum(), false));
                holder.setText(R.id.tv_shouldPay, presenter.parseMoney(paymentChild.getPlanSum(), false));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showPaymentDetail(List<PaymentChild> paymentChildListIn) {
        // The incoming rows are copied into a new list, so later structural changes to the
        // caller's list do not change what the adapter holds.
        paymentChildList = new ArrayList<>();
        paymentChildList.addAll(paymentChildListIn);
        adapter.setDatas(paymentChildList);
    }
}
