/*
 * Drives the teacher daily-attendance screens: the school's list for a date, a change to one
 * teacher's record state, and one teacher's punch records. Each request runs on the io scheduler,
 * delivers on the main thread and is registered through addSubscription. The two constructors set
 * different view fields, and the ones they skip stay null. Methods must therefore be called only
 * on an instance built with the matching views: getSchoolAttendance and updateTeacherRecordState
 * need the first constructor, and getTeacherCardRecordList needs the second. Two helpers map a
 * punch flag to a drawable and find a teacher's index in a list.
 */
package com.welbera.cicada.business.attendance_teacher.presenter;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacher;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacherResponse;
import com.welbera.cicada.business.attendance_teacher.model.AttendanceTeacherModel;
import com.welbera.cicada.business.attendance_teacher.view.IAttendanceTeacherRecordView;
import com.welbera.cicada.business.attendance_teacher.view.IAttendanceTeacherView;
import com.welbera.cicada.business.attendance_teacher.view.IUpdateTeacherAttendanceStateView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendanceTeacherPresenter extends BasePresenter {

    private Context context;
    private AttendanceTeacherModel attendanceTeacherModel;
    private IAttendanceTeacherView attendanceTeacherView;
    private IAttendanceTeacherRecordView attendanceTeacherRecordView;
    private IUpdateTeacherAttendanceStateView updateTeacherAttendanceStateView;

    /**
     * Sets the list view and the update view only; attendanceTeacherRecordView stays null.
     */
    public AttendanceTeacherPresenter(Context context, IAttendanceTeacherView attendanceTeacherView, IUpdateTeacherAttendanceStateView updateTeacherAttendanceStateView) {
        this.context = context;
        this.attendanceTeacherView = attendanceTeacherView;
        this.updateTeacherAttendanceStateView = updateTeacherAttendanceStateView;
        attendanceTeacherModel = RetrofitUtils.createService(AttendanceTeacherModel.class);
    }

    /**
     * Sets only the record view, so the list and update methods cannot be used on this instance.
     */
    public AttendanceTeacherPresenter(Context context, IAttendanceTeacherRecordView attendanceTeacherRecordView) {
        this.context = context;
        this.attendanceTeacherRecordView = attendanceTeacherRecordView;
        attendanceTeacherModel = RetrofitUtils.createService(AttendanceTeacherModel.class);
    }

    /**
     * The same state value is sent to the server and then used to choose which view method shows
     * the result.
     */
    public void getSchoolAttendance(long schoolId, long requestDate, boolean showDialog, int state) {
        if (showDialog) {
            attendanceTeacherView.showWaitDialog();
        }

        Subscription subscription = attendanceTeacherModel.queryTeacherDetailBySchoolId(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("requestDate", requestDate)
                .withParam("state", state)
                .build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<AttendanceTeacherResponse>() {
                    @Override
                    public void onSuccess(AttendanceTeacherResponse response) {
                        if (!attendanceTeacherView.isDestroy()) {
                            attendanceTeacherView.dismissWaitDialog();
                            // A null or empty list becomes a new empty list, so the view always
                            // receives a non-null list.
                            List<AttendanceTeacher> attendanceTeachers = response.getTeacherAttendanceList();
                            if (ListUtils.isEmpty(attendanceTeachers)) {
                                attendanceTeachers = new ArrayList<>();
                            }
                            // State 0 goes to the going-to-work display and any other value, such
                            // as 1, goes to the getting-off-work display.
                            if (state == 0) {

                                attendanceTeacherView.showGotoWorkAttendanceData(response.isAllowMode(), attendanceTeachers);
                            } else {
                                attendanceTeacherView.showGetOffWorkAttendanceData(response.isAllowMode(), attendanceTeachers);
                            }
                        }
                    }


                    @Override
                    public void onFailure(String code, String message) {
                        if (!attendanceTeacherView.isDestroy()) {
                            // The view is told of the failure before the dialog is closed, then
                            // ExceptionProcessor handles the code and message.
                            attendanceTeacherView.getAttendanceFailed();
                            attendanceTeacherView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, message);
                        }

                    }
                });
        addSubscription(subscription);

    }

    /**
     * @param requestDate 考勤时间
     * @param state       0上班 1下班
     */
    public void updateTeacherRecordState(long state, long teacherId, long requestDate, int type, long schoolId) {
        updateTeacherAttendanceStateView.showWaitDialog();

        Subscription subscription = attendanceTeacherModel.updateTeacherRecordState(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("requestDate", requestDate)
                .withParam("state", state)
                .withParam("teacherId", teacherId)
                .withParam("type", type).build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<AttendanceTeacher>() {
                    @Override
                    public void onSuccess(AttendanceTeacher response) {
                        if (!updateTeacherAttendanceStateView.isDestroy()) {
                            updateTeacherAttendanceStateView.dismissWaitDialog();
                            // The updated entry from the server is handed over as-is, with no null
                            // check here.
                            updateTeacherAttendanceStateView.updateAttendanceSuccess(response);
                        }
                    }


                    @Override
                    public void onFailure(String code, String message) {
                        if (!updateTeacherAttendanceStateView.isDestroy()) {
                            updateTeacherAttendanceStateView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, message);
                        }

                    }
                });
        addSubscription(subscription);

    }

    /**
     * @param requestDate
     * @param state       0上班 1下班
     */
    public void getTeacherCardRecordList(long schoolId, long requestDate, long teacherId, int state) {
        attendanceTeacherRecordView.showWaitDialog();

        Subscription subscription = attendanceTeacherModel.getTeacherCardRecordList(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("requestDate", requestDate)
                .withParam("state", state)
                .withParam("teacherId", teacherId).build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<AttendanceTeacher>>() {
                    @Override
                    public void onSuccess(List<AttendanceTeacher> response) {
                        if (!attendanceTeacherRecordView.isDestroy()) {
                            attendanceTeacherRecordView.dismissWaitDialog();
                            List<AttendanceTeacher> attendanceTeachers = response;
                            if (ListUtils.isEmpty(attendanceTeachers)) {
                                attendanceTeachers = new ArrayList<>();
                            }
                            attendanceTeacherRecordView.showAttendanceTeacherRecord(attendanceTeachers);
                        }
                    }


                    @Override
                    public void onFailure(String code, String message) {
                        if (!attendanceTeacherRecordView.isDestroy()) {
                            attendanceTeacherRecordView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, message);
                        }

                    }
                });
        addSubscription(subscription);

    }

    /**
     * Chooses the punched-card drawable for true and the unpunched one for false.
     */
    public int getAttendanceStatusRes(boolean state) {
        int resId;
        if (state) {
            resId = R.drawable.icon_attendance_status_punch_card;
        } else {
            resId = R.drawable.icon_attendance_status_unpunch_card;
        }
        return resId;
    }

    /**
     * Scans the list in order and returns the index of the first entry whose userId equals
     * attendanceInfo's. It returns -1 for a null or empty list or when nothing matches; for
     * example, ids [5, 9, 9] searched for 9 give 1.
     */
    public int getAttndanceposition(AttendanceTeacher attendanceInfo, List<AttendanceTeacher> attendanceInfoList) {
        int position = -1;
        if (ListUtils.isNotEmpty(attendanceInfoList)) {
            for (int i = 0; i < attendanceInfoList.size(); i++) {
                AttendanceTeacher attendanceInfo1 = attendanceInfoList.get(i);
                if (attendanceInfo.getUserId() == attendanceInfo1.getUserId()) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }
}
