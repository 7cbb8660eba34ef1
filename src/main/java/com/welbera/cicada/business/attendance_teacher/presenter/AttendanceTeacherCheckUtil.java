package com.welbera.cicada.business.attendance_teacher.presenter;

import android.content.Context;
import android.view.View;

import com.welbera.cicada.R;
import com.welbera.cicada.business.attendance_child.presenter.AttendanceCheckUtil;
import com.welbera.cicada.business.attendance_child.view.IAttendanceCheckInterface;

/**
 * Bottom sheet for changing a teacher's attendance by hand: 已打卡 (state 0) or 未打卡 (state 1).
 * No row is ticked and every pick is reported, so the caller compares it with the teacher's
 * current state itself.
 */
public class AttendanceTeacherCheckUtil extends AttendanceCheckUtil {

    private static final int[] TEACHER_STATES = {0, 1};
    private static final String[] TEACHER_STATE_NAMES = {"已打卡", "未打卡"};
    private static final int[] TEACHER_STATE_ICONS = {R.drawable.icon_attendance_status_punch_card,
            R.drawable.icon_attendance_status_unpunch_card};

    /**
     * @param parentView any view of the screen the sheet opens over
     */
    public AttendanceTeacherCheckUtil(Context context, View parentView, IAttendanceCheckInterface checkInterface) {
        super(context, parentView, checkInterface, TEACHER_STATES, TEACHER_STATE_NAMES, TEACHER_STATE_ICONS, NO_STATE);
    }
}
