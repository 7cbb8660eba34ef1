/*
 * Binds title rows, meaning items whose view type is -1, by putting the item's title into the
 * title header layout.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.ChooseSchoolAndClassDelegate;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.ChooseSchoolAndClassInfo;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

public class TitleDelegate implements ItemViewDelegate<ChooseSchoolAndClassInfo> {

    private Context mContext;

    public TitleDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.title_header;
    }

    @Override
    public boolean isForViewType(ChooseSchoolAndClassInfo item, int position) {
        // The value -1 keeps title rows apart from school rows (0) and class rows (1), which are
        // handled by the other two delegates.
        return -1 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final ChooseSchoolAndClassInfo bizMemberInfo, int position) {

        holder.setText(R.id.tv_title, bizMemberInfo.getTitle());

    }
}
