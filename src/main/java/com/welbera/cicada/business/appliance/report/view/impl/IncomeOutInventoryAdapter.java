/*
 * Fills one list row per IncomeOutInventoryInfo. Each row shows a picture, or a one-character
 * placeholder when there is none, then the goods name and four quantity/amount pairs. Two tappable
 * sections pass the view and the row position to the adapter's listener, which decides what the
 * tap means. photoList and format are single instances shared by every row.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryInfo;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IncomeOutInventoryAdapter extends CommonAdapter<IncomeOutInventoryInfo> {

    /**
     * Reused for every preview: cleared and refilled with only the tapped picture, so it holds one
     * entry when the preview opens.
     */
    ArrayList<String> photoList = new ArrayList<>();
    /**
     * Always gives two decimals; for example, 5 becomes "5.00".
     */
    DecimalFormat format = new DecimalFormat("0.00");

    public IncomeOutInventoryAdapter(Context context, int layoutId, List<IncomeOutInventoryInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final IncomeOutInventoryInfo incomeOutInventoryInfo, final int position) {

        ImageView photo = (ImageView) holder.getView(R.id.fr_incomeoutinvetory_listitem_photo);

        // With no picture, the image is hidden and the text shows the first character of the goods
        // name, or "^_^" when the name is empty as well.
        if (TextUtils.isEmpty(incomeOutInventoryInfo.getPicture())) {
            photo.setVisibility(View.GONE);
            holder.setVisible(R.id.fr_fr_incomeoutinvetory_listitem_tv, true);
            if (TextUtils.isEmpty(incomeOutInventoryInfo.getGoodsName())) {
                holder.setText(R.id.fr_fr_incomeoutinvetory_listitem_tv, "^_^");
            } else {
                holder.setText(R.id.fr_fr_incomeoutinvetory_listitem_tv, incomeOutInventoryInfo.getGoodsName().substring(0, 1));
            }
        } else {
            // Row views are recycled, so each branch sets the visibility of both the photo and the
            // text placeholder on every bind.
            photo.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.fr_fr_incomeoutinvetory_listitem_tv, false);
            GlideImageDisplayer.displayImage(mContext, photo, incomeOutInventoryInfo.getPicture(), R.drawable.default_image);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoList.clear();
                    photoList.add(incomeOutInventoryInfo.getPicture());
                    // 预览图片
                    new ImagePresenter(mContext).previewImage(AppContext.getAppSaveImageDir(), 0, photoList, photoList, true, false, null);
                }
            });
        }


        holder.setText(R.id.fr_incomeoutinvetory_listitem_name, incomeOutInventoryInfo.getGoodsName());
        holder.setText(R.id.fr_incomeoutinvetory_listitem_qcsl, format.format(incomeOutInventoryInfo.getQcsl()));
        // Amounts are divided by 100 before formatting, so 12345 shows as "123.45"; quantities are
        // formatted without scaling.
        holder.setText(R.id.fr_incomeoutinvetory_listitem_qcje, format.format(incomeOutInventoryInfo.getQcje().doubleValue() / 100.0));
        holder.setText(R.id.fr_incomeoutinvetory_listitem_qmsl, format.format(incomeOutInventoryInfo.getQmsl()));
        holder.setText(R.id.fr_incomeoutinvetory_listitem_qmje, format.format(incomeOutInventoryInfo.getQmje().doubleValue() / 100.0));
        holder.setText(R.id.fr_incomeoutinvetory_listitem_rksl, format.format(incomeOutInventoryInfo.getRksl()));
        holder.setText(R.id.fr_incomeoutinvetory_listitem_rkje, format.format(incomeOutInventoryInfo.getRkje().doubleValue() / 100.0));
        holder.setText(R.id.fr_incomeoutinvetory_listitem_cksl, format.format(incomeOutInventoryInfo.getCksl()));
        holder.setText(R.id.fr_incomeoutinvetory_listitem_ckje, format.format(incomeOutInventoryInfo.getCkje().doubleValue() / 100.0));


        // 设置入库数量点击事件
        holder.setOnClickListener(R.id.fr_incomeoutinvetory_listitem_ll_rk, new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(listener != null){
                    listener.onCustomerListener(v, position);
                }
            }
        });
        holder.setOnClickListener(R.id.fr_incomeoutinvetory_listitem_ll_ck, new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(listener != null){
                    listener.onCustomerListener(v, position);
                }
            }
        });
    }
}
