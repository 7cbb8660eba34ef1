/*
 * Runs the salary list, detail and delete requests and formats amounts for display. Each
 * constructor sets only one of the two view fields, and the other stays null. So getSalaryList
 * needs a presenter built with a SalaryView, while getSalaryDetail and deleteSalary need one built
 * with a SalaryDetailView. Every request shows the wait dialog, runs on the IO scheduler, delivers
 * on the main thread and registers its subscription with the base class. Callbacks touch the view
 * only while it is not destroyed.
 */
package com.welbera.cicada.business.appliance.salary.presenter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.salary.domain.SalaryDetail;
import com.welbera.cicada.business.appliance.salary.domain.SalaryList;
import com.welbera.cicada.business.appliance.salary.model.SalaryModel;
import com.welbera.cicada.business.appliance.salary.view.SalaryDetailView;
import com.welbera.cicada.business.appliance.salary.view.SalaryView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SalaryPresenter extends BasePresenter {
    private SalaryView salaryView;
    private SalaryDetailView salaryDetailView;

    public SalaryPresenter(SalaryView salaryView) {
        this.salaryView = salaryView;
    }

    public SalaryPresenter(SalaryDetailView salaryDetailView) {
        this.salaryDetailView = salaryDetailView;
    }

    /**
     * 获取工资条列表
     */
    public void getSalaryList(Long schoolId, Long userId) {
        // The matching dismiss happens in either callback, but only if the view is still alive.
        salaryView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createService(SalaryModel.class).
                getSalaryList(new Request.Builder().withParam("userId", userId).withParam("schoolId", schoolId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SalaryList>() {
                    @Override
                    public void onSuccess(SalaryList salaryList) {
                        // A destroyed view is skipped entirely, so neither the dialog nor the list
                        // is updated on it.
                        if (!salaryView.isDestroy()) {
                            salaryView.dismissWaitDialog();
                            // getList() is passed on unchanged and may be null, since SalaryList
                            // sets no default.
                            salaryView.getSalaryList(salaryList.getList());
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!salaryView.isDestroy()) {
                            salaryView.dismissWaitDialog();
                            // Errors go to the shared ExceptionProcessor with the code and message
                            // from the subscriber.
                            ExceptionProcessor.handleException(code, message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取工资条详情
     */
    public void getSalaryDetail(Long schoolId, Long userId, String queryDate) {
        salaryDetailView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createService(SalaryModel.class).
                getSalaryDetail(new Request.Builder().withParam("userId", userId).withParam("schoolId", schoolId)
                        .withParam("queryDate", queryDate).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SalaryDetail>() {
                    @Override
                    public void onSuccess(SalaryDetail salaryDetail) {
                        if (!salaryDetailView.isDestroy()) {
                            salaryDetailView.dismissWaitDialog();
                            salaryDetailView.getSalaryDetail(salaryDetail);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!salaryDetailView.isDestroy()) {
                            salaryDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, message);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 删除工资条
     */
    public void deleteSalary(Long schoolId, Long userId, String month) {
        salaryDetailView.showWaitDialog();
        // month is not in the body but appended as a URL parameter string; a null month becomes
        // the text null.
        Subscription subscription = RetrofitUtils.createUrlParamsService(SalaryModel.class, "&month=" + month).
                deleteSalary(new Request.Builder().withParam("userId", userId).withParam("schoolId", schoolId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!salaryDetailView.isDestroy()) {
                            salaryDetailView.dismissWaitDialog();
                            // Only a success signal reaches the view; the response object itself
                            // is not passed on.
                            salaryDetailView.deleteSalarySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!salaryDetailView.isDestroy()) {
                            salaryDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取价格格式
     */
    public SpannableStringBuilder getMoney(String price) {
        String yuan = "元";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString spannableStr = new SpannableString(yuan);
        RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
        // EXCLUSIVE_EXCLUSIVE keeps text appended after the unit from inheriting the smaller size.
        spannableStr.setSpan(span, 0, yuan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // price is added unchanged, with no formatting or rounding.
        ssb.append(price).append(spannableStr);
        return ssb;
    }
}
