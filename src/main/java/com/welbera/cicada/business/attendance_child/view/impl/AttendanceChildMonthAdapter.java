/*
 * Binds per-class monthly child attendance records to rows in one of two modes chosen by type.
 * Mode 0 shows normal, absence, personal-leave and sick-leave values as percentages with the arrow
 * hidden. Any other value shows raw counts, and setShowIvRight then decides whether the row gets a
 * right arrow and a 10dp right margin.
 */
package com.welbera.cicada.business.attendance_child.view.impl;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.welbera.cicada.R;
import com.welbera.cicada.business.attendance_child.domain.AttendanceChildMonthRecord;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DeviceUtils;

import java.util.List;

public class AttendanceChildMonthAdapter extends CommonAdapter<AttendanceChildMonthRecord> {
    private Context context;
    //0--代表按百分比显示数据；1--代表按次数显示数据
    private int type=0;
    /**
     * Read only in count mode; in percentage mode the arrow is always hidden whatever this holds.
     */
    private boolean isShow=false;

    public AttendanceChildMonthAdapter(Context context, int layoutId, List<AttendanceChildMonthRecord> attendanceTeacherMonthInfoList) {
        super(context, layoutId, attendanceTeacherMonthInfoList);
        this.context=context;
    }

    /**
     * Only 0 selects percentages; every other value falls into the count branch of convert.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setShowIvRight(boolean show){
        isShow=show;
    }

    @Override
    protected void convert(ViewHolder holder, AttendanceChildMonthRecord attendanceTeacherMonthInfo, int position) {
        holder.setText(R.id.tv_class_name,attendanceTeacherMonthInfo.getClassName());
        // Percent mode appends "%" to each value, while count mode shows the plain number via
        // string concatenation.
        if (type==0){
            holder.setText(R.id.tv_attendance_count,attendanceTeacherMonthInfo.getNormalPer()+"%");
            holder.setText(R.id.tv_absence_count,attendanceTeacherMonthInfo.getAbsencePer()+"%");
            holder.setText(R.id.tv_affair_leave,attendanceTeacherMonthInfo.getPersonalPer()+"%");
            holder.setText(R.id.tv_sick_leave,attendanceTeacherMonthInfo.getSickPer()+"%");
            holder.setVisible(R.id.iv_next,false);

        }else {
            holder.setText(R.id.tv_attendance_count,attendanceTeacherMonthInfo.getNormalNum()+"");
            holder.setText(R.id.tv_absence_count,attendanceTeacherMonthInfo.getAbsenceNum()+"");
            holder.setText(R.id.tv_affair_leave,attendanceTeacherMonthInfo.getPersonalLeave()+"");
            holder.setText(R.id.tv_sick_leave,attendanceTeacherMonthInfo.getSickLeave()+"");
            // With the arrow shown, the item's right margin is set to 10dp converted to pixels.
            // This assumes the item's layout params are RecyclerView.LayoutParams.
            if (isShow){
                LinearLayout item= (LinearLayout) holder.getView(R.id.ll_attendanct_item);
                RecyclerView.LayoutParams  params= (RecyclerView.LayoutParams) item.getLayoutParams();
                params.rightMargin= DeviceUtils.dip2Px(mContext,10);
                item.setLayoutParams(params);
                holder.setVisible(R.id.iv_next,true);
            }else {
                holder.setVisible(R.id.iv_next,false);
            }
        }
    }
}
