/*
 * Runs school network calls for two kinds of view: employee and teacher lists for an ISchoolView,
 * and leaving a school or class for an ILeaveSchoolView. Each method can show a wait dialog, then
 * builds a SchoolModel service, subscribes on an IO thread and observes on the main thread. When
 * the call ends it dismisses the dialog and either updates the view or hands the error code and
 * message to ExceptionProcessor; it skips both when the view is destroyed. Each constructor sets
 * only one of the two view fields, so callers must use only the methods that match that view.
 */
package com.welbera.cicada.business.contact.presenter;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.Staff;
import com.welbera.cicada.business.contact.domain.SchoolEmployee;
import com.welbera.cicada.business.contact.model.SchoolModel;
import com.welbera.cicada.business.contact.view.ILeaveSchoolView;
import com.welbera.cicada.business.contact.view.ISchoolView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolPresenter extends BasePresenter {

    /**
     * Set only by the ISchoolView constructor. employeeList and getUserClassTeachers dereference
     * it, so they need an instance built that way.
     */
    private ISchoolView schoolView;

    /**
     * Set only by the ILeaveSchoolView constructor and used by leaveSchool and leaveClass.
     */
    private ILeaveSchoolView leaveSchoolView;

    public SchoolPresenter(ISchoolView schoolView) {
        this.schoolView = schoolView;
    }

    public SchoolPresenter(ILeaveSchoolView leaveSchoolView) {
        this.leaveSchoolView = leaveSchoolView;
    }

    /**
     * Fetches page 1 of a school's staff with up to 1000 rows. The request body is empty because
     * the school and paging values travel in the URL.
     */
    public void employeeList(final boolean showDialog, long schoolId) {
        if (showDialog) {
            schoolView.showWaitDialog();
        }
        // Paging and school are passed as extra URL parameters
        String urlParams = "&schoolId=" + String.valueOf(schoolId) + "&pageIndex=1&pageSize=1000";
        // For example, schoolId 12 gives the suffix "&schoolId=12&pageIndex=1&pageSize=1000".
        SchoolModel schoolModel = RetrofitUtils.createUrlParamsService(SchoolModel.class, urlParams);

        Subscription subscription = schoolModel.employeeList(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Staff>() {
                    @Override
                    public void onSuccess(Staff data) {
                        if (!schoolView.isDestroy()) {
                            // On success the dialog is dismissed even when showDialog was false.
                            schoolView.dismissWaitDialog();
                            // When the row list is empty, showEmployee is not called, so the view
                            // gets no callback for an empty result.
                            if (ListUtils.isNotEmpty(data.getRows())) {
                                schoolView.showEmployee(data.getRows());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!schoolView.isDestroy()) {
                            schoolView.dismissWaitDialog();
                            // The server code and message go to ExceptionProcessor, and the view
                            // itself gets no failure callback.
                            ExceptionProcessor.handleException(code, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Removes a child from a school for a given leave reason. childId and schoolId are sent as
     * strings, while leaveReasonId is passed as a long.
     */
    public void leaveSchool(final boolean showDialog, long schoolId, long childId, long leaveReasonId) {
        if (showDialog) {
            leaveSchoolView.showWaitDialog();
        }
        SchoolModel schoolModel = RetrofitUtils.createService(SchoolModel.class);
        Subscription subscription = schoolModel.leaveSchool(new Request.Builder().withParam("childId", String.valueOf(childId))
                .withParam("leaveReasonId", leaveReasonId).withParam("schoolId", String.valueOf(schoolId))
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty data) {
                        if (!leaveSchoolView.isDestroy()) {
                            leaveSchoolView.dismissWaitDialog();
                            // false tells the shared callback that a school, not a class, was
                            // left; leaveClass passes true.
                            leaveSchoolView.leaveSchoolSuccess(false);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!leaveSchoolView.isDestroy()) {
                            leaveSchoolView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Follows the same flow as leaveSchool but sends classId instead of leaveReasonId, with every
     * id converted to a string.
     */
    public void leaveClass(final boolean showDialog, long classId, long childId, long schoolId) {
        if (showDialog) {
            leaveSchoolView.showWaitDialog();
        }
        SchoolModel schoolModel = RetrofitUtils.createService(SchoolModel.class);
        Subscription subscription = schoolModel.leaveClass(new Request.Builder().withParam("childId", String.valueOf(childId))
                .withParam("schoolId", String.valueOf(schoolId))
                .withParam("classId", String.valueOf(classId))
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty data) {
                        if (!leaveSchoolView.isDestroy()) {
                            leaveSchoolView.dismissWaitDialog();
                            // true marks the class case for the shared leaveSchoolSuccess
                            // callback.
                            leaveSchoolView.leaveSchoolSuccess(true);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!leaveSchoolView.isDestroy()) {
                            leaveSchoolView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Lists the staff linked to the given classes. classIds is sent as one string and role is sent
     * as userType in the body, while the school and paging go into the URL as in employeeList.
     */
    public void getUserClassTeachers(final boolean showDialog, long schoolId, String classIds, int role) {
        if (showDialog) {
            schoolView.showWaitDialog();
        }

        // Uses the same suffix as employeeList, so results are capped at 1000 rows on page 1.
        String urlParams = "&schoolId=" + String.valueOf(schoolId) + "&pageIndex=1&pageSize=1000";
        SchoolModel schoolModel = RetrofitUtils.createUrlParamsService(SchoolModel.class, urlParams);

        Subscription subscription = schoolModel.getUserClassTeacgers(new Request.Builder().withParam("classIds", classIds).withParam("userType", role).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SchoolEmployee>() {
                    @Override
                    public void onSuccess(SchoolEmployee data) {
                        if (!schoolView.isDestroy()) {
                            schoolView.dismissWaitDialog();
                            // An empty result again produces no view call.
                            if (ListUtils.isNotEmpty(data.getRows())) {
                                schoolView.showSchoolEmployee(data.getRows());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!schoolView.isDestroy()) {
                            schoolView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
