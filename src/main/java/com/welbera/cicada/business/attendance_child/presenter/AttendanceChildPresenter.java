/*
 * Fetches today's school-wide attendance summary and one class's list of children's card records,
 * and pushes the results into one of two views. Each constructor sets only its own view, so
 * getSchoolAttendance needs the IAttendanceChildView constructor and getClassAttendanceList needs
 * the IAttendanceChildDetailView one. Requests run on the io scheduler and deliver on the Android
 * main thread, where each callback first returns if its view is destroyed.
 */
package com.welbera.cicada.business.attendance_child.presenter;

import android.content.Context;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.attendance_child.domain.AttendanceChildStatistics;
import com.welbera.cicada.business.attendance_child.domain.AttendanceClassResponse;
import com.welbera.cicada.business.attendance_child.domain.AttendanceInfo;
import com.welbera.cicada.business.attendance_child.model.AttendanceChildModel;
import com.welbera.cicada.business.attendance_child.view.IAttendanceChildDetailView;
import com.welbera.cicada.business.attendance_child.view.IAttendanceChildView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendanceChildPresenter {
    private IAttendanceChildView attendanceChildView;
    private IAttendanceChildDetailView attendanceChildDetailView;
    /**
     * Both constructors create this once, and it is reused for every request.
     */
    private AttendanceChildModel model;
    private Context context;

    public AttendanceChildPresenter(Context context, IAttendanceChildView attendanceChildView) {
        this.context = context;
        this.attendanceChildView = attendanceChildView;
        model = RetrofitUtils.createService(AttendanceChildModel.class);
    }

    public AttendanceChildPresenter(Context context, IAttendanceChildDetailView attendanceChildDetailView) {
        this.context = context;
        this.attendanceChildDetailView = attendanceChildDetailView;
        model = RetrofitUtils.createService(AttendanceChildModel.class);
    }

    /**
     * 获取今日考勤
     *
     * @param schoolId
     * @param attendanceDate
     * @param isShowDialog
     */
    public void getSchoolAttendance(long schoolId, long attendanceDate, boolean isShowDialog) {
        // A silent refresh passes false, and the success and failure paths dismiss the dialog
        // regardless.
        if (isShowDialog) {
            attendanceChildView.showWaitDialog();
        }
        model.getSchoolAttendance(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("attendanceDate", attendanceDate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<AttendanceChildStatistics>() {

                    @Override
                    public void onSuccess(AttendanceChildStatistics attendanceChildStatistics) {
                        // The check comes first, so no dialog or view method runs after the screen
                        // is destroyed.
                        if (attendanceChildView.isDestroy()) {
                            return;
                        }
                        attendanceChildView.dismissWaitDialog();
                        // The statistics object is handed to the view as received, and none of its
                        // fields are checked here.
                        attendanceChildView.showAttendanceChildStatistics(attendanceChildStatistics);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (attendanceChildView.isDestroy()) {
                            return;
                        }
                        attendanceChildView.dismissWaitDialog();
                        // On failure this only closes the dialog and passes on the error; the view
                        // gets no failure callback, unlike in the month and class presenters.
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
    }

    /**
     * 根据班级查询今日刷卡宝宝
     *
     * @param schoolId
     * @param classId
     * @param attendanceDate
     */
    public void getClassAttendanceList(long schoolId, long classId, long attendanceDate) {
        // Unlike getSchoolAttendance there is no flag, so every call shows the wait dialog.
        attendanceChildDetailView.showWaitDialog();
        model.getClassAttendanceList(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("classId", classId)
                .withParam("attendanceDate", attendanceDate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<AttendanceClassResponse>() {

                    @Override
                    public void onSuccess(AttendanceClassResponse attendanceClassResponse) {
                        if (attendanceChildDetailView.isDestroy()) {
                            return;
                        }
                        attendanceChildDetailView.dismissWaitDialog();
                        // Only the child list from the response is used here; its class summary is
                        // not read by this screen.
                        List<AttendanceInfo> attendanceInfoList = attendanceClassResponse.getAttendanceInfo();

                        // An empty list, as ListUtils.isEmpty judges it, switches the screen to
                        // its no-data state instead of an empty detail list.
                        if (ListUtils.isEmpty(attendanceInfoList)) {
                            attendanceChildDetailView.showNoDataView();
                        } else {
                            attendanceChildDetailView.showAttendanceChildDetail(attendanceInfoList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (attendanceChildDetailView.isDestroy()) {
                            return;
                        }
                        attendanceChildDetailView.dismissWaitDialog();
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });


    }
}
