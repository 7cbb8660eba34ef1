/*
 * Draws the list's top title row. Items with view type -1 get the title_header layout, and convert
 * writes the item's title into its tv_title view.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

/**
 * @类的介绍:添加班级老师和孩子，标题代理
 */
public class TitleDelegate implements ItemViewDelegate<AddMemberInfo> {

    private Context mContext;

    public TitleDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.title_header;
    }

    @Override
    public boolean isForViewType(AddMemberInfo item, int position) {
        // Only items whose getViewType returns exactly -1 use this header. That value sets the
        // header apart from the other row types.
        return -1 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, AddMemberInfo addMemberInfo, int position) {
        holder.setText(R.id.tv_title,addMemberInfo.getTitle());
    }

}
