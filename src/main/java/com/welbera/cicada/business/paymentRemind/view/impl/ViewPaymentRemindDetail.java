/*
 * A LinearLayout that inflates its own content layout and shows one payment order: the fee, order
 * number and creation date, then one row per detail item with its name and formatted price. Every
 * constructor calls initView, which binds the fields to the inflated layout. loadData can
 * therefore be called any time after construction, and it formats money with the presenter the
 * caller passes in.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbera.cicada.R;
import com.welbera.cicada.business.paymentRemind.domain.PaymentItem;
import com.welbera.cicada.business.paymentRemind.domain.PaymentOrder;
import com.welbera.cicada.business.paymentRemind.presenter.PaymentRemindPresenter;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.Date;

public class ViewPaymentRemindDetail extends LinearLayout {
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_oederNum)
    TextView tvOederNum;
    @BindView(R.id.tv_oederDate)
    TextView tvOederDate;
    @BindView(R.id.ll_detail_container)
    LinearLayout llDetailContainer;

    private View rootView;
    private Context mContext;
    public ViewPaymentRemindDetail(Context context) {
        super(context);
        initView(context);
    }

    public ViewPaymentRemindDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewPaymentRemindDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // The content is inflated without a parent, bound with ButterKnife against that root, then
        // added as this layout's single child at full width.
        rootView = View.inflate(context, R.layout.view_payment_remind_detail, null);
        ButterKnife.bind(this, rootView);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void loadData(PaymentOrder paymentOrder, PaymentRemindPresenter presenter) {
        tvFee.setText(presenter.parseMoney(paymentOrder.getPrice(), false));
        tvOederNum.setText(paymentOrder.getPlanNum());
        // getCreateDate is taken as epoch milliseconds for the Date constructor.
        tvOederDate.setText(DateUtils.getDateToString_YYYY_MM_DD_EN(new Date(paymentOrder.getCreateDate())));

        // Old rows are removed only when the new order has details, so with an empty detail list
        // the rows from an earlier loadData call stay in place.
        if (ListUtils.isNotEmpty(paymentOrder.getDetail())) {
            llDetailContainer.removeAllViews();
            for (PaymentItem paymentItem : paymentOrder.getDetail()) {
                // Each detail item gets its own inflated row, added to the container in list
                // order.
                View itemView = View.inflate(mContext, R.layout.view_payment_remind_detail_item, null);
                TextView itemName = itemView.findViewById(R.id.tv_itemName);
                TextView itemValue = itemView.findViewById(R.id.tv_itemValue);

                itemName.setText(paymentItem.getName());
                itemValue.setText(presenter.parseMoney(paymentItem.getPrice(), false));

                llDetailContainer.addView(itemView);
            }
        }
    }
}
