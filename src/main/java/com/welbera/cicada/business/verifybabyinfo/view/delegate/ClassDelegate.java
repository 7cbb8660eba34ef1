/*
 * Binds a list row showing a class name, using the list_item_baby_class layout. It serves
 * BizVerifybabyInfo items that have neither a relatives bean nor a title, and it is one of the
 * three row types VerifyBabyPhoneAdapter chooses between.
 */
package com.welbera.cicada.business.verifybabyinfo.view.delegate;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.R;
import com.welbera.cicada.business.verifybabyinfo.domain.BizVerifybabyInfo;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

/**
 * 班级
 */

public class ClassDelegate implements ItemViewDelegate<BizVerifybabyInfo> {

    private Context mContext;

    public ClassDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_baby_class;
    }

    @Override
    public boolean isForViewType(BizVerifybabyInfo item, int position) {
        // Takes exactly the items the other two delegates reject: no relatives bean and an empty
        // or null title.
        return item.getRelativesBean() == null && TextUtils.isEmpty(item.getTitle());
    }

    @Override
    public void convert(ViewHolder holder, final BizVerifybabyInfo bizMemberInfo, int position) {
        holder.setText(R.id.tv_classname, bizMemberInfo.getFinalClassName());
    }
}
