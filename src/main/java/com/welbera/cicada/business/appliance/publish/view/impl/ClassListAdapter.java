/*
 * Turns either a list of SchoolClass or a list of TeacherInfo into checkbox rows, choosing the
 * list by the type field: 1 reads classList, any other value reads teacherList. getView reuses a
 * ViewHolder kept in the row's tag, sets the label text, and attaches a fresh click listener to
 * the checkbox. For class rows a click flips the item's selected flag in the model. For every row
 * a click posts a ClassMaterEvent on the default EventBus with the row position, parentPosition, a
 * display name, an id and the new state. The checkbox's visible state is reapplied from the model
 * on each bind, so type, isSchoolNotice, subType and parentPosition should be set before the list
 * is shown.
 */
package com.welbera.cicada.business.appliance.publish.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.ClassMaterEvent;
import com.welbera.cicada.business.appliance.fresh.domain.SchoolClass;
import com.welbera.cicada.business.appliance.publish.domain.TeacherInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassListAdapter extends BaseAdapter {

    private Context context;
    private List<SchoolClass> classList;
    private List<TeacherInfo> teacherList;
    /**
     * Chooses the backing list on every call: 1 means classList, anything else means teacherList.
     */
    private int type;
    /**
     * Copied unchanged into each posted ClassMaterEvent next to the row position.
     */
    private int parentPosition;
    private boolean isSchoolNotice; //是否是校园通知
    /**
     * Read only when type is 1 and isSchoolNotice is true: 1 shows the plain final class name, and
     * any other value appends the parents-and-teachers suffix.
     */
    private int subType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public boolean isSchoolNotice() {
        return isSchoolNotice;
    }

    public void setSchoolNotice(boolean schoolNotice) {
        isSchoolNotice = schoolNotice;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * Teacher-list constructor; classList stays null, so type must not be 1 here.
     */
    public ClassListAdapter(int type, Context context, List<TeacherInfo> list) {
        super();
        this.type = type;
        this.context = context;
        this.teacherList = list;
    }

    /**
     * Class-list constructor; type keeps its default 0 until setType(1) is called, and until then
     * getCount would read the null teacherList.
     */
    public ClassListAdapter(Context context, List<SchoolClass> list) {
        super();
        this.context = context;
        this.classList = list;
    }

    @Override
    public int getCount() {
        return 1==type?classList.size():teacherList.size();
    }

    @Override
    public Object getItem(int position) {
        return 1==type?classList.get(position):teacherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
            // Views are inflated and looked up only for new rows; recycled rows return their
            // cached holder from the tag.
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.act_chosetype_listitem, null);
                viewHolder.label = (TextView) convertView.findViewById(R.id.act_chosetype_listitem_name);
                viewHolder.job = (TextView) convertView.findViewById(R.id.act_chosetype_listitem_job);
                viewHolder.checkbox = (ImageView) convertView.findViewById(R.id.act_chosetype_listitem_checkbox);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        // Example with isSchoolNotice true and subType 2: a class whose final name is X shows
        // X家长和老师, the row whose class name is 全员教职工 keeps that plain name, and row 0 always shows
        // its own class name.
        if (1 == type) {
                if (isSchoolNotice) {
                    if (position == 0) {
                        viewHolder.label.setText(classList.get(position).getClassName());
                    } else {
                        if (1==subType) {
                            viewHolder.label.setText(classList.get(position).getFinalClassName());
                        } else {
                            if (TextUtils.equals("全员教职工", classList.get(position).getClassName())) {
                                viewHolder.label.setText(classList.get(position).getClassName());
                            } else {
                                viewHolder.label.setText(classList.get(position).getFinalClassName()+"家长和老师");
                            }
                        }
                    }
                } else {
                    viewHolder.label.setText(classList.get(position).getFinalClassName());
                }
            } else {
                viewHolder.label.setText(teacherList.get(position).getUserName());
                viewHolder.job.setText(teacherList.get(position).getRoleName());
                viewHolder.job.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind, so a recycled view posts for the row it now
            // shows and not for the row it showed before.
            final ImageView checkbox = viewHolder.checkbox;
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean b = false;
                    Long id;
                    String name;
                    if (1 == type) {
                        //判断是否选中
                        if (checkbox.isSelected()) {
                            b = false;
                        } else {
                            b = true;
                        }
                        // Only the model is updated here and the checkbox view is not touched; the
                        // view follows the model on the next getView, for example after
                        // notifyDataSetChanged.
                        classList.get(position).setSelected(b);
                        id = classList.get(position).getClassId();

                            // The names mirror the label rules above, except that row 0 reports 全选
                            // instead of its class name.
                            if (isSchoolNotice) {
                                if (position == 0) {
                                    name = "全选";
                                } else {
                                    if (1 == subType) {
                                        name = classList.get(position).getFinalClassName();
                                    } else {
                                        if (TextUtils.equals("全员教职工", classList.get(position).getClassName())) {
                                            name = classList.get(position).getClassName();
                                        } else {
                                            name = classList.get(position).getFinalClassName() + "家长和老师";
                                        }
                                    }
                                }
                            } else {
                                name = classList.get(position).getFinalClassName();

                            }

                    } else {
                        // Teacher rows leave the model unchanged and b stays false; the name has
                        // the form userName(roleName).
                        id = teacherList.get(position).getUserId();
                        name = teacherList.get(position).getUserName() + "(" + teacherList.get(position).getRoleName() + ")";
                    }

                    // The third field is always 0 here, while MemberExpandableAdapter passes its
                    // basePosition in that slot.
                    EventBus.getDefault().post(new ClassMaterEvent(position, parentPosition, 0, name, id, b));
                }
            });

            // The selected state is reapplied from the model so that a recycled view does not keep
            // the previous row's check.
            if (1 == type) {
                if (classList.get(position).isSelected()) {
                    viewHolder.checkbox.setSelected(true);
                } else {
                    viewHolder.checkbox.setSelected(false);
                }
            } else {
                if (teacherList.get(position).isSelected()) {
                    viewHolder.checkbox.setSelected(true);
                } else {
                    viewHolder.checkbox.setSelected(false);
                }
            }
        return convertView;
    }

    private final class ViewHolder {
        TextView label,job;
        ImageView checkbox;
    }

}
