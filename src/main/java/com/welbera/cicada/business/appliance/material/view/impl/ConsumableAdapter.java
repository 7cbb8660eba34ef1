/*
 * Binds MaterialItem rows into a three-column grid. Each cell is sized from the screen width,
 * shows either a rounded image or the first letter of the name, and has a selection marker that is
 * hidden in mode 1. Taps on the cell, the photo or the marker are all forwarded to the same
 * listener together with the row position, so the host tells them apart by the view passed in.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.glide.transform.RoundCornerTransform;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.List;

public class ConsumableAdapter extends CommonAdapter<MaterialItem>{

    /**
     * Display mode set through setType; the value 1 hides the selection marker, and the default of
     * 0 shows it.
     */
    private int type;

    public ConsumableAdapter(Context context, int layoutId, List<MaterialItem> datas) {
        super(context, layoutId, datas);
    }



    @Override
    protected void convert(final ViewHolder holder, MaterialItem item, final int position) {

        LinearLayout itemLayout = (LinearLayout) holder.getView(R.id.fr_materialist_item_layout);
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemLayout.getLayoutParams();

        // Subtracts 40dp of total horizontal padding and splits the rest three ways; for example,
        // a 1080px screen at density 3 gives (1080 - 120) / 3 = 320px wide and (int)(1.2 * 320) =
        // 384px high.
        int gridItemWidth =  (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 40f)) / 3;
        params.width =gridItemWidth;
        params.height =(int)(1.2*gridItemWidth);
        itemLayout.setLayoutParams(params);

        ImageView photo = (ImageView) holder.getView(R.id.fr_materialist_item_pic);

        // With no picture, the photo is hidden and a text placeholder shows the first character of
        // the name, or "^_^" when the name is empty as well.
        if (TextUtils.isEmpty(item.getPicture())) {
            photo.setVisibility(View.GONE);
            holder.setVisible(R.id.fr_materialist_item_tv, true);
            if (TextUtils.isEmpty(item.getName())){
                holder.setText(R.id.fr_materialist_item_tv, "^_^");
            }else {
                // substring(0, 1) takes one UTF-16 unit, so a name that begins with a surrogate
                // pair shows only half of that character.
                holder.setText(R.id.fr_materialist_item_tv, item.getName().substring(0,1));
            }
        } else {
            photo.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.fr_materialist_item_tv, false);
            GlideImageDisplayer.displayRoundImageWithType(mContext, photo, item.getPicture(), R.drawable.default_image,5, RoundCornerTransform.CornerType.TOP);
        }

        if (TextUtils.isEmpty(item.getName())){
            holder.setText(R.id.fr_materialist_item_name, "");
        }else {
            holder.setText(R.id.fr_materialist_item_name, item.getName());
        }
        ImageView select = (ImageView) holder.getView(R.id.fr_materialist_item_select);
        // Visibility is set in both branches because holders are recycled; leaving out either
        // branch would keep the state from a previous row.
        if (1 == type){
            select.setVisibility(View.GONE);
        }else {
            select.setVisibility(View.VISIBLE);
        }
        // Selected state comes from the item's checked flag and is set on every bind for the same
        // recycling reason.
        if (item.isChecked()){
            select.setSelected(true);
        }else
            select.setSelected(false);
        // The position is captured when the row is bound, and the null check lets clicks pass
        // silently when no listener has been set.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onCustomerListener(v, position);
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onCustomerListener(v, position);
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onCustomerListener(v, position);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
