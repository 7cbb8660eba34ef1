package com.welbera.cicada.business.appliance.teacherleave.view.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.teacherleave.domain.LeaveSchoolInfo;
import com.welbera.startup.common.ui.view.CustomListView;

import java.util.List;

/**
 * Approvers grouped by school: one row per school, its name over a SchoolLeaderAdapter list of
 * that school's teachers. A tap on a teacher reaches the screen as a ClassMaterEvent whose
 * parentPosition is the school row.
 */
public class LeaveLeaderAdapter extends BaseAdapter {

    private Context context;
    private List<LeaveSchoolInfo> list;

    public LeaveLeaderAdapter(Context context, List<LeaveSchoolInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.act_chosemember_parent, null);
            holder.label = (TextView) convertView.findViewById(R.id.act_chosetype_schoolname);
            holder.listView = (CustomListView) convertView.findViewById(R.id.act_chosetype_listview);
            // Only the school name is shown on the row itself; no school-level choice.
            convertView.findViewById(R.id.act_chosetype_checkbox).setVisibility(View.GONE);
            holder.listView.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.label.setText(list.get(position).getSchoolName());
        // A new child adapter per bind, so a recycled row never keeps another school's teachers.
        SchoolLeaderAdapter leaderAdapter = new SchoolLeaderAdapter(context, list.get(position).getTeachers());
        leaderAdapter.setParentPosition(position);
        holder.listView.setAdapter(leaderAdapter);
        return convertView;
    }

    private final class ViewHolder {
        TextView label;
        CustomListView listView;
    }
}
