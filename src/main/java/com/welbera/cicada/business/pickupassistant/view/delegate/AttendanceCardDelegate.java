/*
 * Renders a real card row for any item that has a card number. The row shows the number after a
 * prefix string. In pickup mode it also shows the holder's name and a pickup-card label; otherwise
 * it shows the school name and a teacher-card label.
 */
package com.welbera.cicada.business.pickupassistant.view.delegate;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.R;
import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

public class AttendanceCardDelegate implements ItemViewDelegate<AttendanceCardInfo> {

    private Context mContext;
    /**
     * Starts false, so rows render as teacher cards until setPickUpCard(true) is called.
     */
    private boolean isPickUpCard = false;
    private String schoolName;

    public AttendanceCardDelegate(Context mContext, String schoolName) {
        this.mContext = mContext;
        this.schoolName = schoolName;
    }

    public void setPickUpCard(boolean pickUpCard) {
        isPickUpCard = pickUpCard;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_attendance_card;
    }

    @Override
    public boolean isForViewType(AttendanceCardInfo item, int position) {
        // Exact complement of AddCardDelegate's test, so each item matches exactly one of the two
        // delegates.
        return !TextUtils.isEmpty(item.getCardNumber());
    }

    @Override
    public void convert(ViewHolder holder, AttendanceCardInfo attendanceCardInfo, int position) {
        // The card_number_format string is used as a plain prefix and concatenated, not passed to
        // String.format.
        holder.setText(R.id.textViewCardNum, mContext.getResources().getString(R.string.card_number_format) + attendanceCardInfo.getCardNumber());
        if (isPickUpCard) {
            holder.setText(R.id.tv_userName, attendanceCardInfo.getUserName());
            holder.setText(R.id.textViewCardType, mContext.getResources().getString(R.string.pickup_card));
        } else {
            holder.setText(R.id.tv_userName, schoolName);
            holder.setText(R.id.textViewCardType, mContext.getResources().getString(R.string.teacher_card));
        }
    }
}
