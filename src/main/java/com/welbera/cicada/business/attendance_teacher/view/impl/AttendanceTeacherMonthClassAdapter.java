/*
 * Binds each row of a teacher list to an AttendanceTeacherMonthBean, writing the name and four
 * counts into text views of the row layout given to the constructor. Compared with the card
 * adapter, it also fills a required-count column and the column whose id mentions exceptions.
 * CommonAdapter calls convert once for each bound row, passing the bean at that position.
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
public class AttendanceTeacherMonthClassAdapter extends
    CommonAdapter<AttendanceTeacherMonthBean> {

  private Context context;

  public AttendanceTeacherMonthClassAdapter(Context context, int layoutId,
      List<AttendanceTeacherMonthBean> attendanceTeacherMonthInfoList) {
    super(context, layoutId, attendanceTeacherMonthInfoList);
    this.context = context;
  }

  @Override
  protected void convert(ViewHolder holder,
      AttendanceTeacherMonthBean attendanceTeacherMonthInfo, int position) {
    //教师姓名
    holder.setText(R.id.textViewTeacherName, attendanceTeacherMonthInfo.getUserName());
    holder.setText(R.id.textViewAttendanceCount,
        attendanceTeacherMonthInfo.getAttendanceCount() + "");
    // The exception column is filled from getWorkingHoursCount, so what that column shows depends
    // on this getter.
    holder.setText(R.id.textViewAttendanceException,
        attendanceTeacherMonthInfo.getWorkingHoursCount() + "");
    // The required column shows getTotalAttendanceCount. A bean with total 22, attendance 20 and
    // absence 2 shows 22, 20 and 2 in the required, attendance and no-attendance views.
    holder.setText(R.id.textViewRequiredCount,
        attendanceTeacherMonthInfo.getTotalAttendanceCount() + "");
    holder.setText(R.id.textViewNoAttendance, attendanceTeacherMonthInfo.getAbsenceCount() + "");
  }

}
