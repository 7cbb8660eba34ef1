/*
 * Renders stock items as grid cards. Each bind sizes the card to half the screen width and shows
 * either a picture or the name's first letter, plus the name, code and stock count. In mode 2 it
 * also shows the used count. Tapping a picture opens a one-image preview, and taps on the four
 * count areas are passed with the item's position to the inherited listener. setFrom chooses the
 * mode and should be called before rows are bound, because convert reads from on every bind and
 * its default is 0.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.glide.transform.RoundCornerTransform;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConsumableInventoryAdapter extends CommonAdapter<MaterialItem> {
    public ConsumableInventoryAdapter(Context context, int layoutId, List<MaterialItem> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Shared by all rows and refilled on each picture tap, so the preview always gets exactly the
     * tapped picture.
     */
    ArrayList<String> photoList = new ArrayList<>();
    DecimalFormat format = new DecimalFormat("0.00");
    /**
     * Mode 1 gives short cards. Mode 2 gives tall cards plus the used-count section. Any other
     * value, including the default 0, gives tall cards without that section.
     */
    int from;

    @Override
    protected void convert(ViewHolder holder, final MaterialItem materialItem, final int position) {
        LinearLayout item = holder.getView(R.id.fr_consumables_inventory_report_layout);
        // The cast requires the list to use a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) item.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // The card width is half of the screen minus 30 dp. At density 3, a 1080 px screen less 90
        // px gives 495 px.
        int width = (screenWidth - ScreenUtils.dip2px(mContext, 30)) / 2;
        layoutParams.width = width;
        // With a width of 495, mode 1 gives (int)(544.5) = 544 px of height, and every other mode
        // gives 792 px.
        if (1 == from) {
            layoutParams.height = (int) (width * 1.1);
        } else {
            layoutParams.height = (int) (width * 1.6);
        }
        item.setLayoutParams(layoutParams);

        ImageView photo = holder.getView(R.id.fr_consumables_inventory_report_pic);
        // Without a picture, the letter view takes the image's place, and a blank name shows ^_^.
        if (TextUtils.isEmpty(materialItem.getPicture())) {
            photo.setVisibility(View.GONE);
            holder.setVisible(R.id.fr_consumables_inventory_report_tv, true);
            if (TextUtils.isEmpty(materialItem.getName())) {
                holder.setText(R.id.fr_consumables_inventory_report_tv, "^_^");
            } else {
                holder.setText(R.id.fr_consumables_inventory_report_tv, materialItem.getName().substring(0, 1));
            }
        } else {
            photo.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.fr_consumables_inventory_report_tv, false);
            GlideImageDisplayer.displayRoundImageWithType(mContext, photo, materialItem.getPicture(), R.drawable.default_image, 5, RoundCornerTransform.CornerType.TOP);
            // The listener captures this bind's materialItem and is replaced on each rebind, so a
            // recycled cell previews its current item.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoList.clear();
                    photoList.add(materialItem.getPicture());
                    ImagePresenter presenter = new ImagePresenter(mContext);
                    // The preview starts at index 0, as the list holds only one picture.
                    presenter.previewImage(AppContext.getAppSaveImageDir(), 0, photoList, photoList, true, false, null);
                }
            });
        }
        // Both name branches set the text, so a recycled cell never keeps the previous item's
        // name.
        if (TextUtils.isEmpty(materialItem.getName())) {
            holder.setText(R.id.fr_consumables_inventory_report_name, "");
        } else {
            holder.setText(R.id.fr_consumables_inventory_report_name, materialItem.getName());
        }
        // The code label is shown even when the code is empty.
        if (!TextUtils.isEmpty(materialItem.getCode())) {
            holder.setText(R.id.fr_consumables_inventory_report_number, "编号：" + materialItem.getCode());
        } else {
            holder.setText(R.id.fr_consumables_inventory_report_number, "编号：");
        }

        // With no stock count the text is cleared, so a recycled cell does not keep the previous
        // item's value.
        if (null != materialItem.getStockCount()) {
            holder.setText(R.id.fr_consumables_inventory_report_price, format.format(materialItem.getStockCount()));
        } else {
            holder.setText(R.id.fr_consumables_inventory_report_price, "");
        }

        // Mode 2 turns the used-count views on. useCount is formatted with two decimals, so 7
        // shows 7.00.
        if (2 == from) {
            holder.setVisible(R.id.fr_consumables_inventory_report_usetxt, true);
            if (null != materialItem.getUseCount()) {
                holder.setText(R.id.fr_consumables_inventory_report_useprice, format.format(materialItem.getUseCount()));
            }
            holder.setVisible(R.id.fr_consumables_inventory_report_lluseprice, true);
        }

        // All four count areas call the same listener with the position captured at bind time. The
        // tapped view v is what separates the four callbacks. Nothing is sent when no listener is
        // set.
        holder.setOnClickListener(R.id.fr_consumables_inventory_report_inventorytxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });

        holder.setOnClickListener(R.id.fr_consumables_inventory_report_llprice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });

        holder.setOnClickListener(R.id.fr_consumables_inventory_report_usetxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });

        holder.setOnClickListener(R.id.fr_consumables_inventory_report_lluseprice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });
    }

    /**
     * Sets the display mode. Rows that are already bound keep their old size and sections until
     * they are bound again.
     */
    public void setFrom(int from) {
        this.from = from;
    }
}
