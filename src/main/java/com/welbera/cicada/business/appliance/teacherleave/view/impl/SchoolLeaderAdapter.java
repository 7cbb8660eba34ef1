/*
 * List adapter showing TeacherInfo entries as name rows with a checkbox; tapping a checkbox posts
 * a ClassMaterEvent with the row position, the adapter's parentPosition, the shown name and the
 * user id. It only reports taps: the checkbox look comes from each item's isSelected flag, so a
 * change shows only after the items are updated and the list is redrawn.
 */
package com.welbera.cicada.business.appliance.teacherleave.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.ClassMaterEvent;
import com.welbera.cicada.business.appliance.publish.domain.TeacherInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SchoolLeaderAdapter extends BaseAdapter {
    private Context context;
    private List<TeacherInfo> list;
    /**
     * Set by the owner through setParentPosition and copied into every posted event; 0 until set.
     */
    private int parentPosition;
    /**
     * Written by each checkbox tap just before posting, together with name, so both hold the last
     * tapped entry.
     */
    private Long id;
    private String name;

    /**
     * The list is kept by reference; getCount and getView read it live, so outside changes show
     * after notifyDataSetChanged.
     */
    public SchoolLeaderAdapter(Context context, List<TeacherInfo> list) {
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
        // Positions serve as ids, so an id follows the row slot and not the TeacherInfo entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a row is inflated and its views cached in a ViewHolder tag once, and
        // later binds reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.act_chosetype_listitem, null);
            viewHolder.label = (TextView) convertView.findViewById(R.id.act_chosetype_listitem_name);
            viewHolder.job = (TextView) convertView.findViewById(R.id.act_chosetype_listitem_job);
            viewHolder.checkbox = (ImageView) convertView.findViewById(R.id.act_chosetype_listitem_checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A row reads userName alone, or userName followed by roleName in parentheses when a role
        // is present.
        if(TextUtils.isEmpty(list.get(position).getRoleName())){
            viewHolder.label.setText(list.get(position).getUserName());
        }else{
            viewHolder.label.setText(list.get(position).getUserName() + "(" + list.get(position).getRoleName() + ")");
        }

        final ImageView checkbox = viewHolder.checkbox;
        // A fresh listener is set on every bind so a recycled checkbox reports the position it
        // shows now, captured as final.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id = list.get(position).getUserId();
                // Like the label, an empty role name leaves the user name alone.
                name = TextUtils.isEmpty(list.get(position).getRoleName()) ? list.get(position).getUserName()
                        : list.get(position).getUserName() + "(" + list.get(position).getRoleName() + ")";
                EventBus.getDefault().post(new ClassMaterEvent(position, parentPosition, 0, name, id,false));
            }
        });
        // Both branches set the state so a recycled checkbox never keeps the previous row's
        // selection.
        if (list.get(position).isSelected()) {
            checkbox.setSelected(true);
        } else {
            checkbox.setSelected(false);
        }
        return convertView;
    }

    private final class ViewHolder {
        TextView label;
        TextView job;
        ImageView checkbox;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
