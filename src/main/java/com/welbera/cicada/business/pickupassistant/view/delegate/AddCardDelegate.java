/*
 * Renders the "add card" placeholder row of the attendance card list, which is any item whose card
 * number is empty. Its label comes from the item's user name.
 */
package com.welbera.cicada.business.pickupassistant.view.delegate;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.R;
import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

public class AddCardDelegate implements ItemViewDelegate<AttendanceCardInfo> {

    private Context mContext;

    public AddCardDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_attendance_card_add;
    }

    @Override
    public boolean isForViewType(AttendanceCardInfo item, int position) {
        // TextUtils.isEmpty is true for both null and "", so items without a card number land
        // here; the fragment builds its placeholder with "" for this reason.
        return TextUtils.isEmpty(item.getCardNumber());
    }

    @Override
    public void convert(ViewHolder holder, AttendanceCardInfo attendanceCardInfo, int position) {
        // The placeholder stores its label text in the user name field.
        holder.setText(R.id.tv_add, attendanceCardInfo.getUserName());
    }
}
