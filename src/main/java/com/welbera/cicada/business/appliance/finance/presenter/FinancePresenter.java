/*
 * Fetches school finance data and hands each result to a screen view: fee reports, per-class and
 * per-child charge lists, income and expense totals and lists, and a notify status and notify-all
 * request through PaymentRemindModel. It also has helpers that style money strings, open a bottom
 * dialog for phoning a child's parents, and trim a list of charge types. Each request method puts
 * schoolId into a URL parameter string for RetrofitUtils; list requests also add pageIndex and a
 * fixed pageSize of 10. Dates or ids go into a Request.Builder, the call runs on the RxJava io
 * scheduler, the result is delivered on the Android main thread, and the Subscription is passed to
 * addSubscription from BasePresenter. Callbacks touch their view only while its isDestroy()
 * returns false, and send errors to ExceptionProcessor. Besides the five view fields set at
 * construction, the only state is a dialog that the call-parents helper keeps between calls.
 */
package com.welbera.cicada.business.appliance.finance.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.finance.domain.ChargeClassInfo;
import com.welbera.cicada.business.appliance.finance.domain.ChargeInfo;
import com.welbera.cicada.business.appliance.finance.domain.ChargePlanReport;
import com.welbera.cicada.business.appliance.finance.domain.ChargeReport;
import com.welbera.cicada.business.appliance.finance.domain.ChargeType;
import com.welbera.cicada.business.appliance.finance.domain.ExpendInfo;
import com.welbera.cicada.business.appliance.finance.domain.HasChargeChildInfo;
import com.welbera.cicada.business.appliance.finance.domain.HasPlanChargeInfo;
import com.welbera.cicada.business.appliance.finance.domain.Income;
import com.welbera.cicada.business.appliance.finance.domain.IncomeInfo;
import com.welbera.cicada.business.appliance.finance.domain.IncomePaymentInfo;
import com.welbera.cicada.business.appliance.finance.domain.PlanChargeChildInfo;
import com.welbera.cicada.business.appliance.finance.model.FinanceModel;
import com.welbera.cicada.business.appliance.finance.view.ChargeInfoView;
import com.welbera.cicada.business.appliance.finance.view.HasAndPlanChargeView;
import com.welbera.cicada.business.appliance.finance.view.HasChargeView;
import com.welbera.cicada.business.appliance.finance.view.IncomeExpendView;
import com.welbera.cicada.business.appliance.finance.view.PlanChargeView;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.cicada.business.paymentRemind.model.PaymentRemindModel;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each constructor sets one view and leaves the others null; the finance overview's view also
 * serves as the income/expense view, since both screens load those lists. Each request method
 * touches only its own view, so callers must build the presenter with the view that the method
 * they call uses.
 */
public class FinancePresenter extends BasePresenter{

    /**
     * Receives the overview results: charge report, charge info, class list, combined report and
     * list, and income/payment totals. It also receives the notify callbacks when type is 1.
     */
    private ChargeInfoView chargeInfoView;

    /**
     * Receives the per-class child list of getHasAndPlanChargeChildList, and the notify callbacks
     * for any type other than 1.
     */
    private HasAndPlanChargeView hasAndPlanChargeView;

    /**
     * Used only by getHasChargeChildList.
     */
    private HasChargeView hasChargeView;

    /**
     * Used only by getPlanChargeChildList.
     */
    private PlanChargeView planChargeView;

    /**
     * Used by getIncomeList and getExpendList, which both report through the same
     * getIncomeExpendList callback.
     */
    private IncomeExpendView incomeExpendView;

    /**
     * The assignment to incomeExpendView compiles only because ChargeInfoView is a subtype of
     * IncomeExpendView, so one view object serves both roles.
     */
    public FinancePresenter(ChargeInfoView chargeInfoView) {
        this.chargeInfoView = chargeInfoView;
        this.incomeExpendView = chargeInfoView;
    }

    public FinancePresenter(HasAndPlanChargeView hasAndPlanChargeView) {
        this.hasAndPlanChargeView = hasAndPlanChargeView;
    }

