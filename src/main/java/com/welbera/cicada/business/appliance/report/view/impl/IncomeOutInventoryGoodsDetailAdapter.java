/*
 * Binds one goods entry per row of the nested list inside each in/out record: the name with its
 * quantity, and the line total.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.GoodsHistoryList;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class IncomeOutInventoryGoodsDetailAdapter extends CommonAdapter<GoodsHistoryList> {
    DecimalFormat format = new DecimalFormat("0.00");

    public IncomeOutInventoryGoodsDetailAdapter(Context context, int layoutId, List<GoodsHistoryList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsHistoryList info, int position) {
        // The count is shown with two decimals, so a count of 3 appears as "Pen  x  3.00".
        holder.setText(R.id.fr_incomeoutinvetory_second_item_name, info.getName() + "  x  " + format.format(info.getCount()));
        // The price is divided by 100, as in the parent row, so 250 shows as 2.50.
        holder.setText(R.id.fr_incomeoutinvetory_second_item_money, format.format(info.getTotalPrice() / 100d));
    }
}
