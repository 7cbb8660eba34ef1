/*
 * Adapter for the attendance card list. It registers two delegates: one for the add-card
 * placeholder and one for rows that have a card number. It keeps the card delegate so the fragment
 * can switch it between pickup and teacher display.
 */
package com.welbera.cicada.business.pickupassistant.view.impl;

import android.content.Context;

import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.business.pickupassistant.view.delegate.AddCardDelegate;
import com.welbera.cicada.business.pickupassistant.view.delegate.AttendanceCardDelegate;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class AttendanceCardAdapter extends MultiItemTypeAdapter<AttendanceCardInfo> {


    AttendanceCardDelegate attendanceCardDelegate;

    public AttendanceCardAdapter(Context context, List<AttendanceCardInfo> datas, String schoolName) {
        super(context, datas);
        attendanceCardDelegate = new AttendanceCardDelegate(mContext, schoolName);
        addItemViewDelegate(new AddCardDelegate(mContext));
        addItemViewDelegate(attendanceCardDelegate);
    }

    /**
     * Changes only how rows bind from now on; the fragment calls this right after construction,
     * before the adapter is attached.
     */
    public void setIsPickUpCard(boolean isPickUpCard) {
        attendanceCardDelegate.setPickUpCard(isPickUpCard);
    }
}
