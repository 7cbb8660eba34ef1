/*
 * Renders list items whose view type is -1 as a header row: isForViewType claims those items, the
 * delegate supplies the title_header layout, and convert writes the item's title into its tv_title
 * text view.
 */
package com.welbera.cicada.business.msg.view.impl.delegate;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.domain.BizNoticeMsg;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

public class TitleDelegate implements ItemViewDelegate<BizNoticeMsg> {

    private Context mContext;

    public TitleDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.title_header;
    }

    @Override
    public boolean isForViewType(BizNoticeMsg item, int position) {
        return -1==item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, BizNoticeMsg item,int t) {
        // Only the title is bound; the position argument is not used.
        holder.setText(R.id.tv_title,item.getTitle());
    }
}
