/*
 * Renders title header rows, the items with view type -1, by putting the item's title into the
 * title_header layout.
 */
package com.welbera.cicada.business.contact.view.delegate.memberdelegate;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

/**
 * 标题delegate
 */
public class TitleDelegate implements ItemViewDelegate<BizMemberInfo> {

    private Context mContext;

    public TitleDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.title_header;
    }

    @Override
    public boolean isForViewType(BizMemberInfo item, int position) {
        return -1 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, BizMemberInfo bizMemberInfo, int position) {
        // Only the title is read from a title item; its member fields are not used.
        holder.setText(R.id.tv_title, bizMemberInfo.getTitle());
    }
}
