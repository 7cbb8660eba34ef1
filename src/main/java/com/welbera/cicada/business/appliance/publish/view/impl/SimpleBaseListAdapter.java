/*
 * Lists schools, one AllMemberInfo per row, and nests a second adapter inside each row to show
 * that school's members. When type is 1 the row fills its CustomListView with a ClassListAdapter
 * over the school's classes or masters; otherwise it fills its CustomExpandableListView with a
 * MemberExpandableAdapter whose groups are held open. The flags type, subType, isSchoolNotice and
 * sonSubType are read on every getView, so they must be set before the list is drawn, and each
 * row's child adapter is rebuilt from its data whenever the row is bound, which refreshData relies
 * on.
 */
package com.welbera.cicada.business.appliance.publish.view.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.publish.domain.AllMemberInfo;
import com.welbera.startup.common.ui.view.CustomExpandableListView;
import com.welbera.startup.common.ui.view.CustomListView;

import java.util.List;

/**
 * 人员对象列表适配器
 */
public class SimpleBaseListAdapter extends BaseAdapter {
    private Context context;
    private List<AllMemberInfo> list;

    private int type;
    private int subType;
    private boolean isSchoolNotice;
    private int sonSubType;

    /**
     * Reassigned on each type 1 bind, so it only ever refers to the child adapter of the row bound
     * last.
     */
    ClassListAdapter classListAdapter = null;

    public SimpleBaseListAdapter(Context context, List<AllMemberInfo> list) {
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled: a view and holder are inflated only when the list passes none to
        // reuse, and the holder travels in the view's tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.act_chosemember_parent, null);
            holder.label = (TextView) view.findViewById(R.id.act_chosetype_schoolname);
            holder.checkBox = (ImageView) view.findViewById(R.id.act_chosetype_checkbox);
            holder.expandListView = (CustomExpandableListView) view.findViewById(R.id.act_chosetype_expandablelistview);
            holder.listView = (CustomListView) view.findViewById(R.id.act_chosetype_listview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (1 == type) {
            holder.listView.setVisibility(View.VISIBLE);
            // subType 1 labels the row from getSchoolName and lists its classes; any other value
            // labels it through getSchoolInfo and lists getMasters via the constructor that takes
            // 2 first, with child type 2.
            if (1 == subType) {
                holder.label.setText(list.get(position).getSchoolName());
                if (isSchoolNotice) {
                    classListAdapter = new ClassListAdapter(context, list.get(position).getClasses());
                    classListAdapter.setSchoolNotice(true);
                    // For school notices the child subType follows sonSubType: 1 stays 1 and every
                    // other value, including the default 0, becomes 2.
                    if (1 == sonSubType) {
                        classListAdapter.setSubType(1);
                    } else {
                        classListAdapter.setSubType(2);
                    }
                }else {
                    classListAdapter = new ClassListAdapter(context, list.get(position).getClasses());
                    classListAdapter.setSchoolNotice(false);
                }
                classListAdapter.setType(1);
            } else {
                holder.label.setText(list.get(position).getSchoolInfo().getSchoolName());
                classListAdapter = new ClassListAdapter(2,context, list.get(position).getMasters());
                classListAdapter.setType(2);
            }
            // Tells the child adapter which school row it belongs to.
            classListAdapter.setParentPosition(position);
            holder.listView.setAdapter(classListAdapter);
        } else {
            holder.label.setText(list.get(position).getSchoolName());
            holder.expandListView.setVisibility(View.VISIBLE);
            MemberExpandableAdapter memberExpandableAdapter = new MemberExpandableAdapter(list.get(position).getClasses(), context);
            // Passes the school row index to the expandable adapter.
            memberExpandableAdapter.setBasePosition(position);
            holder.expandListView.setAdapter(memberExpandableAdapter);
            holder.expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning true marks the group click as handled, so ExpandableListView skips
                    // its own expand or collapse toggle and the groups opened below cannot be
                    // closed by tapping.
                    return true;   //注意这里要返回true
                }
            });
            //遍历所有group,将所有项设置成默认展开
            if (list.get(position).getClasses().size() > 0) {
                // Groups are expanded on every bind because the adapter is new each time;
                // getClasses() is called again on each loop pass.
                for (int i = 0; i < list.get(position).getClasses().size(); i++) {
                    holder.expandListView.expandGroup(i);
                }
            }
        }
        return view;
    }

    private final class ViewHolder {
        TextView label;
        ImageView checkBox;
        CustomExpandableListView expandListView;
        CustomListView listView;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters only store the value; rows already drawn change only after a rebind, for example
     * through refreshData.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public boolean isSchoolNotice() {
        return isSchoolNotice;
    }

    public void setSchoolNotice(boolean schoolNotice) {
        isSchoolNotice = schoolNotice;
    }

    public int getSonSubType() {
        return sonSubType;
    }

    public void setSonSubType(int sonSubType) {
        this.sonSubType = sonSubType;
    }

    /**
     * Refreshes every school row by rebinding it, which rebuilds each row's child adapter.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }

}
