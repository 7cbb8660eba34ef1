/*
 * Binds class rows in a mixed school-and-class choice list. Items whose view type is 1 are drawn
 * in the shared row layout, showing the class's final name and a checkbox that reflects whether
 * the item is selected.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.ChooseSchoolAndClassDelegate;

import android.content.Context;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.ChooseSchoolAndClassInfo;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

public class ChooseClassDelegate implements ItemViewDelegate<ChooseSchoolAndClassInfo> {

    private Context mContext;

    public ChooseClassDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_choose_school_class;
    }

    @Override
    public boolean isForViewType(ChooseSchoolAndClassInfo item, int position) {
        return 1 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final ChooseSchoolAndClassInfo schoolAndClassInfo, int position) {

        // The row layout is shared with school rows, which show the icon, so both visibilities are
        // set on every bind of a recycled holder.
        holder.setVisible(R.id.iv_icon,false);
        holder.setVisible(R.id.iv_select,true);

        holder.setText(R.id.tv_name,schoolAndClassInfo.getClassInfo().getFinalClassName());

        ImageView iv_selected = holder.getView(R.id.iv_select);
        // The selected flag is only read here; the checkbox image follows it, but the flag itself
        // is never changed.
        if (schoolAndClassInfo.isSelected()) {
            iv_selected.setImageResource(R.drawable.checkbox_selected_blue);
        } else {
            iv_selected.setImageResource(R.drawable.checkbox_normal);
        }

    }
}
