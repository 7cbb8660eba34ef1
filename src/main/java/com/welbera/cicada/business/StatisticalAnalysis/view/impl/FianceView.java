/*
 * Shows four money totals (income, expenditure, charges, refunds) from a FianceDetail. Each total
 * arrives as a string scaled by 100, and parseMoney turns it into a grouped two-decimal string
 * with a currency suffix. A null detail blanks all four fields. Construction inflates and binds
 * the layout, so loadData and clearData work on any constructed instance.
 */
package com.welbera.cicada.business.StatisticalAnalysis.view.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbera.cicada.R;
import com.welbera.cicada.business.StatisticalAnalysis.domain.FianceDetail;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FianceView extends LinearLayout {
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expenditure)
    TextView tvExpenditure;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_refund)
    TextView tvRefund;

    public FianceView(Context context) {
        super(context);
        initView(context);
    }

    public FianceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FianceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.view_fiance, null);
        ButterKnife.bind(this, rootView);
        this.addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void loadData(FianceDetail fianceDetail) {
        if (fianceDetail != null) {
            tvIncome.setText(parseMoney(fianceDetail.getIncomeNumTotal()));
            tvExpenditure.setText(parseMoney(fianceDetail.getDisburseNumTotal()));
            tvCharge.setText(parseMoney(fianceDetail.getChargesNumTotal()));
            tvRefund.setText(parseMoney(fianceDetail.getRimborsoNumTotal()));
        } else
            clearData();
    }


    /**
     * Empty or null input gives the zero amount; any other input must parse as a decimal number
     * after trimming, or the BigDecimal constructor throws NumberFormatException.
     */
    public static String parseMoney(String money) {
        String s;
        if (TextUtils.isEmpty(money))
            s = "0.00元";
        else {
            // The division is done in decimal, so large amounts keep their cents before formatting.
            BigDecimal moneyYuan = new BigDecimal(money.trim()).movePointLeft(2);
            // Amounts with magnitude above 1 use grouping, e.g. 123456 becomes 1234.56 and prints
            // as 1,234.56 plus the suffix. The pattern has no required integer digit, so smaller
            // amounts go through String.format to keep the leading zero, e.g. 50 gives 0.50 rather
            // than .50.
            if (moneyYuan.abs().compareTo(BigDecimal.ONE) > 0) {
                BigDecimal bd = moneyYuan;
                DecimalFormat df = new DecimalFormat("#,##,###,###.00");
                s = df.format(bd) + "元";
            } else {
                s = String.format("%.2f", moneyYuan) + "元";
            }
        }
        return s;
    }

    /**
     * Blanks all four fields; loadData calls this when it receives a null detail.
     */
    public void clearData() {
        tvIncome.setText("");
        tvExpenditure.setText("");
        tvCharge.setText("");
        tvRefund.setText("");
    }
}
