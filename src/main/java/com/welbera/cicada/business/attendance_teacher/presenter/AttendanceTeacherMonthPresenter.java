/*
 * Drives the teacher monthly statistics screen through three asynchronous requests: a paged
 * monthly query, a read of the school's attendance rule and a write of that rule. Each request is
 * built with Request.Builder, runs on the io scheduler and delivers its result on the Android main
 * thread. It is registered with addSubscription from BasePresenter. Every callback first checks
 * teacherMonthView.isDestroy(), so a view that is gone is never touched.
 */
package com.welbera.cicada.business.attendance_teacher.presenter;

import android.content.Context;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceMonthRule;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacherMonthInfo;
import com.welbera.cicada.business.attendance_teacher.model.AttendanceTeacherModel;
import com.welbera.cicada.business.attendance_teacher.view.IAttendanceTeacherMonthView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendanceTeacherMonthPresenter extends BasePresenter {

    private Context context;
    /**
     * Created once in the constructor and reused by the monthly query; the two rule methods build
     * their own service instead.
     */
    private AttendanceTeacherModel teacherModel;

    private IAttendanceTeacherMonthView teacherMonthView;

    private int requestTime = 0;

    public AttendanceTeacherMonthPresenter(Context context, IAttendanceTeacherMonthView teacherMonthView) {
        this.teacherMonthView = teacherMonthView;
        this.context = context;
        teacherModel = RetrofitUtils.createService(AttendanceTeacherModel.class);
    }

    /**
     * The dialog is shown only when showDialog is true, but both callbacks dismiss it either way.
     * For example, page 2 with pageSize 20 sends exactly those values, with startDate and endDate
     * passed through unchanged.
     */
    public void getAttendanceTeacherMonthData(boolean showDialog, long startDate, long endDate, int page, int pageSize, long schoolId) {
        if (showDialog) {
            teacherMonthView.showWaitDialog();
        }
        Subscription subscription = teacherModel.queryTeacherMonthDetailBySchoolId(new Request.Builder()
                .withParam("startDate", startDate)
                .withParam("endDate", endDate)
                .withParam("schoolId", schoolId)
                .withParam("page", page)
                .withParam("pageSize", pageSize).build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<AttendanceTeacherMonthInfo>() {
                    @Override
                    public void onSuccess(AttendanceTeacherMonthInfo teacherMonthInfos) {
                        // Without this guard a late response could call into a view that has
                        // already been torn down.
                        if (!teacherMonthView.isDestroy()) {
                            teacherMonthView.dismissWaitDialog();
                            // If the response or its rows are null, the dialog is closed but the
                            // view gets neither data nor a failure call.
                            if (teacherMonthInfos != null&&teacherMonthInfos.getRows()!=null) {
                                teacherMonthView.getTeacherAttendanceMonth(teacherMonthInfos.getRows(), teacherMonthInfos.getConditions().getAttendanceType());
                            }
                        }
                    }


                    @Override
                    public void onFailure(String code, String message) {
                        if (!teacherMonthView.isDestroy()) {
                            // Tells the view of the failure before closing the dialog, then hands
                            // code and message to ExceptionProcessor for common handling.
                            teacherMonthView.getAttendanceFailed();
                            teacherMonthView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, message);
                        }

                    }
                });
        // Registering the subscription with the base presenter ties it to whatever lifecycle
        // handling BasePresenter does.
        addSubscription(subscription);

    }

    /**
     * kidscare/saas/attendanceSchoolConfig/teacher
     *
     * @param schoolId
     */
    public void queryMonthAttendanceRule(long schoolId) {


        // Builds a new service whose URL parameters carry the school id; for schoolId 42 the
        // suffix is "&schoolId=42". This request shows no wait dialog.
        Subscription subscription = RetrofitUtils.createUrlParamsService(AttendanceTeacherModel.class, "&schoolId=" + schoolId)
                .queryTeacherMonthRule(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<AttendanceMonthRule>() {
                    @Override
                    public void onSuccess(AttendanceMonthRule teacherMonthInfos) {
                        if (!teacherMonthView.isDestroy()) {
                            // Only the attendance type is passed on; the rest of the response is
                            // not used.
                            teacherMonthView.getAttendanceMonthRule(teacherMonthInfos.getAttendanceType());
                        }
                    }


                    @Override
                    public void onFailure(String code, String message) {
                        if (!teacherMonthView.isDestroy()) {
                            // On failure the view gets no callback; the only handling is
                            // ExceptionProcessor.
                            ExceptionProcessor.handleException(code, message);
                        }

                    }
                });
        addSubscription(subscription);

    }

    /**
     * kidscare/saas/attendanceSchoolConfig/teacher/set
     *
     * @param schoolId
     */
    public void setMonthAttendanceRule(int attendanceType, long schoolId) {


        // Sends schoolId in the URL suffix and in the body, with attendanceType in the body only.
        Subscription subscription = RetrofitUtils.createUrlParamsService(AttendanceTeacherModel.class, "&schoolId=" + schoolId)
                .setTeacherMonthAttendanceRule(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .withParam("attendanceType", attendanceType)
                        .build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!teacherMonthView.isDestroy()) {
                            // The empty response carries no data, so the view learns only that the
                            // rule was saved.
                            teacherMonthView.setAttendanceRuleSuccess();
                        }
                    }


                    @Override
                    public void onFailure(String code, String message) {
                        if (!teacherMonthView.isDestroy()) {
                            ExceptionProcessor.handleException(code, message);
                        }

                    }
                });
        addSubscription(subscription);

    }
}
