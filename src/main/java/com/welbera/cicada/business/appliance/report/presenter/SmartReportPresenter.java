/*
 * Presenter for the school-affairs statistics screens: each constructor binds one of four view
 * interfaces, and each request method sends a Retrofit call on the io scheduler, receives it on
 * the main thread, skips the update if the bound view is destroyed, then dismisses the wait dialog
 * and passes on the result or routes the error to ExceptionProcessor. Each request method only
 * works on an instance built with the view it reports to, because the other view fields stay null.
 * The school picker needs the SmartReportView constructor: initPopData fills schoolInfoList and
 * strPop from the local contacts database, and showPopWin then shows those names and reports the
 * picked school back. getPercentTxt is a standalone helper that builds styled summary text.
 */
package com.welbera.cicada.business.appliance.report.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.home.model.ApplianceHomeModel;
import com.welbera.cicada.business.appliance.report.domain.ChildCardRecord;
import com.welbera.cicada.business.appliance.report.domain.ChildWMYCardRecord;
import com.welbera.cicada.business.appliance.report.domain.TeacherAttendanceAnalysis;
import com.welbera.cicada.business.appliance.report.domain.TeacherCardRecord;
import com.welbera.cicada.business.appliance.report.model.ReportModel;
import com.welbera.cicada.business.appliance.report.view.ChildAttendanceDetailView;
import com.welbera.cicada.business.appliance.report.view.ChildAttendanceView;
import com.welbera.cicada.business.appliance.report.view.SmartReportView;
import com.welbera.cicada.business.appliance.report.view.TeacherAttendanceView;
import com.welbera.cicada.business.attendance_child.domain.AttendanceChildMonthInfo;
import com.welbera.cicada.business.attendance_child.domain.FullAttendanceBabyInfo;
import com.welbera.cicada.business.attendance_child.model.AttendanceChildModel;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CustomPopWindow;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 掌上园务 - 统计
 */

public class SmartReportPresenter extends BasePresenter {

    /**
     * Exactly one of these four view fields is set, by whichever constructor built the instance;
     * the rest stay null.
     */
    private SmartReportView smartReportView;
    private ChildAttendanceView childAttendanceView;
    private ChildAttendanceDetailView childAttendanceDetailView;
    private TeacherAttendanceView teacherAttendanceView;
    /**
     * Deduplicated schools from the contacts database; strPop[i] is the name of
     * schoolInfoList.get(i), which lets a popup position index both. Only the SmartReportView
     * constructor allocates this list.
     */
    private List<SchoolInfo> schoolInfoList;
    /**
     * Built from strPop on the first showPopWin call and reused on every later call.
     */
    private CustomPopWindow pop;
    /**
     * Names listed in the popup; null until initPopData finds at least one school.
     */
    private String[] strPop;

    public SmartReportPresenter(SmartReportView smartReportView) {
        this.smartReportView = smartReportView;
        schoolInfoList = new ArrayList<>();
    }

    public SmartReportPresenter(ChildAttendanceView view) {
        this.childAttendanceView = view;
    }

    public SmartReportPresenter(ChildAttendanceDetailView view) {
        this.childAttendanceDetailView = view;
    }

    public SmartReportPresenter(TeacherAttendanceView view) {
        this.teacherAttendanceView = view;
    }

