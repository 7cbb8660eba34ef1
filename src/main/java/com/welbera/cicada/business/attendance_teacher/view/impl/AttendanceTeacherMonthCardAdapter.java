/*
 * Fills each row of a teacher list from an AttendanceTeacherMonthBean, putting the name,
 * attendance count and absence count into three text views of the row layout given to the
 * constructor. The layout id and list go to CommonAdapter, which calls convert for each bound row
 * with the bean at that position.
 */
package com.welbera.cicada.business.attendance_teacher.view.impl;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacherMonthBean;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description : 月度统计老师适配器
 */
public class AttendanceTeacherMonthCardAdapter extends CommonAdapter<AttendanceTeacherMonthBean> {

  private Context context;

  public AttendanceTeacherMonthCardAdapter(Context context, int layoutId,
      List<AttendanceTeacherMonthBean> attendanceTeacherMonthInfoList) {
    super(context, layoutId, attendanceTeacherMonthInfoList);
    this.context = context;
  }

  @Override
  protected void convert(ViewHolder holder,
      AttendanceTeacherMonthBean attendanceTeacherMonthInfo, int position) {
    //教师姓名
    holder.setText(R.id.textViewTeacherName, attendanceTeacherMonthInfo.getUserName());
    // Concatenating with an empty string gives the count's string form, so a count of 12 is shown
    // as the text 12.
    holder.setText(R.id.textViewAttendanceCount,
        attendanceTeacherMonthInfo.getAttendanceCount() + "");
    holder.setText(R.id.textViewAbsenceCount, attendanceTeacherMonthInfo.getAbsenceCount() + "");
  }

}
