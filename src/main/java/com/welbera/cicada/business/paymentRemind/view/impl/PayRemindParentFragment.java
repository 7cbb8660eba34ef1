/*
 * Shows a child's unpaid fees at one school. InitView reads schoolId and childId from the
 * arguments and asks the presenter, which answers through showNonPaymentOrdersInfo with orders or
 * through showNoDataView without them. The no-data path fills the name and school from the local
 * contacts database and hides the class and detail rows. The orders path shows those rows again
 * and builds one detail view per order.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.paymentRemind.domain.PaymentOrder;
import com.welbera.cicada.business.paymentRemind.domain.PaymentOrdersInfo;
import com.welbera.cicada.business.paymentRemind.presenter.PaymentRemindPresenter;
import com.welbera.cicada.business.paymentRemind.view.IPaymentRemindParentView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.ListUtils;

/**
 * 缴费提醒家长端
 */

public class PayRemindParentFragment extends BaseFragment implements IPaymentRemindParentView {

    @BindView(R.id.tv_totalFee)
    TextView tvTotalFee;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_schoolName)
    TextView tvSchoolName;
    @BindView(R.id.tv_className)
    TextView tvClassName;
    @BindView(R.id.ll_detail_container)
    LinearLayout llDetailContainer;

    /**
     * Both ids come from the arguments in InitView and are reused by showNoDataView for the local
     * database lookups.
     */
    long schoolId;
    long childId;

    private PaymentRemindPresenter presenter;

    public PayRemindParentFragment() {
        super(R.layout.fragment_pay_remind_parent);
    }


    @Override
    protected void InitView() {
        schoolId = getArguments().getLong("schoolId");
        childId = getArguments().getLong("childId");
        presenter = new PaymentRemindPresenter(getActivity(), this);
        presenter.nonPaymentOrdersInfo(schoolId, childId);
    }


    @Override
    public void showNoDataView() {
        // With no orders the total is shown as zero through the same money formatter used for real
        // totals.
        tvTotalFee.setText(presenter.parseMoney(0L, true));
        ChildInfo childInfo = DBContactsHelper.getInstance(getActivity()).getChildInfoByChildId(childId);
        if (childInfo != null) {
            tvUserName.setText(childInfo.getChildName());
        }
        BaseSchoolInfo schoolInfo = DBContactsHelper.getInstance(getActivity()).getSchoolInfoBySchoolIdId(schoolId);
        if (schoolInfo != null) {
            tvSchoolName.setText(schoolInfo.getSchoolName());
        }
        // INVISIBLE keeps the space of the class row and detail heading, so the layout does not
        // shift when they are shown again.
        findViewById(R.id.ll_class).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_detail).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNonPaymentOrdersInfo(PaymentOrdersInfo paymentOrdersInfo) {
        // Both rows are made visible again because an earlier showNoDataView may have hidden them.
        findViewById(R.id.ll_class).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_detail).setVisibility(View.VISIBLE);
        tvUserName.setText(paymentOrdersInfo.getChildName());
        tvSchoolName.setText(paymentOrdersInfo.getSchoolName());

        tvTotalFee.setText(presenter.getNonPatmentTotalFee(paymentOrdersInfo.getPayOrders()));
        tvClassName.setText(presenter.getClassName(paymentOrdersInfo.getClassNames()));
        // The container is cleared and rebuilt only when there are orders, adding one
        // ViewPaymentRemindDetail per order in list order.
        if (ListUtils.isNotEmpty(paymentOrdersInfo.getPayOrders())) {
            llDetailContainer.removeAllViews();
            for (PaymentOrder order : paymentOrdersInfo.getPayOrders()) {
                ViewPaymentRemindDetail viewPaymentRemindDetail = new ViewPaymentRemindDetail(getActivity());
                viewPaymentRemindDetail.loadData(order, presenter);
                llDetailContainer.addView(viewPaymentRemindDetail);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in InitView and is called here with no null check.
        presenter.unsubcrible();
    }
}