    public void getSchoolOpenMenu(Long schoolId, String moduleCode) {
        // Unlike the other request methods, this one opens the wait dialog itself; the rest only
        // dismiss it in their callbacks.
        smartReportView.showWaitDialog();
        // schoolId and moduleCode travel as URL query parameters, not in a request body.
        Subscription subscription = RetrofitUtils.createUrlParamsService(ApplianceHomeModel.class,
                "&schoolId=" + schoolId + "&moduleCode=" + moduleCode).getSchoolOpenMenu()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<NotifyStatus>() {
                    @Override
                    public void onSuccess(NotifyStatus notifyStatus) {
                        // The response can arrive after the screen has closed, so the view is only
                        // touched while isDestroy() is false.
                        if (!smartReportView.isDestroy()) {
                            smartReportView.dismissWaitDialog();
                            // The view receives only the boolean from isB(), not the whole
                            // NotifyStatus.
                            smartReportView.schoolOpenMenu(notifyStatus.isB());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!smartReportView.isDestroy()) {
                            smartReportView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取月全勤
     */
    public void getAttendanceChildData(long schoolId, long startTime, long endTime, int pageIndex) {
        // Paging is fixed at 10 rows per page in the URL, with pageIndex chosen by the caller; the
        // time range goes in the request body.
        Subscription subscription = RetrofitUtils.createUrlParamsService(AttendanceChildModel.class,
                "&schoolId=" + schoolId + "&pageIndex=" + pageIndex + "&pageSize=10")
                .getAttendanceChildMonthList(new Request.Builder()
                        .withParam("startTime", startTime)
                        .withParam("endTime", endTime)
                        .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<AttendanceChildMonthInfo>() {
                    @Override
                    public void onSuccess(AttendanceChildMonthInfo attendanceChildMonthInfo) {
                        if (!childAttendanceView.isDestroy()) {
                            childAttendanceView.dismissWaitDialog();
                            // A null body is treated like a failure, so the view gets Faild()
                            // instead of a row list.
                            if (attendanceChildMonthInfo != null) {
                                childAttendanceView.getChildAttendanceSuccess(attendanceChildMonthInfo.getRows());
                            } else {
                                childAttendanceView.Faild();
                            }
                        }
                    }


                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!childAttendanceView.isDestroy()) {
                            childAttendanceView.dismissWaitDialog();
                            // Faild() is called before the error is handed to ExceptionProcessor.
                            childAttendanceView.Faild();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取全勤宝宝信息
     */
    public void getFullAttendanceBabyInfo(Long schoolId, Long month) {
        // schoolId and month both go in the body; the result is forwarded even if it is null.
        Subscription subscription = RetrofitUtils.createService(AttendanceChildModel.class)
                .getFullWorkBabyInfo(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .withParam("month", month)
                        .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<FullAttendanceBabyInfo>() {
                    @Override
                    public void onSuccess(FullAttendanceBabyInfo fullAttendanceBabyInfo) {
                        if (!childAttendanceView.isDestroy()) {
                            childAttendanceView.dismissWaitDialog();
                            childAttendanceView.getFullAttendanceBabyInfoSuccess(fullAttendanceBabyInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!childAttendanceView.isDestroy()) {
                            childAttendanceView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 根据日期 班级 获取卡片打卡记录
     */
    public void getChildCardRecord(long schoolId, long classId, long attendanceDate) {
        // All three keys (school, class, attendance day) go in the request body.
        Subscription subscription = RetrofitUtils.createService(ReportModel.class)
                .getChildCardRecord(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .withParam("classId", classId)
                        .withParam("attendanceDate", attendanceDate)
                        .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ChildCardRecord>() {
                    @Override
                    public void onSuccess(ChildCardRecord childCardRecord) {
                        if (!childAttendanceDetailView.isDestroy()) {
                            childAttendanceDetailView.dismissWaitDialog();
                            // A null record is ignored; the view only sees its dialog dismissed.
                            if (childCardRecord != null) {
                                childAttendanceDetailView.getChildCardRecord(childCardRecord);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!childAttendanceDetailView.isDestroy()) {
                            childAttendanceDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 按周月年获取打卡记录
     */
    public void getChildWMYCardRecord(long schoolId, long classId, long startTime, long endTime) {
        // schoolId goes in the URL, while class and time range go in the body. The result list is
        // passed on as received, with no null or empty check.
        Subscription subscription = RetrofitUtils.createUrlParamsService(ReportModel.class,
                "&schoolId=" + schoolId)
                .getChildWMYCardRecord(new Request.Builder()
                        .withParam("classId", classId)
                        .withParam("startTime", startTime)
                        .withParam("endTime", endTime)
                        .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ChildWMYCardRecord>>() {
                    @Override
                    public void onSuccess(List<ChildWMYCardRecord> mList) {
                        if (!childAttendanceDetailView.isDestroy()) {
                            childAttendanceDetailView.dismissWaitDialog();
                            childAttendanceDetailView.getChildWMYCardRecord(mList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!childAttendanceDetailView.isDestroy()) {
                            childAttendanceDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 获取教师考勤日报表数据
     */
    public void getTeacherAttendance(long schoolId, long startDate, long endDate) {
        // The daily teacher report is forwarded as received, with no paging.
        Subscription subscription = RetrofitUtils.createService(ReportModel.class)
                .getTeacherAttendance(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .withParam("startDate", startDate)
                        .withParam("endDate", endDate)
                        .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<TeacherCardRecord>>() {
                    @Override
                    public void onSuccess(List<TeacherCardRecord> mList) {
                        if (!teacherAttendanceView.isDestroy()) {
                            teacherAttendanceView.dismissWaitDialog();
                            teacherAttendanceView.getTeacherAttendanceSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!teacherAttendanceView.isDestroy()) {
                            teacherAttendanceView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取教师考勤周月年报表数据
     */
    public void getTeacherAttendanceReport(long schoolId, long startDate, long endDate, int page) {
        // Unlike the child month list, page and the fixed pageSize of 10 go in the body rather
        // than the URL.
        Subscription subscription = RetrofitUtils.createService(ReportModel.class)
                .getTeacherAttendanceReport(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .withParam("startDate", startDate)
                        .withParam("endDate", endDate)
                        .withParam("page", page)
                        .withParam("pageSize", 10)
                        .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<TeacherAttendanceAnalysis>() {
                    @Override
                    public void onSuccess(TeacherAttendanceAnalysis analysis) {
                        if (!teacherAttendanceView.isDestroy()) {
                            teacherAttendanceView.dismissWaitDialog();
                            // A null analysis is treated like a failure, so Faild() runs instead
                            // of delivering rows.
                            if (analysis != null) {
                                teacherAttendanceView.getTeacherAttendanceWMYReport(analysis.getRows());
                            } else {
                                teacherAttendanceView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!teacherAttendanceView.isDestroy()) {
                            teacherAttendanceView.dismissWaitDialog();
                            teacherAttendanceView.Faild();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取所有学校列表（去重）
     */
    private List<SchoolInfo> getSchoolClass(Context context) {
        // If no ContextInfo is stored, this returns null and leaves schoolInfoList with whatever
        // it held before.
        ContextInfo contextInfo = DBContactsHelper.getInstance(context).getContextInfo();
        if (contextInfo == null) {
            return null;
        }
        // The list is reused across calls, so it is emptied before being refilled.
        schoolInfoList.clear();
        if (ListUtils.isNotEmpty(contextInfo.getSchoolDetailList())) {
            List<ContextSchoolInfo> schoolDetailInfoList = contextInfo.getSchoolDetailList();
            for (int i = 0; i < schoolDetailInfoList.size(); i++) {
                // One SchoolInfo is taken per detail entry, so a school with several detail
                // entries appears several times here.
                schoolInfoList.add(schoolDetailInfoList.get(i).getSchoolInfo());
            }
        }
        // A HashSet drops duplicates by SchoolInfo equals/hashCode, and the list then takes the
        // set's iteration order rather than the database order. For example, detail entries A, B,
        // A leave two schools, possibly in the order B, A.
        HashSet<SchoolInfo> h = new HashSet<SchoolInfo>(schoolInfoList);
        schoolInfoList.clear();
        schoolInfoList.addAll(h);
        return schoolInfoList;
    }

    public void initPopData() {
        // The return value is ignored and the field is read directly. When no ContextInfo exists,
        // strPop is rebuilt from the list's earlier contents.
        getSchoolClass(AppContext.getContext());
        // With no schools found, strPop keeps its previous value rather than being reset.
        if (schoolInfoList == null || schoolInfoList.isEmpty()) {
            return;
        }
        strPop = initStrArray(schoolInfoList);
    }

    /**
     * Maps each SchoolInfo to its name at the same index, which keeps popup positions aligned with
     * schoolInfoList. An empty list gives null rather than an empty array.
     */
    private String[] initStrArray(List<SchoolInfo> data) {
        String[] name;
        if (data.isEmpty()) {
            name = null;
        } else {
            name = new String[data.size()];
            for (int i = 0; i < name.length; i++) {
                name[i] = data.get(i).getSchoolName();
            }
        }
        return name;
    }

    /***
     * 弹出pop提示框
     *
     * @param context
     */
    public void showPopWin(final Context context, final TextView parentTv, final ImageView arrowDown, View parentView) {
        //需要选择的字符串集合
        if (strPop == null) {
            // Without names, no popup is shown and the arrow is not rotated.
            return;
        }

        // The popup is created once, so names from a later initPopData call are not passed to an
        // existing pop.
        if (pop == null) {
            pop = new CustomPopWindow(context, null, strPop);
        }

        // The arrow turns 0 to 180 degrees on open, and the dismiss listener turns it 180 to 360,
        // so it ends pointing the same way it started.
        AnimationsUtils.setRotateAnimation(arrowDown, 0, 180, 0.5f, 0.5f, Animation.ABSOLUTE, 1, true);
        //点击选择条目的事件
        pop.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pop.dismiss();
                // The position indexes both strPop and schoolInfoList, which stay aligned because
                // both were built from the same list.
                parentTv.setText(strPop[position]);

                //找到选中的学校并通知界面
                if (smartReportView != null) {
                    // The database is read again and searched by schoolId in the non-deduplicated
                    // detail list. The first matching entry's SchoolInfo is sent, and the loop
                    // stops there.
                    ContextInfo contextInfo = DBContactsHelper.getInstance(context).getContextInfo();
                    List<ContextSchoolInfo> contextSchoolInfoList = contextInfo.getSchoolDetailList();
                    if (contextSchoolInfoList == null || contextSchoolInfoList.isEmpty()) {
                        return;
                    }
                    for (int i = 0; i < contextSchoolInfoList.size(); i++) {
                        if (schoolInfoList.get(position).getSchoolId().longValue() == contextSchoolInfoList.get(i).getSchoolInfo().getSchoolId().longValue()) {
                            smartReportView.showSelectedSchool(contextSchoolInfoList.get(i).getSchoolInfo());
                            break;
                        }
                    }
                }
            }
        });
        // Dismissal by any route, whether an item click or a tap outside, runs the closing arrow
        // rotation.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AnimationsUtils.setRotateAnimation(arrowDown, 180, 360, 0.5f, 0.5f, Animation.ABSOLUTE, 1, true);
            }
        });
        // The popup is centred on parentView, not anchored to the tapped TextView.
        pop.showPopwindowAtCenter(parentView);
    }


    /***
     * 给textview的指定部分设置字体大小颜色
     */
    public SpannableStringBuilder getPercentTxt(final Context mContext, String childNum, String upPercent) {
        // Builds "本月全勤宝宝 <childNum> 较上月增长 <upPercent>", enlarging and colouring only the two
        // values. For example, childNum "12" and upPercent "5%" give "本月全勤宝宝 12 较上月增长 5%", with
        // "12" in the percentview_arc colour and "5%" in red. ClickableSpan is used only for its
        // updateDrawState hook; both onClick bodies are empty.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        //设置该区域字体大小、颜色等
        SpannableString sps1 = new SpannableString(childNum);
        sps1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {// 改变文字的颜色以及去掉下划线可以在此进行
                // TextPaint.setTextSize takes pixels, so 50 is not scaled for screen density.
                ds.setTextSize(50);
                ds.setColor(mContext.getResources().getColor(R.color.percentview_arc));
                // ClickableSpan underlines by default, so the underline is switched off here.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }

        }, 0, childNum.length(), 33);

        // The second span mirrors the first but paints the growth value in red.
        SpannableString sps2 = new SpannableString(upPercent);
        sps2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {// 改变文字的颜色以及去掉下划线可以在此进行
                ds.setTextSize(50);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }

        }, 0, upPercent.length(), 33);

        // Fixed labels are appended as plain text, so only the two spanned values get the larger
        // size and colours.
        ssb.append("本月全勤宝宝 ").append(sps1).append(" 较上月增长 ").append(sps2);

        return ssb;
    }

    /**
     * Returns the live field, not a copy; a later initPopData call changes the same list.
     */
    public List<SchoolInfo> getSchoolInfoList() {
        return schoolInfoList;
    }
}
