/*
 * Shows classes as groups and their teachers as children in an expandable list. Group rows show
 * the final class name and an arrow, and they write the expanded state back into each SchoolClass.
 * A group checkbox listener selects or clears every teacher of that class and keeps idList and
 * nameList in step with those changes; getGroupView hides that checkbox. Child rows show the
 * teacher's name and role, and a click on their checkbox posts a ClassMaterEvent with the child
 * position, group position and basePosition. Selected flags live on the model objects and are
 * reapplied on every bind.
 */
package com.welbera.cicada.business.appliance.publish.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.ClassMaterEvent;
import com.welbera.cicada.business.appliance.fresh.domain.SchoolClass;
import com.welbera.cicada.business.appliance.publish.domain.TeacherInfo;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberExpandableAdapter extends BaseExpandableListAdapter {


    private Context activity;

    private List<SchoolClass> list;

    /**
     * parentSelect holds the state chosen by the latest group checkbox click and is shared by all
     * groups.
     */
    private boolean parentSelect, childSelect;

    /**
     * Live list returned by getIdList, not a copy; only group checkbox clicks add ids to it or
     * remove ids from it.
     */
    private List<Long> idList;

    /**
     * Display names added and removed together with idList: userName, or userName(roleName) when a
     * role exists.
     */
    private List<String> nameList;

    public int getBasePosition() {
        return basePosition;
    }

    public void setBasePosition(int basePosition) {
        this.basePosition = basePosition;
    }

    /**
     * Sent as the third field of each child ClassMaterEvent; it stays 0 unless setBasePosition is
     * called.
     */
    private int basePosition;

    public List<Long> getIdList() {
        return idList;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public MemberExpandableAdapter(List<SchoolClass> list, Context activity) {
        this.list = list;
        this.activity = activity;
        idList = new LinkedList<>();
        nameList = new LinkedList<>();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is read from the model on each call, so teacher lists that change show up
        // after notifyDataSetChanged.
        return list.get(groupPosition).getTeachers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getTeachers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ParentViewHolder();
            convertView = View.inflate(activity, R.layout.act_chosetype_listitem, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.act_chosetype_listitem_name);
            viewHolder.job = (TextView) convertView.findViewById(R.id.act_chosetype_listitem_job);
            viewHolder.expandable = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            viewHolder.checkbox = (ImageView) convertView.findViewById(R.id.act_chosetype_listitem_checkbox);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ParentViewHolder) convertView.getTag();
        // The cast requires the name view's parent to be a LinearLayout; the margin is 40 pixels,
        // reapplied on each bind.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.name.getLayoutParams();
        params.leftMargin = 40;
        viewHolder.name.setLayoutParams(params);
        viewHolder.name.setText(list.get(groupPosition).getFinalClassName());
        // Group rows hide the checkbox, yet the listener and selected state below are still
        // attached on each bind.
        viewHolder.checkbox.setVisibility(View.GONE);
        // The expanded state is copied into the model so that other code can read it from
        // SchoolClass.
        if (isExpanded) {
            viewHolder.expandable.setImageResource(R.drawable.arrow_down);
            list.get(groupPosition).setExpanded(true);
        } else {
            viewHolder.expandable.setImageResource(R.drawable.icon_arrow_right);
            list.get(groupPosition).setExpanded(false);
        }
        final ImageView checkbox = viewHolder.checkbox;
        viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中、非选中操作
                if (checkbox.isSelected()) {
                    MemberExpandableAdapter.this.parentSelect = false;
                } else {
                    MemberExpandableAdapter.this.parentSelect = true;
                }
                list.get(groupPosition).setSelected(parentSelect);
                //group选中、非选中，子元素全部选中或者非选中
                for (int i = 0; i < getChildrenCount(groupPosition); i++) {
                    list.get(groupPosition).getTeachers().get(i).setSelected(parentSelect);
                    if (MemberExpandableAdapter.this.parentSelect) {
                        MemberExpandableAdapter.this.idList.add(list.get(groupPosition).getTeachers().get(i).getUserId());
                        if (TextUtils.isEmpty(list.get(groupPosition).getTeachers().get(i).getRoleName())) {
                            MemberExpandableAdapter.this.nameList.add(list.get(groupPosition).getTeachers().get(i).getUserName());
                        } else {
                            MemberExpandableAdapter.this.nameList.add(list.get(groupPosition).getTeachers().get(i).getUserName() + "(" + list.get(groupPosition).getTeachers().get(i).getRoleName() + ")");
                        }
                    } else {
                        // remove(Object) drops only the first equal element, so a value added
                        // twice is removed once per uncheck.
                        MemberExpandableAdapter.this.idList.remove(list.get(groupPosition).getTeachers().get(i).getUserId());
                        if (TextUtils.isEmpty(list.get(groupPosition).getTeachers().get(i).getRoleName())) {
                            MemberExpandableAdapter.this.nameList.remove(list.get(groupPosition).getTeachers().get(i).getUserName());
                        } else {
                            MemberExpandableAdapter.this.nameList.remove(list.get(groupPosition).getTeachers().get(i).getUserName() + "(" + list.get(groupPosition).getTeachers().get(i).getRoleName() + ")");
                        }
                    }
                }
                // Redraws the child rows so their checkboxes pick up the new selected flags.
                notifyDataSetChanged();
            }
        });
        viewHolder.checkbox.setSelected(list.get(groupPosition).isSelected());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ChildViewHolder();
            // Child rows use a separate layout from group rows.
            convertView = View.inflate(activity, R.layout.act_chosetype_listitem_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.act_chosetype_listitem_name);
            viewHolder.job = (TextView) convertView.findViewById(R.id.act_chosetype_listitem_job);
            viewHolder.checkbox = (ImageView) convertView.findViewById(R.id.act_chosetype_listitem_checkbox);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ChildViewHolder) convertView.getTag();
        viewHolder.name.setText(list.get(groupPosition).getTeachers().get(childPosition).getUserName());
        // The job text is shown when a role exists and hidden otherwise, so a recycled
        // child view does not keep the previous teacher's role.
        if (!TextUtils.isEmpty(list.get(groupPosition).getTeachers().get(childPosition).getRoleName())) {
            viewHolder.job.setText(list.get(groupPosition).getTeachers().get(childPosition).getRoleName());
            viewHolder.job.setVisibility(View.VISIBLE);
        } else {
            viewHolder.job.setText("");
            viewHolder.job.setVisibility(View.GONE);
        }
        final ImageView checkbox = viewHolder.checkbox;
        viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //选中、非操作
                String name;
                if (TextUtils.isEmpty(list.get(groupPosition).getTeachers().get(childPosition).getRoleName())) {
                     name = list.get(groupPosition).getTeachers().get(childPosition).getUserName();
                } else {
                     name = list.get(groupPosition).getTeachers().get(childPosition).getUserName()+"("+list.get(groupPosition).getTeachers().get(childPosition).getRoleName()+")";
                }

                // The teacher's selected flag, idList and nameList are left unchanged here, and
                // the event always carries false as its flag.
                EventBus.getDefault().post(new ClassMaterEvent(childPosition,groupPosition,basePosition,name,list.get(groupPosition).getTeachers().get(childPosition).getUserId(),false));
            }
        });
        // The selected state is reapplied from the model so that recycled child views show the
        // right check.
        viewHolder.checkbox.setSelected(list.get(groupPosition).getTeachers().get(childPosition).isSelected());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets clicks on child rows reach the list's child click listener.
        return true;
    }

    private class ParentViewHolder {
        TextView name, job;
        ImageView expandable, checkbox;
    }

    private class ChildViewHolder {
        TextView name, job;
        ImageView checkbox;
    }

}
