/*
 * Shows the details of one successful payment. InitView reads a PaySuccessChildInfo parcel stored
 * under transfer_data and fills nine text views from it once. Money values are stored as
 * hundredths: they are divided by 100 and formatted with at most two decimals, then getMoney
 * scales the number's text size by its length and appends the unit.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.paymentRemind.domain.PaySuccessChildInfo;
import com.welbera.cicada.business.paymentRemind.domain.PlanChargeDetail;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 儿童支付账单---支付成功的账单详情
 */

public class PayOrderDetailFragment extends BaseFragment {

    @BindView(R.id.fr_childpay_detail_money)
    TextView money;
    @BindView(R.id.fr_childpay_detail_childname)
    TextView childName;
    @BindView(R.id.fr_childpay_detail_schoolname)
    TextView schoolName;
    @BindView(R.id.fr_childpay_detail_classname)
    TextView className;
    @BindView(R.id.fr_childpay_detail_paytype)
    TextView payType;
    @BindView(R.id.fr_childpay_detail_paynumber)
    TextView payNumber;
    @BindView(R.id.fr_childpay_detail_currentype)
    TextView currenType;
    @BindView(R.id.fr_childpay_detail_paydate)
    TextView payDate;
    @BindView(R.id.fr_childpay_detail_chargeinfo)
    TextView chargeInfo;


    private DecimalFormat format;

    public PayOrderDetailFragment() {
        super(R.layout.fr_childpay_chargedetail);
    }

    @Override
    protected void InitView() {
        // The parcel must be present; info is dereferenced with no null check.
        PaySuccessChildInfo info = getArguments().getParcelable("transfer_data");
        // Pattern #.## drops trailing zeros, for example 12345 becomes 123.45 and 1200 becomes 12.
        format = new DecimalFormat("#.##");
        // A null, zero or negative amount is shown as 0.
        if (info.getChaMoney() != null && info.getChaMoney() > 0) {
            String m = format.format(info.getChaMoney() / 100.0);
            money.setText(getMoney(m));
        } else {
            String m = "0";
            money.setText(getMoney(m));
        }
        childName.setText(info.getChaStuName());
        schoolName.setText(info.getSchName());
        className.setText(info.getChaClaName());
        // Pay status 7, 8 and 9 choose one of three string resources; any other value leaves
        // payType with its layout text.
        if (7 == info.getPlaPayStatus()) {
            payType.setText(getString(R.string.alipay));
        } else if (8 == info.getPlaPayStatus()) {
            payType.setText(getString(R.string.wxpay));
        } else if (9 == info.getPlaPayStatus()) {
            payType.setText(getString(R.string.cicada_fq));
        }
        payNumber.setText(info.getPlaChargeMainNum());
        currenType.setText("支付成功");
        payDate.setText(DateUtils.getFormatDateFromPartten(info.getFinanicalPostDate(), "yyyy-MM-dd HH:mm"));
        List<PlanChargeDetail> list = info.getPlanChargeDetailJoin();
        // Each line holds a charge name and its amount, and a newline goes between lines but not
        // after the last. An empty or null list leaves chargeInfo unchanged.
        if (ListUtils.isNotEmpty(list)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i==list.size()-1){
                    sb.append(list.get(i).getChaName() + "   金额:  " + format.format(list.get(i).getChaDetailMoney() / 100.0) + "元");
                }else {
                    sb.append(list.get(i).getChaName() + "   金额:  " + format.format(list.get(i).getChaDetailMoney() / 100.0) + "元" + "\n");
                }
            }
            chargeInfo.setText(sb.toString());
        }
    }

    /**
     * Enlarges the number relative to the unit that follows, with smaller factors for longer text.
     * For example, 123.45 has length 6 and gets 2.4x, and 1234567.8 has length 9 and gets 2.0x.
     * The appended unit keeps the normal size.
     */
    public SpannableStringBuilder getMoney(String msg) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString dataSps = new SpannableString(msg);
        if (msg.length() <= 6) {
            dataSps.setSpan(new RelativeSizeSpan(2.4f), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (msg.length() > 6 && msg.length() <= 9) {
            dataSps.setSpan(new RelativeSizeSpan(2.0f), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (msg.length() > 9 && msg.length() <= 12) {
            dataSps.setSpan(new RelativeSizeSpan(1.6f), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (msg.length() > 12) {
            dataSps.setSpan(new RelativeSizeSpan(1.1f), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append(dataSps).append("元");
        return ssb;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
