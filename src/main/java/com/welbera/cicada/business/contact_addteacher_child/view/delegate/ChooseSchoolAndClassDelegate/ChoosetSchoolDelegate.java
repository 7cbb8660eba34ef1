/*
 * Binds school rows (view type 0) into the same row layout used for class rows, always with the
 * school icon and school name. The mode fixed at construction decides the rest of the look. With
 * chooseSchool true the row is selectable, in gray normal text, with a checkbox that follows
 * isSelected. With it false the row is bold black text with no checkbox.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.ChooseSchoolAndClassDelegate;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.ChooseSchoolAndClassInfo;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

public class ChoosetSchoolDelegate implements ItemViewDelegate<ChooseSchoolAndClassInfo> {

    private Context mContext;
    /**
     * Set once in the constructor; true gives school rows a checkbox, false hides it and styles
     * the name in bold.
     */
    private boolean chooseSchool;

    public ChoosetSchoolDelegate(Context context,boolean chooseSchool) {
        mContext = context;
        this.chooseSchool = chooseSchool;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_choose_school_class;
    }

    @Override
    public boolean isForViewType(ChooseSchoolAndClassInfo item, int position) {
        return 0 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final ChooseSchoolAndClassInfo schoolAndClassInfo, int position) {

        holder.setVisible(R.id.iv_icon,true);
        holder.setImageResource(R.id.iv_icon,R.drawable.icon_contact_school);
        holder.setText(R.id.tv_name,schoolAndClassInfo.getSchoolInfo().getSchoolName());
        TextView tv_name = holder.getView(R.id.tv_name);
        // Color, typeface and checkbox visibility are set in both branches because a recycled
        // holder may still carry the other style.
        if(chooseSchool){
            holder.setVisible(R.id.iv_select,true);
            holder.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.text_color_gray));
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ImageView iv_selected = holder.getView(R.id.iv_select);
            if (schoolAndClassInfo.isSelected()) {
                iv_selected.setImageResource(R.drawable.checkbox_selected_blue);
            } else {
                iv_selected.setImageResource(R.drawable.checkbox_normal);
            }
        }else{
            holder.setVisible(R.id.iv_select,false);
            holder.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.text_color_black));
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

    }
}
