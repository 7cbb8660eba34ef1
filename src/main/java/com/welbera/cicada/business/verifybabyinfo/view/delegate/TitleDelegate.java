/*
 * Binds a heading row that shows an item's title, using the list_item_baby_title layout, for items
 * that carry a title but no relatives bean.
 */
package com.welbera.cicada.business.verifybabyinfo.view.delegate;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.R;
import com.welbera.cicada.business.verifybabyinfo.domain.BizVerifybabyInfo;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

/**
 * 标题
 */

public class TitleDelegate implements ItemViewDelegate<BizVerifybabyInfo> {

    private Context mContext;

    public TitleDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_baby_title;
    }

    @Override
    public boolean isForViewType(BizVerifybabyInfo item, int position) {
        // A titled item that also has a relatives bean is not matched here, because this check
        // requires the bean to be null, so it goes to RelationDelegate instead.
        return !TextUtils.isEmpty(item.getTitle()) && item.getRelativesBean() == null;
    }

    @Override
    public void convert(ViewHolder holder, final BizVerifybabyInfo bizMemberInfo, int position) {
        holder.setText(R.id.tv_title, bizMemberInfo.getTitle());
    }
}
