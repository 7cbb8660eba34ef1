/*
 * Binds one in/out stock record per row. Each row shows the entry date and labels worded for
 * outbound when the status is 1 and inbound otherwise. It also shows the type name, amount, record
 * code and a nested list of the record's goods. The nested list gets a fresh layout manager and
 * IncomeOutInventoryGoodsDetailAdapter on every bind.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryDetailInfo;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.List;

public class IncomeOutInventoryDetailAdapter extends CommonAdapter<IncomeOutInventoryDetailInfo> {
    /**
     * Two-decimal formatter shared by every row's amount.
     */
    DecimalFormat format = new DecimalFormat("0.00");

    public IncomeOutInventoryDetailAdapter(Context context, int layoutId, List<IncomeOutInventoryDetailInfo> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Every label is set on both branches because a recycled row view keeps the text of the record
     * it showed last.
     */
    @Override
    protected void convert(ViewHolder holder, IncomeOutInventoryDetailInfo info, int position) {
        holder.setText(R.id.fr_incomeoutinvetory_detail_item_date, DateUtils.getFormatDateToYMD(info.getEntryDate()));
        if (1 == info.getInOutStatus()) {//1：出库，其他：入库
            holder.setText(R.id.fr_incomeoutinvetory_detail_item_namemoney, "出库金额（元）");
            holder.setText(R.id.fr_incomeoutinvetory_detail_item_namecode, "出库单号");
            holder.setText(R.id.fr_incomeoutinvetory_detail_item_nametype, "出库类型");
            holder.setText(R.id.fr_incomeoutinvetory_detail_item_detail, "出库明细");
        } else {
            holder.setText(R.id.fr_incomeoutinvetory_detail_item_namemoney, "入库金额（元）");
            holder.setText(R.id.fr_incomeoutinvetory_detail_item_namecode, "入库单号");
            holder.setText(R.id.fr_incomeoutinvetory_detail_item_nametype, "入库类型");
            holder.setText(R.id.fr_incomeoutinvetory_detail_item_detail, "入库明细");
        }
        holder.setText(R.id.fr_incomeoutinvetory_detail_item_type, info.getTypeName());
        // The stored total is divided by 100 and shown with two decimals, so 12345 becomes 123.45
        // and 5 becomes 0.05.
        holder.setText(R.id.fr_incomeoutinvetory_detail_item_money, format.format(info.getTotalPrice() / 100d));
        holder.setText(R.id.fr_incomeoutinvetory_detail_item_code, info.getCode());

        // The nested RecyclerView is set up anew for each bound record instead of keeping the
        // previous adapter.
        RecyclerView recyclerView = holder.getView(R.id.fr_incomeoutinvetory_detail_item_recyclerview);
        if (ListUtils.isNotEmpty(info.getGoodsHistoryList())) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            IncomeOutInventoryGoodsDetailAdapter adapter = new IncomeOutInventoryGoodsDetailAdapter(mContext, R.layout.fr_incomeout_inventory_second_item, info.getGoodsHistoryList());
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // Hiding it when there are no goods keeps a recycled row from showing another record's
            // nested list.
            recyclerView.setVisibility(View.GONE);
        }

    }
}
