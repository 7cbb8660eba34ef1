/*
 * Draws the family-member group header in the add-teacher/child list. The adapter offers each
 * AddMemberInfo to isForViewType, and items with view type 7 get the family header layout. convert
 * then puts the item's title into that layout's tv_title view.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

/**
 * @类的介绍: 添加班级老师和孩子，家庭成员分组标题代理
 */
public class FamilyTitleDelegate implements ItemViewDelegate<AddMemberInfo> {

    private Context mContext;

    public FamilyTitleDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        // The layout must contain a tv_title view, since convert writes the title there.
        return R.layout.list_item_add_member_family_header;
    }

    @Override
    public boolean isForViewType(AddMemberInfo item, int position) {
        return 7 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, AddMemberInfo addMemberInfo, int position) {
        holder.setText(R.id.tv_title,addMemberInfo.getTitle());
    }

}
