/*
 * Single callback that reports a check state for one list position.
 */
package com.welbera.cicada.business.attendance_child.view;

/**
 * 考勤成功或失败接口
 */

public interface IAttendanceCheckInterface {
    void checkState(int position);
}
