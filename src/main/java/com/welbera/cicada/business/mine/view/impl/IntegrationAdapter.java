/*
 * Binds each CreditDetailsBean row of the points list: the reason text, the credit amount with a
 * sign and colour, and the formatted time stamp. CommonAdapter supplies the holder, the list and
 * mContext.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.mine.domain.CreditDetailsBean;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;

import java.util.List;

/**
 * Description:我的积分adapter
 */
public class IntegrationAdapter extends CommonAdapter<CreditDetailsBean> {
    private Context context;
    private List<CreditDetailsBean> creditDetailsBeanList;
    public IntegrationAdapter(Context context, int layoutId, List<CreditDetailsBean> creditDetailsBeanList) {
        super(context, layoutId, creditDetailsBeanList);
        this.context = context;
        this.creditDetailsBeanList = creditDetailsBeanList;
    }

    @Override
    protected void convert(ViewHolder holder, CreditDetailsBean creditDetailsBean, int position) {
        TextView tvCredit=(TextView) holder.getView(R.id.tv_integration_count);
        holder.setText(R.id.tv_integration_name,creditDetailsBean.getReason());
        // Only positive credits get an explicit plus sign and green text. Example: 5 shows "+5",
        // −3 shows "-3" with its own minus sign, and 0 shows "0" in black.
        if(creditDetailsBean.getCredit()>0) {
            holder.setText(R.id.tv_integration_count,"+"+creditDetailsBean.getCredit());
            tvCredit.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_green1));
        }
        else{
            holder.setText(R.id.tv_integration_count,""+creditDetailsBean.getCredit());
            tvCredit.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_common_black));
        }
        // The time stamp goes through Long.valueOf before DateUtils formats it, so it must hold a
        // whole number.
        holder.setText(R.id.tv_integration_date, DateUtils.getTime(Long.valueOf(creditDetailsBean.getTimeStamp())));

    }
}