    public FinancePresenter(HasChargeView hasChargeView) {
        this.hasChargeView = hasChargeView;
    }

    public FinancePresenter(IncomeExpendView incomeExpendView) {
        this.incomeExpendView = incomeExpendView;
    }

    public FinancePresenter(PlanChargeView planChargeView) {
        this.planChargeView = planChargeView;
    }

    /**
     * 已收数据概览(表格数据)
     * @param schoolId
     */
    public void getChargeReport(Long schoolId,Long startDate,Long endDate){
           // schoolId goes into the URL parameter string, so a null schoolId becomes the text
           // "null" there. The dates go through Request.Builder under the keys startDate and
           // endDate. The io scheduler keeps the network work off the main thread, and observeOn
           // brings the callbacks back to it so they can update views.
           Subscription subscription =
                    RetrofitUtils.createUrlParamsService(FinanceModel.class,"&schoolId="+schoolId)
                            .getChargeReport(new Request.Builder()
                                   .withParam("startDate", startDate)
                                   .withParam("endDate", endDate)
                                   .build())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultSubscriber<ChargeReport>() {
                                // The report is passed on as received, with no null check, unlike
                                // the child-list requests further down.
                                @Override
                                public void onSuccess(ChargeReport info) {
                                    if(!chargeInfoView.isDestroy()){
                                        chargeInfoView.dismissWaitDialog();
                                        chargeInfoView.getChargeReportSuccess(info);
                                    }

                                }

                                // Unlike the list requests, this failure path does not call
                                // Faild(). It only closes the wait dialog and reports the error.
                                @Override
                                public void onFailure(String errorCode, String errorMessage) {
                                    if(!chargeInfoView.isDestroy()){
                                        chargeInfoView.dismissWaitDialog();
                                        ExceptionProcessor.handleException(errorCode, errorMessage);
                                    }
                                }
                            });

