/*
 * Loads a class's parents, teachers and students over the network for an IClassView, and works out
 * the user's role type in a school from locally stored data. Each load method builds a request
 * that carries only the class id, runs it on the IO scheduler, and delivers the result on the main
 * thread. The view then gets a non-null list, or the error goes to ExceptionProcessor, and both
 * are skipped once the view reports it is destroyed. The converter and the role lookup run
 * synchronously and make no network calls.
 */
package com.welbera.cicada.business.contact.presenter;

import android.content.Context;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.model.ClassModel;
import com.welbera.cicada.business.contact.view.IClassView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassPresenter extends BasePresenter {
    private IClassView classView;
    /**
     * Used only to reach preferences and the contacts database in getTeacherRoleType.
     */
    private Context mContext;
    private ClassModel model;

    public ClassPresenter(Context context, IClassView classView) {
        this.mContext = context;
        this.classView = classView;
        // The Retrofit service is built once per presenter and shared by all three load methods.
        model = RetrofitUtils.createService(ClassModel.class);
    }

    /**
     * Fetches the parents of classId. A wait dialog is shown first only when isDialog is true, but
     * the response path dismisses it either way.
     */
    public void parents(boolean isDialog, long classId) {
        if (isDialog)
            classView.showWaitDialog();
        // The work runs on the IO scheduler and the callbacks on the main thread, so the view is
        // only touched from the UI thread.
        Subscription subscription = model.parents(new Request.Builder().withParam("classId", classId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ContextUserInfo>>() {
                    @Override
                    public void onSuccess(List<ContextUserInfo> contactUserInfoList) {

                        // Responses that arrive after the view is destroyed are dropped, errors
                        // included, so nothing touches a screen that is gone.
                        if (!classView.isDestroy()) {
                            classView.dismissWaitDialog();
                            // A null or empty response becomes a fresh empty list, so the view
                            // never receives null.
                            if (ListUtils.isEmpty(contactUserInfoList)) {
                                contactUserInfoList = new ArrayList<>();
                            }
                            classView.showParentList(contactUserInfoList);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        if (!classView.isDestroy()) {
                            classView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errCode, errMsg);
                        }
                    }
                });

        addSubscription(subscription);

    }

    /**
     * Same flow as parents, but for the class's teachers, and the result goes to showTeacherList.
     */
    public void teachers(boolean isDialog, long classId) {
        if (isDialog) {
            classView.showWaitDialog();
        }
        Subscription subscription = model.teachers(new Request.Builder().withParam("classId", classId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ContextUserInfo>>() {
                    @Override
                    public void onSuccess(List<ContextUserInfo> contactUserInfoList) {

                        if (!classView.isDestroy()) {
                            classView.dismissWaitDialog();
                            if (ListUtils.isEmpty(contactUserInfoList)) {
                                contactUserInfoList = new ArrayList<>();
                            }
                            classView.showTeacherList(contactUserInfoList);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        if (!classView.isDestroy()) {
                            classView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errCode, errMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Same flow again for students. The list holds ChildInfo, which transChildInfo2UserInfo can
     * turn into ContextUserInfo entries.
     */
    public void students(boolean isDialog, long classId) {
        if (isDialog) {
            classView.showWaitDialog();
        }
        Subscription subscription = model.students(new Request.Builder().withParam("classId", classId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ChildInfo>>() {
                    @Override
                    public void onSuccess(List<ChildInfo> contactUserInfoList) {

                        if (!classView.isDestroy()) {
                            classView.dismissWaitDialog();
                            if (ListUtils.isEmpty(contactUserInfoList)) {
                                contactUserInfoList = new ArrayList<>();
                            }
                            classView.showStudentList(contactUserInfoList);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        if (!classView.isDestroy()) {
                            classView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errCode, errMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Copies only the child name and icon into new ContextUserInfo objects and keeps the input
     * order. A null or empty input yields an empty list, never null. For example, two students
     * give two entries whose other fields stay unset.
     */
    public List<ContextUserInfo> transChildInfo2UserInfo(List<ChildInfo> students) {
        List<ContextUserInfo> contextUserInfoList = new ArrayList<>();
        if (ListUtils.isNotEmpty(students)) {
            for (ChildInfo info : students) {
                ContextUserInfo contextUserInfo = new ContextUserInfo();
                contextUserInfo.setUserName(info.getChildName());
                contextUserInfo.setUserIcon(info.getChildIcon());
                contextUserInfoList.add(contextUserInfo);
            }
        }
        return contextUserInfoList;
    }

    /**
     * Returns the user's role type for schoolId. It prefers the per-school entry in the cached
     * context and falls back to the role type from the login response.
     */
    public int getTeacherRoleType(Long schoolId) {
        int roleType = 0;
        LoginResponse userInfo = (LoginResponse) PreferencesUtil.getPreferences(mContext, "user_info");
        ContextInfo contextInfo = DBContactsHelper.getInstance(mContext).getContextInfo();
        if (contextInfo != null) {
            List<ContextSchoolInfo> schoolInfoList = contextInfo.getSchoolDetailList();
            if (ListUtils.isNotEmpty(schoolInfoList)) {
                for (ContextSchoolInfo schoolInfo : schoolInfoList) {
                    // Compares primitive values because == on two Long objects checks identity.
                    // The first matching school wins, and if the list is non-empty but has no
                    // match, roleType stays 0 with no fallback. Example: schools with ids 5 and 7
                    // and role types 2 and 3 give 3 for schoolId 7 and 0 for schoolId 9.
                    if (schoolInfo.getSchoolInfo().getSchoolId().longValue() == schoolId.longValue()) {
                        roleType = schoolInfo.getRoleType();
                        break;
                    }
                }
            } else {
                // An empty school list falls back to the role type stored at login.
                roleType = userInfo.getLiteUserContext().getRoleType();
            }
        } else {
            // The same fallback applies when no context is cached in the database.
            roleType = userInfo.getLiteUserContext().getRoleType();
        }
        return roleType;
    }
}
