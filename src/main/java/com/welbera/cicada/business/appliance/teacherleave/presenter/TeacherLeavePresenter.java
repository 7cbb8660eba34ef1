/*
 * Drives the teacher-leave screens: it checks and posts a leave request, loads a page of the leave
 * list, loads approver candidates, shows a date-time wheel picker and withdraws a request. Each
 * constructor sets only one of the three view fields, so an instance should call only the methods
 * that use that view. Network calls are built with RetrofitUtils, subscribed on the IO scheduler
 * and observed on the Android main thread. Each subscription is handed to the inherited
 * addSubscription. Results reach a view only while it reports it is not destroyed. The picker's
 * confirm button feeds setDate, which formats the chosen time for the publish view.
 */
package com.welbera.cicada.business.appliance.teacherleave.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.fresh.domain.SchoolClass;
import com.welbera.cicada.business.appliance.publish.domain.AllMemberInfo;
import com.welbera.cicada.business.appliance.publish.domain.TeacherInfo;
import com.welbera.cicada.business.appliance.publish.model.PublishModel;
import com.welbera.cicada.business.appliance.teacherleave.domain.Leave;
import com.welbera.cicada.business.appliance.teacherleave.domain.LeaveSchoolInfo;
import com.welbera.cicada.business.appliance.teacherleave.model.TeacherLeaveModel;
import com.welbera.cicada.business.appliance.teacherleave.view.PublishLeaveView;
import com.welbera.cicada.business.appliance.teacherleave.view.SelectLeaderView;
import com.welbera.cicada.business.appliance.teacherleave.view.TeacherLeaveView;
import com.welbera.cicada.business.approval.model.ApprovalModel;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.wheelview.NumericWheelAdapter;
import com.welbera.startup.common.ui.view.wheelview.OnWheelChangedListener;
import com.welbera.startup.common.ui.view.wheelview.WheelView;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherLeavePresenter extends BasePresenter {
    private PublishLeaveView publishLeaveView;
    private TeacherLeaveView leaveView;
    private SelectLeaderView selectLeaderView;
    /**
     * Set only by the publish-view constructor. It is the context for the validation toasts in
     * submitTeacherLevelInfo.
     */
    private Context context;

    /**
     * Constructor for the leave-list screen. Only leaveView is set, so getLeaveList and
     * cancelLeave are the calls this instance can serve, including cancelLeave through
     * showCancelDialog.
     */
    public TeacherLeavePresenter(TeacherLeaveView view) {
        leaveView = view;
    }

    /**
     * Constructor for the approver picker. getLeaderList and getApprovalLeaderList both report to
     * this view.
     */
    public TeacherLeavePresenter(SelectLeaderView view) {
        selectLeaderView = view;
    }

    /**
     * Constructor for the publish screen. The context is kept for toasts, and the view receives
     * submit results and the times picked through setDate.
     */
    public TeacherLeavePresenter(Context context, PublishLeaveView view) {
        this.context = context;
        publishLeaveView = view;
    }

    /**
     * 提交
     *
     * @param leaveTypeCode
     * @param leaveContent
     * @param startTime
     * @param endTime
     * @param longTime
     * @param approverId
     */
    public void submitTeacherLevelInfo(int leaveTypeCode, String leaveContent, Long startTime, Long endTime, String longTime, Long approverId, Long schoolId) {
        // Checks run in form order and stop at the first failing field with a single toast. For
        // example, with no type and no start time, only the type prompt appears. A leave type code
        // must be positive.
        if (leaveTypeCode <= 0) {
            ToastUtils.showToastImage(context, "请选择请假类型", 0);
            return;
        }
        // Start and end times must be non-null and positive. The code does not check that the end
        // time comes after the start time.
        if (startTime == null || startTime <= 0) {
            ToastUtils.showToastImage(context, "请选择开始时间", 0);
            return;
        }
        if (endTime == null || endTime <= 0) {
            ToastUtils.showToastImage(context, "请选择截止时间", 0);
            return;
        }
        // longTime must be non-empty and a whole number, since it is sent as an int; text like
        // "1.5" or "abc" is rejected here before the request is built.
        if (TextUtils.isEmpty(longTime)) {
            ToastUtils.showToastImage(context, "请填写请假工时", 0);
            return;
        }
        int leaveHour;
        try {
            // Integer.parseInt also rejects surrounding spaces and values beyond int range, such
            // as " 8" or "3000000000". Both get the same hours prompt as empty text.
            leaveHour = Integer.parseInt(longTime);
        } catch (NumberFormatException e) {
            ToastUtils.showToastImage(context, "请填写请假工时", 0);
            return;
        }
        // The approver is checked last, after the hours parse. It must be non-null and positive.
        if (approverId==null || approverId <= 0) {
            ToastUtils.showToastImage(context, "请选择审批人", 0);
            return;
        }
        // The wait dialog is shown only after every check passes. Each callback dismisses it, but
        // only when the view is not destroyed.
        publishLeaveView.showWaitDialog();
        // leaveContent and schoolId are sent as given, with no checks, so either may be null or
        // empty. leaveHour goes as the parsed int rather than the original text.
        Subscription subscription = RetrofitUtils.createService(TeacherLeaveModel.class)
                .submitTeacherLevel(new Request.Builder()
                        .withParam("leaveTypeCode", leaveTypeCode)
                        .withParam("leaveContent", leaveContent)
                        .withParam("startTime", startTime)
                        .withParam("endTime", endTime)
                        .withParam("leaveHour", leaveHour)
                        .withParam("approverId", approverId)
                        .withParam("schoolId", schoolId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty response) {
                        // The destroy check comes first, so a result that arrives after the screen
                        // is gone is dropped.
                        if(!publishLeaveView.isDestroy()){
                            publishLeaveView.dismissWaitDialog();
                            if (publishLeaveView != null) {
                                publishLeaveView.publishLeaveSuccess();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if(!publishLeaveView.isDestroy()) {
                            publishLeaveView.dismissWaitDialog();
                            if (publishLeaveView != null) {
                                // The view gets the error code with an empty message. The server's
                                // message goes only to ExceptionProcessor.handleException.
                                publishLeaveView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode,msg);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }



    /**
     * 获取请假列表
     *
     * @param schoolId  学校id
     * @param pageIndex 页码
     */
    public void getLeaveList(Long schoolId, int pageIndex) {
        // Paging travels as URL query text, not in the body. For example, schoolId 5 and page 2
        // give "&schoolId=5&pageIndex=2&pageSize=20". The page size is fixed at 20.
        StringBuilder builder = new StringBuilder();
        builder.append("&")
                .append("schoolId").append("=").append(schoolId)
                .append("&")
                .append("pageIndex").append("=").append(pageIndex)
                .append("&")
                .append("pageSize").append("=").append(20);
        // The body is an empty Request. createUrlParamsService receives the query string built
        // above.
        Subscription subscription = RetrofitUtils.createUrlParamsService(TeacherLeaveModel.class,builder.toString()).getLeaveList(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Leave>() {
                    @Override
                    public void onSuccess(Leave info) {
                        if(!leaveView.isDestroy()) {
                            if (leaveView != null) {
                                // A null body is passed to the view as a failure with an empty
                                // code and message, so the screen treats it like an error
                                // response.
                                if(info != null){
                                    leaveView.getLeaveListSuccess(info.getRows());
                                }else{
                                    leaveView.Faild("","");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if(!leaveView.isDestroy()) {
                            if (leaveView != null) {
                                leaveView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, msg);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 获取本学校的老师
     *
     * @param schoolId
     * @param action
     */
    public void getLeaderList(Long schoolId, String action) {
        // Fetches teachers through PublishModel's endpoint and flattens the teachers of every
        // class into one list, with no grouping by school.
        selectLeaderView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createService(PublishModel.class)
                .getSchoolTeacher(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .withParam("action", action)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<AllMemberInfo>>() {
                    @Override
                    public void onSuccess(List<AllMemberInfo> mList) {
                        if(!selectLeaderView.isDestroy()) {
                            // On a null or empty response the view still receives an empty list on
                            // success.
                            List<TeacherInfo> list = new ArrayList<>();
                            if (ListUtils.isNotEmpty(mList)) {
                                for (AllMemberInfo info : mList) {
                                    // A teacher is listed once per class returned, so the
                                    // flattened list can hold repeats.
                                    for (SchoolClass schoolClass : info.getClasses()) {
                                        list.addAll(schoolClass.getTeachers());
                                    }
                                }
                                // Removes repeats by user id and keeps the first occurrence. The
                                // inner loop walks backward, so removing index j never shifts an
                                // item it has yet to check. Trace for ids [7,3,7,3]: i=0 removes
                                // the 7 at index 2, giving [7,3,3]; i=1 removes the 3 at index 2,
                                // giving [7,3]. The cost grows with the square of the list length.
                                for(int i=0;i< list.size();i++){
                                    for(int j=list.size()-1 ;j>i;j--){
                                        // Ids are compared through longValue so that they match by
                                        // value. Using == on two Long objects would compare
                                        // references.
                                        if(list.get(j).getUserId().longValue() == list.get(i).getUserId().longValue()){
                                            list.remove(j);
                                        }
                                    }
                                }
                            }

                            selectLeaderView.dismissWaitDialog();
                            if (selectLeaderView != null) {
                                selectLeaderView.getLeaderListSuccess(list);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if(!selectLeaderView.isDestroy()) {
                            selectLeaderView.dismissWaitDialog();
                            if (selectLeaderView != null) {
                                selectLeaderView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, msg);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 获取本学校的老师
     *
     * @param schoolId
     * @param action
     */
    public void getApprovalLeaderList(Long schoolId, String action) {
        // Unlike getLeaderList, this keeps teachers grouped by school. It calls
        // TeacherLeaveModel's endpoint, and each school in the response becomes its own entry.
        selectLeaderView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createService(TeacherLeaveModel.class)
                .getSchoolTeacher(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .withParam("action", action)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<LeaveSchoolInfo>>() {
                    @Override
                    public void onSuccess(List<LeaveSchoolInfo> mList) {
                        if(!selectLeaderView.isDestroy()) {
                            List<LeaveSchoolInfo> newList = new ArrayList<>();
                            if (ListUtils.isNotEmpty(mList)) {
                                List<TeacherInfo> teacherList;

                                for(int i=0;i<mList.size();i++){
                                    // Each school gets a fresh list. A teacher at two schools
                                    // therefore stays listed under both, because repeats are
                                    // removed only within one school.
                                    teacherList = new ArrayList<>();
                                    for (ClassInfo classInfo : mList.get(i).getClasses()) {
                                        teacherList.addAll(classInfo.getTeachers());
                                    }
                                    // A new LeaveSchoolInfo is built instead of passing the
                                    // response object on. Only the school id, the name and the
                                    // deduplicated teachers are set on it.
                                    LeaveSchoolInfo schoolInfo = new LeaveSchoolInfo();
                                    schoolInfo.setSchoolId(mList.get(i).getSchoolId());
                                    schoolInfo.setSchoolName(mList.get(i).getSchoolName());
                                    // Uses the same backward-walking removal as getLeaderList,
                                    // keeping the first occurrence of each user id within this
                                    // school.
                                    for(int k=0;k< teacherList.size();k++){
                                        for(int j=teacherList.size()-1 ;j>k;j--){
                                            if(teacherList.get(j).getUserId().longValue() == teacherList.get(k).getUserId().longValue()){
                                                teacherList.remove(j);
                                            }
                                        }
                                    }
                                    schoolInfo.setTeachers(teacherList);
                                    newList.add(schoolInfo);
                                }
                            }

                            selectLeaderView.dismissWaitDialog();
                            if (selectLeaderView != null) {
                                // A null or empty response yields an empty newList here.
                                selectLeaderView.getAllSchoolLeaderSuccess(newList);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if(!selectLeaderView.isDestroy()) {
                            selectLeaderView.dismissWaitDialog();
                            if (selectLeaderView != null) {
                                selectLeaderView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, msg);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 显示时间选择器，年月日
     *
     * @param context
     */
    public void showDatePicker(Context context, int type) {
        // START_YEAR is the current year and is the first item of the year wheel. Every wheel
        // index is therefore an offset from it, and no past year can be picked.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        final int START_YEAR = Integer.valueOf(sdf.format(new Date(System.currentTimeMillis())));

        final Dialog alertDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        alertDialog.setCanceledOnTouchOutside(true);


        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The layout must contain the five wheels, the sure button and the cancel button looked up
        // below.
        window.setContentView(R.layout.activity_date_selector);

        View contentView = window.getDecorView();
        // A full-width, content-height window with gravity at the bottom and no decor padding
        // makes the dialog sit as a sheet along the bottom edge.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        contentView.setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);

        // The wheels start at the present moment. Wheel items are indexes: the month index is
        // 0-based like Calendar.MONTH, the day index is the day minus 1, and hour and minute map
        // directly.
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        DecimalFormat decimal = new DecimalFormat("00");

        // Month numbers are stored as strings and matched against String.valueOf(index + 1). A
        // month in neither list can only be February.
        final String months_big[] = {"1", "3", "5", "7", "8", "10", "12"};
        final String months_little[] = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        final List<String> listMonth = new ArrayList<>();


        final WheelView wv_year = (WheelView) contentView.findViewById(R.id.wheelviewYear);
        wv_year.setIsShowCenterRect(false);
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, 2050));
        wv_year.setCyclic(true);
        wv_year.setLabel("年");
        wv_year.setCurrentItem(year - START_YEAR);


        final WheelView wv_month = (WheelView) contentView.findViewById(R.id.wheelviewMonth);
        wv_month.setIsShowCenterRect(false);
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setCyclic(true);
        wv_month.setLabel("月");
        wv_month.setCurrentItem(month);


        final WheelView wv_day = (WheelView) contentView.findViewById(R.id.wheelviewDay);
        wv_day.setIsShowCenterRect(false);
        wv_day.setCyclic(true);
        // Sets the day count for the starting month. February gets 29 days only in a Gregorian
        // leap year: 2024 (divisible by 4) qualifies, but 2100 (divisible by 100 and not by 400)
        // does not.
        if (list_big.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        wv_day.setLabel("日");
        wv_day.setCurrentItem(day - 1);

        final WheelView wv_hour = (WheelView) contentView.findViewById(R.id.wheelviewHour);
        wv_hour.setIsShowCenterRect(false);
        wv_hour.setVisibility(View.VISIBLE);
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hour.setCyclic(true);
        wv_hour.setLabel("时");
        wv_hour.setCurrentItem(hour);


        final WheelView wv_minute = (WheelView) contentView.findViewById(R.id.wheelviewMinute);
        wv_minute.setIsShowCenterRect(false);
        wv_minute.setVisibility(View.VISIBLE);
        wv_minute.setAdapter(new NumericWheelAdapter(0, 59));
        wv_minute.setCyclic(true);
        wv_minute.setLabel("分");
        wv_minute.setCurrentItem(minute);


        // A year change only matters for February; a day past the 28th is moved back to the 28th
        // when the new year is not a leap year.
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the wheel index, so adding START_YEAR gives the year. For example,
                // index 2 with START_YEAR 2024 is 2026. That is not a leap year, so a February day
                // index of 28 is pulled back to 27.
                int year_num = newValue + START_YEAR;

                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    NumericWheelAdapter adapter = new NumericWheelAdapter(1, 31);
                    wv_day.setAdapter(adapter);
                } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    NumericWheelAdapter adapter = new NumericWheelAdapter(1, 30);
                    wv_day.setAdapter(adapter);
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        if (wv_day.getCurrentItem() > 27)
                            wv_day.setCurrentItem(27);
                    }
                }
            }
        };

        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {

            // Rebuilds the day range from the new month number. For February it uses the year from
            // the year wheel's index plus START_YEAR.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year.getCurrentItem() + START_YEAR) % 100 != 0) || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                }
                // The day is reset to the 1st on every month change. A day past the new month's
                // end, such as the 31st when moving to April, can therefore never stay selected.
                wv_day.setCurrentItem(0);
            }
        };

        // The hour and minute wheels get no listeners, because their ranges never depend on other
        // wheels.
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);

        // The text size comes from a dimension resource and is assigned straight to each wheel's
        // TEXT_SIZE field before the dialog is shown.
        int textSize = (int) context.getResources().getDimension(R.dimen.text_size_normal);

        wv_year.TEXT_SIZE = textSize;
        wv_month.TEXT_SIZE = textSize;
        wv_day.TEXT_SIZE = textSize;
        wv_hour.TEXT_SIZE = textSize;
        wv_minute.TEXT_SIZE = textSize;

        Button tv_sure = (Button) contentView.findViewById(R.id.buttonSure);
        Button tv_cancel = (Button) contentView.findViewById(R.id.buttonCancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog closes before setDate runs, so the view is updated after the picker
                // is gone.
                alertDialog.dismiss();

                // Indexes are converted back to values: the year index plus START_YEAR, the month
                // and day indexes plus 1, and hour and minute as they are. For example, indexes 0,
                // 4, 9, 8, 30 with START_YEAR 2024 give 2024-5-10 8:30.
                setDate(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem() + 1
                            , wv_day.getCurrentItem() + 1, wv_hour.getCurrentItem()
                            , wv_minute.getCurrentItem(), type);
            }
        });

        alertDialog.show();

    }

    /**
     * Pads every part except the year to two digits. For example, 2024, 5, 10, 8, 30 becomes
     * "2024.05.10 08:30". The result goes to publishLeaveView with the caller's type, so this
     * needs the publish-view constructor.
     */
    private void setDate(int year, int month, int day, int hour, int minute, int type) {
        try {
            String parten = "00";
            DecimalFormat decimal = new DecimalFormat(parten);
            String time = year + "." + decimal.format(month) + "." + decimal.format(day) + " " + decimal.format(hour) + ":" + decimal.format(minute);
            publishLeaveView.setTime(type,time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 撤销请假
     *
     * @param approveId
     */
    public void cancelLeave(Long approveId, int result) {
        // Withdraws a request through ApprovalModel's approval call, sending approveId and the
        // given result code. showCancelDialog passes -1.
        leaveView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createService(ApprovalModel.class)
                .approvalLeave(new Request.Builder()
                        .withParam("approveId", approveId)
                        .withParam("result", result)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty info) {
                        if(!leaveView.isDestroy()) {
                            leaveView.dismissWaitDialog();
                            if (leaveView != null) {
                                leaveView.cancelLeaveSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if(!leaveView.isDestroy()) {
                            leaveView.dismissWaitDialog();
                            // The error code "0500004" is matched ignoring case and triggers
                            // hasApproved before the generic handler. Unlike the other failure
                            // paths, this one never calls Faild on the view.
                            if("0500004".equalsIgnoreCase(errorCode)){
                                leaveView.hasApproved();
                            }
                            ExceptionProcessor.handleException(errorCode, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Confirming dismisses the dialog and then calls cancelLeave with result -1. The dialog
     * ignores back presses and outside touches, so it closes only through one of its two buttons.
     */
    public void showCancelDialog(Context context, final Long approveId) {
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage("确定要撤销申请么？")
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelLeave(approveId, -1);
                    }
                }, Color.parseColor("#7BD500"))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
