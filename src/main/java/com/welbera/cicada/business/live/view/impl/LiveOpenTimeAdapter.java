package com.welbera.cicada.business.live.view.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.live.domain.OpenTime;
import com.welbera.startup.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Grid cells of one weekday's open windows of a camera, each shown as "start-end" in 24-hour
 * clock time, e.g. "07:00-21:00".
 */
public class LiveOpenTimeAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<OpenTime> openTimeList;

    public LiveOpenTimeAdapter(Context context, List<OpenTime> openTimeList) {
        this.mContext = context;
        // A weekday without windows gives an empty grid.
        this.openTimeList = openTimeList == null ? new ArrayList<OpenTime>() : openTimeList;
    }

    @Override
    public int getCount() {
        return openTimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return openTimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView timeView;
        if (convertView == null) {
            timeView = (TextView) View.inflate(mContext, R.layout.list_item_live_open_time_slot, null);
        } else {
            timeView = (TextView) convertView;
        }
        OpenTime openTime = openTimeList.get(position);
        timeView.setText(DateUtils.getDateToString_HH_MM_EN_24(new Date(openTime.getStartTime()))
                + "-" + DateUtils.getDateToString_HH_MM_EN_24(new Date(openTime.getEndTime())));
        return timeView;
    }
}
