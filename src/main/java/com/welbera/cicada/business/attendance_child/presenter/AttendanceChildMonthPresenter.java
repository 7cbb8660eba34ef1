/*
 * Loads the school-wide monthly child attendance page and the month's full-attendance children,
 * and builds the styled summary text shown with them. Each request runs on the io scheduler and
 * delivers on the Android main thread to the IAttendanceChildMonthView given to the constructor.
 * Each callback first returns early if that view reports it is destroyed. Subscriptions are
 * registered with BasePresenter through addSubscription. getPercentTxt uses no network or view
 * state and can be called on its own.
 */
package com.welbera.cicada.business.attendance_child.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.attendance_child.domain.AttendanceChildMonthInfo;
import com.welbera.cicada.business.attendance_child.domain.FullAttendanceBabyInfo;
import com.welbera.cicada.business.attendance_child.model.AttendanceChildModel;
import com.welbera.cicada.business.attendance_child.view.IAttendanceChildMonthView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendanceChildMonthPresenter extends BasePresenter{

    private IAttendanceChildMonthView childMonthView;
    private AttendanceChildModel teacherModel;
    private Context context;

    public AttendanceChildMonthPresenter(Context context, IAttendanceChildMonthView childMonthView) {
        this.childMonthView = childMonthView;
        this.context = context;
        // This shared service is used only by getFullAttendanceBabyInfo; the monthly list builds
        // its own service on each call.
        teacherModel = RetrofitUtils.createService(AttendanceChildModel.class);

    }

    /**
     * Pages through one school's monthly statistics between startTime and endTime. The wait dialog
     * appears only when isShowDialog is true, but both callbacks dismiss it either way.
     */
    public void getAttendanceChildMonthData(boolean isShowDialog,long startTime, long endTime, int pageIndex, int pageSize, long schoolId) {

        if (isShowDialog) {
            childMonthView.showWaitDialog();
        }
        // Paging and the school id travel in a query string rather than the body: schoolId 12,
        // pageIndex 1 and pageSize 20 give "&schoolId=12&pageIndex=1&pageSize=20". A new service
        // is created from this string on every call.
        String urlParams = "&schoolId=" + schoolId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        AttendanceChildModel attendanceSettingModel = RetrofitUtils.createUrlParamsService(AttendanceChildModel.class, urlParams);

        Subscription subscription = attendanceSettingModel.getAttendanceChildMonthList(new Request.Builder()
                .withParam("startTime",startTime)
                .withParam("endTime",endTime)
                .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<AttendanceChildMonthInfo>() {
            @Override
            public void onSuccess(AttendanceChildMonthInfo childMonthInfos) {
                // Stops before touching the view once it is destroyed, so a response that arrives
                // after the screen closes does nothing, not even dismissing the dialog.
                if (childMonthView.isDestroy()) {
                    return;
                }
                childMonthView.dismissWaitDialog();
                // A null body or a null row list still dismisses the dialog but delivers nothing
                // to the view.
                if (childMonthInfos != null && childMonthInfos.getRows() != null){
                     childMonthView.getChildAttendanceMonthInfo(childMonthInfos.getRows());
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (childMonthView.isDestroy()) {
                    return;
                }
                // The view is told of the failure before the dialog goes away, and only then is
                // the error code handed to ExceptionProcessor.
                childMonthView.getAttendanceFailed();
                childMonthView.dismissWaitDialog();
                ExceptionProcessor.handleException(errorCode, errorMessage);
            }
        });
        addSubscription(subscription);
    }

    /**
     * 显示月全勤宝宝
     * @param schoolId
     * @param month
     */
    public void getFullAttendanceBabyInfo(Long schoolId, Long month) {
        // The month and school id go in the request body, and the response object is passed to the
        // view as received.
        Subscription subscription = teacherModel.getFullWorkBabyInfo(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("month", month)
                .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<FullAttendanceBabyInfo>() {
            @Override
            public void onSuccess(FullAttendanceBabyInfo childMonthInfos) {
                if (childMonthView.isDestroy()) {
                    return;
                }
                childMonthView.dismissWaitDialog();
                childMonthView.getFullAttendanceBabyInfoSuccess(childMonthInfos);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (childMonthView.isDestroy()) {
                    return;
                }
                childMonthView.getAttendanceFailed();
                childMonthView.dismissWaitDialog();
                ExceptionProcessor.handleException(errorCode, errorMessage);
            }
        });

        addSubscription(subscription);

    }

    /**
     * 拼装字符串
     * @param mContext
     * @param childNum
     * @param upPercent
     * @return
     */
    public SpannableStringBuilder getPercentTxt(final Context mContext, final String childNum, final String upPercent) {
        // Produces the text 本月全勤宝宝 <childNum> 较上月增长 <upPercent>, where only the two argument parts
        // carry spans.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString sps1 = new SpannableString(childNum);
        // The span is used only for styling: updateDrawState sets size, colour and no underline,
        // and onClick does nothing.
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                // TextPaint sizes are in pixels, so 50 is not scaled for screen density.
                ds.setTextSize(50);
                ds.setColor(mContext.getResources().getColor(R.color.percentview_arc));// 设置文字颜色
                ds.setUnderlineText(false);// 去掉下划线
            }

            @Override
            public void onClick(View widget) {

            }
        };
        // The span covers the whole count, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from
        // spreading to text inserted at either boundary.
        sps1.setSpan(clickableSpan1, 0, childNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString sps2 = new SpannableString(upPercent);
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(50);

                ds.setColor(Color.RED);// 设置文字颜色
                ds.setUnderlineText(false);// 去掉下划线
            }

            @Override
            public void onClick(View widget) {

            }
        };
        sps2.setSpan(clickableSpan2, 0, upPercent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append("本月全勤宝宝 ").append(sps1).append(" 较上月增长 ").append(sps2);
        return ssb;
    }
}