        // Every request method in this class ends by registering its Subscription this way.
        addSubscription(subscription);
    }

    /**
     * 已收数据概览(饼图数据)
     * @param schoolId
     */

    public void getChargeType(Long schoolId,Long startDate, Long endDate){
        // The service call is getChargeInfo, and its result type is ChargeInfo. The result goes to
        // the view through getChargeInfoSuccess, whatever this method's own name suggests.
        Subscription subscription =
                    RetrofitUtils.createUrlParamsService(FinanceModel.class,"&schoolId="+schoolId)
                            .getChargeInfo(new Request.Builder()
                                    .withParam("startDate", startDate)
                                    .withParam("endDate", endDate)
                                    .build())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultSubscriber<ChargeInfo>() {
                                @Override
                                public void onSuccess(ChargeInfo info) {
                                    if(!chargeInfoView.isDestroy()){
                                        chargeInfoView.dismissWaitDialog();
                                        chargeInfoView.getChargeInfoSuccess(info);
                                    }
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMessage) {
                                    if(!chargeInfoView.isDestroy()){
                                        chargeInfoView.dismissWaitDialog();
                                        ExceptionProcessor.handleException(errorCode, errorMessage);
                                    }
                                }
                            });

        addSubscription(subscription);

    }

    /**
     * 已收列表(班级)
     * @param schoolId
     * @param pageIndex
     */
    public void getChargeClassList(Long schoolId,Long startDate, Long endDate,int pageIndex){

        // The page size is fixed at 10 in the URL string, so the caller controls only pageIndex.
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(FinanceModel.class, "&schoolId=" + schoolId + "&pageIndex=" + pageIndex + "&pageSize=10")
                        .getChargeClassList(new Request.Builder()
                                .withParam("startDate", startDate)
                                .withParam("endDate", endDate)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<ChargeClassInfo>() {
                            @Override
                            public void onSuccess(ChargeClassInfo info) {
                                if(!chargeInfoView.isDestroy()){
                                    chargeInfoView.dismissWaitDialog();
                                    chargeInfoView.getChargeClassSuccess(info);
                                }

                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                if(!chargeInfoView.isDestroy()){
                                    chargeInfoView.dismissWaitDialog();
                                    // This list request also calls Faild() on failure, which the
                                    // report requests in this class do not.
                                    chargeInfoView.Faild();
                                    ExceptionProcessor.handleException(errorCode, errorMessage);
                                }
                            }
                        });

        addSubscription(subscription);
    }
    /**
     * 已收列表(孩子)
     * @param schoolId
     * @param pageIndex
     */
    public void getHasChargeChildList(Long schoolId, Long chaClassId,String chaClaName, int pageIndex, Long startDate, Long endDate) {
        // Besides the dates, the class is identified by both chaClassId and chaClaName in the
        // request parameters. Either one may be null; Request.Builder decides what happens to null
        // values.
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(FinanceModel.class, "&schoolId=" + schoolId + "&pageIndex=" + pageIndex + "&pageSize=10")
                        .getHasChargeChildList(new Request.Builder()
                                .withParam("startDate", startDate)
                                .withParam("endDate", endDate)
                                .withParam("chaClassId",chaClassId)
                                .withParam("chaClaName", chaClaName)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<HasChargeChildInfo>() {
                            @Override
                            public void onSuccess(HasChargeChildInfo info) {
                                if(!hasChargeView.isDestroy()){
                                    // A null body counts as a failure and calls Faild(). A
                                    // non-null body passes its rows through as received, which may
                                    // be null or empty.
                                    if(info != null){
                                        hasChargeView.getHasChargeChildList(info.getRows());
                                    }else{
                                        hasChargeView.Faild();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                if(!hasChargeView.isDestroy()){
                                    hasChargeView.Faild();
                                    ExceptionProcessor.handleException(errorCode, errorMessage);
                                }
                            }
                        });

        addSubscription(subscription);
    }

    /**
     * 待收列表(孩子)
     * @param schoolId
     * @param pageIndex
     */
    public void getPlanChargeChildList(Long schoolId, Long chaClassId, String chaClaName, int pageIndex, Long startDate, Long endDate) {
        // This mirrors getHasChargeChildList, but it calls the pending-list service and reports to
        // planChargeView.
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(FinanceModel.class, "&schoolId=" + schoolId + "&pageIndex=" + pageIndex + "&pageSize=10")
                        .getPlanChargeChildList(new Request.Builder()
                                .withParam("startDate", startDate)
                                .withParam("endDate", endDate)
                                .withParam("chaClassId", chaClassId)
                                .withParam("chaClaName", chaClaName)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<PlanChargeChildInfo>() {
                            @Override
                            public void onSuccess(PlanChargeChildInfo info) {
                                if (!planChargeView.isDestroy()) {
                                    if(info != null){
                                        planChargeView.getPlanChargeChildList(info.getRows());
                                    }else{
                                        planChargeView.Faild();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                if (!planChargeView.isDestroy()) {
                                    planChargeView.Faild();
                                    ExceptionProcessor.handleException(errorCode, errorMessage);
                                }
                            }
                        });

        addSubscription(subscription);
    }

    /**
     * 班级已收和待收数据概览
     * @param schoolId
     */
    public void getHasChargeAndPlanChargeReport(Long schoolId, Long startDate, Long endDate) {

        // The combined report goes to chargeInfoView, not hasAndPlanChargeView. A screen that
        // calls this must therefore be built with the ChargeInfoView constructor.
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(FinanceModel.class, "&schoolId=" + schoolId)
                        .getHasChargeAndPlanChargeReport(new Request.Builder()
                                .withParam("startDate", startDate)
                                .withParam("endDate", endDate)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<ChargePlanReport>() {
                            @Override
                            public void onSuccess(ChargePlanReport info) {
                                if (!chargeInfoView.isDestroy()) {
                                    chargeInfoView.dismissWaitDialog();
                                    chargeInfoView.getHasChargePlanChargeReport(info);

                                }

                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                if (!chargeInfoView.isDestroy()) {
                                    chargeInfoView.dismissWaitDialog();
                                    ExceptionProcessor.handleException(errorCode, errorMessage);
                                }
                            }
                        });

        addSubscription(subscription);

    }
    /**
     * 班级已收和待收列表
     * @param schoolId
     */
    public void getHasChargeAndPlanChargeList(Long schoolId, Long startDate, Long endDate,int pageIndex) {
        // The result type is ChargeClassInfo, the same as getChargeClassList, but it is delivered
        // through a separate view callback. The view can therefore tell the two lists apart.
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(FinanceModel.class, "&schoolId=" + schoolId + "&pageIndex=" + pageIndex + "&pageSize=10")
                        .getHasChargeAndPlanChargeList(new Request.Builder()
                                .withParam("startDate", startDate)
                                .withParam("endDate", endDate)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<ChargeClassInfo>() {
                            @Override
                            public void onSuccess(ChargeClassInfo info) {
                                if (!chargeInfoView.isDestroy()) {
                                    chargeInfoView.dismissWaitDialog();
                                    chargeInfoView.getHasChargeAndPlanChargeList(info);

                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                if (!chargeInfoView.isDestroy()) {
                                    chargeInfoView.dismissWaitDialog();
                                    chargeInfoView.Faild();
                                    ExceptionProcessor.handleException(errorCode, errorMessage);
                                }
                            }
                        });

        addSubscription(subscription);

    }

    /**
     * 已收和待收孩子列表（根据班级）
     * @param schoolId
     */
    public void getHasAndPlanChargeChildList(Long schoolId, Long classId, Long startDate, Long endDate,int pageIndex) {
        // The class is sent as classId here, while the other child lists send chaClassId and
        // chaClaName.
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(FinanceModel.class, "&schoolId=" + schoolId + "&pageIndex=" + pageIndex + "&pageSize=10")
                        .getHasAndPlanChargeChildList(new Request.Builder()
                                .withParam("classId", classId)
                                .withParam("startDate", startDate)
                                .withParam("endDate", endDate)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<HasPlanChargeInfo>() {
                            @Override
                            public void onSuccess(HasPlanChargeInfo info) {
                                // This callback closes hasAndPlanChargeView's wait dialog before
                                // handling the body. The other two child-list callbacks do not
                                // close one.
                                if (!hasAndPlanChargeView.isDestroy()) {
                                    hasAndPlanChargeView.dismissWaitDialog();
                                    if(info != null){
                                        hasAndPlanChargeView.getHasAndPlanChargeChildList(info.getRows());
                                    }else{
                                        hasAndPlanChargeView.Faild();
                                    }

                                }

                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                if (!hasAndPlanChargeView.isDestroy()) {
                                    hasAndPlanChargeView.dismissWaitDialog();
                                    hasAndPlanChargeView.Faild();
                                    ExceptionProcessor.handleException(errorCode, errorMessage);
                                }
                            }
                        });

        addSubscription(subscription);

    }

    /**
     * 收入和支出总和
     *
     * @param schoolId
     */
    public void getIncomeAndPayment(Long schoolId, Long startDate, Long endDate) {
        // The income and expense endpoints take their range as startTime and endTime, not
        // startDate and endDate. The same startDate and endDate arguments are sent under those
        // keys.
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(FinanceModel.class, "&schoolId=" + schoolId)
                        .getIncomeAndPayment(new Request.Builder()
                                .withParam("startTime", startDate)
                                .withParam("endTime", endDate)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<IncomePaymentInfo>() {
                            @Override
                            public void onSuccess(IncomePaymentInfo info) {
                                if(!chargeInfoView.isDestroy()){
                                    chargeInfoView.dismissWaitDialog();
                                    chargeInfoView.getIncomeAndPaymentSuccess(info);
                                }

                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                if(!chargeInfoView.isDestroy()){
                                    chargeInfoView.dismissWaitDialog();
                                    ExceptionProcessor.handleException(errorCode, errorMessage);
                                }
                            }
                        });

        addSubscription(subscription);
    }
    /**
     * 收入列表
     *
     * @param schoolId
     */
    public void getIncomeList(Long schoolId, Long startDate, Long endDate, int pageIndex) {
        // Both this method and getExpendList deliver rows through getIncomeExpendList. The view
        // receives the same callback whichever list was requested.
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(FinanceModel.class, "&schoolId=" + schoolId + "&pageIndex=" + pageIndex + "&pageSize=10")
                        .getIncomeList(new Request.Builder()
                                .withParam("startTime", startDate)
                                .withParam("endTime", endDate)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<IncomeInfo>() {
                            @Override
                            public void onSuccess(IncomeInfo info) {
                                // A null body calls Faild(). A body whose row list is null or
                                // empty is passed on unchanged through the else branch below.
                                if(!incomeExpendView.isDestroy()){
                                    if(info != null){
                                        List<Income> list = info.getRows();
                                        if(ListUtils.isNotEmpty(list)){
                                            for(int i=0;i<list.size();i++){
                                                // Rows whose item name is exactly "合计" (total) are
                                                // taken out before display. TextUtils.equals also
                                                // treats a null item name as simply not matching.
                                                if(TextUtils.equals("合计",list.get(i).getItemName())){
                                                    // Removing at index i shifts the following rows down
                                                    // by one. The index steps back so the shifted row is checked too.
                                                    list.remove(i);
                                                    i--;
                                                }
                                            }
                                            // The list handed on is the body's own row list after
                                            // the removals, not a copy.
                                            incomeExpendView.getIncomeExpendList(list);
                                        }else{
                                            incomeExpendView.getIncomeExpendList(info.getRows());
                                        }
                                    }else{
                                        incomeExpendView.Faild();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                if(!incomeExpendView.isDestroy()){
                                    incomeExpendView.Faild();
                                    ExceptionProcessor.handleException(errorCode, errorMessage);
                                }
                            }
                        });

        addSubscription(subscription);
    }

    /**
     * 支出列表
     *
     * @param schoolId
     */
    public void getExpendList(Long schoolId, Long startDate, Long endDate, int pageIndex) {
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(FinanceModel.class, "&schoolId=" + schoolId + "&pageIndex=" + pageIndex + "&pageSize=10")
                        .getExpendList(new Request.Builder()
                                .withParam("startTime", startDate)
                                .withParam("endTime", endDate)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<ExpendInfo>() {
                            @Override
                            public void onSuccess(ExpendInfo info) {
                                if(!incomeExpendView.isDestroy()){
                                    if(info != null){
                                        List<Income> list = info.getRows();
                                        if(ListUtils.isNotEmpty(list)){
                                            // Trace of the loop for the rows [A, 合计, 合计, B]. At
                                            // i=1 the first total row is removed and i drops to 0.
                                            // The loop then raises i back to 1, where it meets the
                                            // second total row and removes it. The result is [A,
                                            // B].
                                            for(int i=0;i<list.size();i++){
                                                if(TextUtils.equals("合计",list.get(i).getItemName())){
                                                    list.remove(i);
                                                    i--;
                                                }
                                            }
                                            // Expense rows are typed as Income and reach the same
                                            // view callback as income rows.
                                            incomeExpendView.getIncomeExpendList(list);
                                        }else{
                                            incomeExpendView.getIncomeExpendList(info.getRows());
                                        }
                                    }else{
                                        incomeExpendView.Faild();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                if(!incomeExpendView.isDestroy()){
                                    incomeExpendView.Faild();
                                    ExceptionProcessor.handleException(errorCode, errorMessage);
                                }
                            }
                        });

        addSubscription(subscription);
    }

    /**
     * 查询全部提醒状态
     */
    public void hasNotifyAll(final int type,long schoolId, Long classId) {
        // This request shows no wait dialog itself, but its callbacks dismiss one. The dialog it
        // closes is therefore whatever the caller or an earlier step opened. classId may be null;
        // it is passed to Request.Builder unchanged.
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, "&schoolId=" + schoolId)
                        .hasNotifyAll(new Request.Builder()
                                .withParam("classId", classId)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<NotifyStatus>() {
                            @Override
                            public void onSuccess(NotifyStatus result) {
                                // type 1 routes the result to chargeInfoView. Every other value,
                                // including 0 or negative numbers, routes to hasAndPlanChargeView.
                                // The caller must have built the presenter with the matching view.
                                if (1 == type) {
                                    if (!chargeInfoView.isDestroy()) {
                                        chargeInfoView.dismissWaitDialog();
                                        // Only the boolean from result.isB() reaches the view; the
                                        // rest of NotifyStatus is dropped.
                                        chargeInfoView.notifyStatus(result.isB());
                                    }
                                } else {
                                    if (!hasAndPlanChargeView.isDestroy()) {
                                        hasAndPlanChargeView.dismissWaitDialog();
                                        hasAndPlanChargeView.notifyStatus(result.isB());
                                    }
                                }

                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                // If the target view reports isDestroy, the method returns before
                                // ExceptionProcessor. Errors that arrive after that point are not
                                // reported at all.
                                if (1 == type) {
                                    if (chargeInfoView.isDestroy()) {
                                        return;
                                    }
                                    chargeInfoView.dismissWaitDialog();
                                } else {
                                    if (hasAndPlanChargeView.isDestroy()) {
                                        return;
                                    }
                                    hasAndPlanChargeView.dismissWaitDialog();
                                }
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        });

        addSubscription(subscription);

    }

    /**
     * 提醒全部缴费
     */
    public void notifyAll(final int type,long schoolId, Long classId) {
        // The wait dialog is opened on the caller's thread before the request starts, and without
        // an isDestroy check. The callbacks below close it on the main thread.
        if (1 == type) {
            chargeInfoView.showWaitDialog();
        } else {
            hasAndPlanChargeView.showWaitDialog();
        }
        Subscription subscription =
                RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, "&schoolId=" + schoolId)
                        .notifyAll(new Request.Builder()
                                .withParam("classId", classId)
                                .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                            @Override
                            public void onSuccess(ResponseEmpty result) {
                                // Success tells the view through remindSuccess(); the response
                                // body is empty and is not read.
                                if (1 == type) {
                                    if (!chargeInfoView.isDestroy()) {
                                        chargeInfoView.dismissWaitDialog();
                                        chargeInfoView.remindSuccess();
                                    }
                                } else {
                                    if (!hasAndPlanChargeView.isDestroy()) {
                                        hasAndPlanChargeView.dismissWaitDialog();
                                        hasAndPlanChargeView.remindSuccess();
                                    }
                                }

                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                if (1 == type) {
                                    if (chargeInfoView.isDestroy()) {
                                        return;
                                    }
                                    chargeInfoView.dismissWaitDialog();
                                } else {
                                    if (hasAndPlanChargeView.isDestroy()) {
                                        return;
                                    }
                                    hasAndPlanChargeView.dismissWaitDialog();

                                }
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        });

        addSubscription(subscription);

    }

    /**
     * 设置各种费用的数据
     *
     * @param data
     * @param unit
     * @param detail
     * @return
     */

    public SpannableStringBuilder getChargeTypeNum(String data, String unit, String detail) {

        // data, unit and detail must be non-null, since length() is called on data and unit and
        // detail is appended. data gets a size and a colour. unit gets only the colour. detail
        // follows on a new line with no styling.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString dataSps = new SpannableString(data);
        // Size tiers follow the character count of data, e.g. "12345.67" has 8 characters and gets
        // 2.0x. "1234567890.5" has 12 characters and gets 1.4x. "12345678901.25" has 14 characters
        // and gets 1.1x. Any length falls into exactly one branch.
        if (data.length() <= 6) {
            dataSps.setSpan(new RelativeSizeSpan(2.0f), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (data.length() > 6 && data.length() <= 9) {
            dataSps.setSpan(new RelativeSizeSpan(2.0f), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (data.length() > 9 && data.length() <= 12) {
            dataSps.setSpan(new RelativeSizeSpan(1.4f), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (data.length() > 12) {
            dataSps.setSpan(new RelativeSizeSpan(1.1f), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The colour #4684FF is parsed from its hex string and spans all of data, matching the
        // span set on unit.
        dataSps.setSpan(new ForegroundColorSpan(Color.parseColor("#4684FF")), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString unitSps = new SpannableString(unit);
        unitSps.setSpan(new ForegroundColorSpan(Color.parseColor("#4684FF")), 0, unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The order is amount, unit, line break, detail. For example data "300", unit "元" and
        // detail "X" give "300元" on the first line and "X" on the second.
        ssb.append(dataSps).append(unitSps).append("\n").append(detail);

        return ssb;
    }

    /**
     * 线上/线下缴费
     * @param context
     * @param data
     * @return
     */
    public SpannableStringBuilder getChargeDetail(Context context,int type, String data) {
        // type 1 picks the online label from resources, and any other value picks the offline
        // label. Only data is coloured; the label before it stays plain. data must be non-null.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String online = context.getString(R.string.online_charge);
        String offline = context.getString(R.string.offline_charge);
        SpannableString dataSps = new SpannableString(data);
        dataSps.setSpan(new ForegroundColorSpan(Color.parseColor("#4684FF")), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (1 == type) {
            ssb.append(online).append(dataSps);
        } else {
            ssb.append(offline).append(dataSps);
        }
        return ssb;
    }

    /**
     * Created on the first call of showCallPhoneDialog and reused afterwards. It keeps the Context
     * of that first call even when a later call passes another one.
     */
    private Dialog alertDialog = null;

    /**
     * Shows a bottom sheet with one or two rows, one for each parent with a non-empty number.
     * Tapping a row closes the dialog and opens the dialer with that number.
     */
    public void showCallPhoneDialog(final Context context,String childName, final String monther, final String father){

        // With neither number present there is nothing to show, so no dialog is created or shown.
        if(TextUtils.isEmpty(monther) && TextUtils.isEmpty(father)){
            return;
        }
        // The dialog's settings are applied only on creation. Content and layout are redone on
        // every call below.
        if (alertDialog == null) {
            alertDialog = new Dialog(context, R.style.MyDialog);
            alertDialog.setCanceledOnTouchOutside(true);
        }

        // 获得window对象  
        Window window = alertDialog.getWindow();

        // 设置dialog显示的位置  
        window.setGravity(Gravity.BOTTOM);

        // A new layout is inflated on each call, so a row hidden by an earlier call comes back
        // visible until the branches below hide it again.
        View view = View.inflate(context,R.layout.dialog_finance_call,null);

        window.setContentView(view);

        // 改变dialog的布局属性，如果不修改，默认效果是在屏幕居中  
        View contentView = window.getDecorView();
        // Bottom gravity, full width and wrap-content height, with the decor padding zeroed, make
        // the sheet span the screen width at the bottom edge.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // 设置边框留白情况（跟内部view一样大——则居中）
        contentView.setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);

        TextView tvContactparentOne = (TextView) view.findViewById(R.id.tv_contactparent_one);
        TextView tvContactparentTwo = (TextView) view.findViewById(R.id.tv_contactparent_two);

        // Row one shows the mother when her number is present, otherwise the father. Row two shows
        // the father only when both numbers are present, and is hidden when only one exists.
        if(!TextUtils.isEmpty(monther) && !TextUtils.isEmpty(father)){
            tvContactparentOne.setText("联系"+childName+"的妈妈 "+monther);
            tvContactparentTwo.setText("联系"+childName+"的爸爸 "+father);
        }else if(!TextUtils.isEmpty(monther) || !TextUtils.isEmpty(father)){
            if(!TextUtils.isEmpty(monther)){
                tvContactparentOne.setText("联系"+childName+"的妈妈 "+monther);
                if(TextUtils.isEmpty(father)){
                    tvContactparentTwo.setVisibility(View.GONE);
                }else{
                    tvContactparentTwo.setText("联系"+childName+"的爸爸 "+father);
                }
            }else{
                // With only the father's number, row one carries his text, so row one's click
                // handler must dial the father in this case.
                tvContactparentTwo.setVisibility(View.GONE);
                tvContactparentOne.setText("联系"+childName+"的爸爸 "+father);
            }
        }



        // Row one dials the mother if her number is non-empty, else the father, matching the text
        // chosen above. ACTION_DIAL opens the dialer with the number filled in; it does not place
        // the call.
        tvContactparentOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if(!TextUtils.isEmpty(monther) || !TextUtils.isEmpty(father)){
                    Intent phoneIntent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:" + (TextUtils.isEmpty(monther) ? father : monther)));
                    context.startActivity(phoneIntent);
                }
            }
        });

        // Row two is visible only when the father's number is present, and it dials that number.
        tvContactparentTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if(!TextUtils.isEmpty(father)){
                    Intent phoneIntent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:" + father));
                    context.startActivity(phoneIntent);
                }
            }

        });

        // The same Dialog instance is shown on each call, with the content view set above in this
        // call.
        alertDialog.show();


    }

    /**
     * data must be non-null. Its size shrinks as it grows longer, e.g. "1234567.89" has 10
     * characters and gets 1.6x, while "5000" gets 2.4x. The suffix " 元" is appended without
     * styling, and unlike getChargeTypeNum no colour is applied.
     */
    public SpannableStringBuilder getMoney(String data) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString dataSps = new SpannableString(data);
        if (data.length() <= 6) {
            dataSps.setSpan(new RelativeSizeSpan(2.4f), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (data.length() > 6 && data.length() <= 9) {
            dataSps.setSpan(new RelativeSizeSpan(2.0f), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (data.length() > 9 && data.length() <= 12) {
            dataSps.setSpan(new RelativeSizeSpan(1.6f), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (data.length() > 12) {
            dataSps.setSpan(new RelativeSizeSpan(1.1f), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ssb.append(dataSps).append(" 元");

        return ssb;
    }


    /**
     * list must be non-null. The result is a new ArrayList, so changes to it do not change the
     * input list's structure.
     */
    public List<ChargeType> chargeTypeList(List<ChargeType> list){
        List<ChargeType> chargeTypeList = new ArrayList<ChargeType>();
        // Lists of 7 or fewer items are copied whole. From 8 items up, the first five are kept in
        // order and the rest are filtered by payType. The result then holds at most 11 items.
        if(list.size()>=8){
            chargeTypeList.addAll(list.subList(0,5));
            List<ChargeType> newList = list.subList(5,list.size());
            Map<Integer,ChargeType> map = new HashMap<Integer,ChargeType>();
            for(ChargeType chargeType:newList){
                // When two remaining items share a payType, the later one replaces the earlier in
                // the map. For example remaining payTypes 7, 20, 3, 9, 7 give 9, then the second
                // 7, then 20. The item with payType 3 is dropped.
                map.put(chargeType.getPayType(),chargeType);
            }
            // 前5项之后只按固定顺序追加指定的 payType
            if(map.containsKey(9)){
                chargeTypeList.add(map.get(9));
            }
            if(map.containsKey(7)){
                chargeTypeList.add(map.get(7));
            }
            if(map.containsKey(8)){
                chargeTypeList.add(map.get(8));
            }
            if(map.containsKey(21)){
                chargeTypeList.add(map.get(21));
            }
            if(map.containsKey(22)){
                chargeTypeList.add(map.get(22));
            }
            if(map.containsKey(20)){
                chargeTypeList.add(map.get(20));
            }
        }else{
            // The small-list case adds the same elements in the same order, with no payType
            // filtering.
            chargeTypeList.addAll(list);
        }
        return chargeTypeList;
    }
}
