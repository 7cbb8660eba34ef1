/*
 * Connects the school-notice screens to the notice service: it builds requests, runs them on an IO
 * thread, and hands results back to a view on the main thread. The constructor used decides which
 * of the two view fields is set, so list calls need a SchoolNoticeView, while detail,
 * read-statistics and receipt calls need a SchoolNoticeDetailView. Loading a detail also triggers
 * the read-statistics request with the same arguments once the detail arrives. Each request's
 * Subscription is passed to the base presenter through addSubscription. Helper methods also format
 * class names, read counts and class ids for those screens.
 */
package com.welbera.cicada.business.appliance.schoolnotice.presenter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeDetail;
import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeInfo;
import com.welbera.cicada.business.appliance.schoolnotice.model.SchoolNoticeModel;
import com.welbera.cicada.business.appliance.schoolnotice.view.SchoolNoticeDetailView;
import com.welbera.cicada.business.appliance.schoolnotice.view.SchoolNoticeView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.model.BaseClassInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolNoticePresenter extends BasePresenter {

    /**
     * Retrofit service proxy built in createApi; every request method goes through it.
     */
    private SchoolNoticeModel schoolNoticeModel;
    /**
     * Set only by the list constructor, so it stays null for a presenter built for the detail
     * screen.
     */
    private SchoolNoticeView schoolNoticeView;
    /**
     * Set only by the detail constructor, so it stays null for a presenter built for the list
     * screen.
     */
    private SchoolNoticeDetailView detailView;
    public SchoolNoticePresenter(SchoolNoticeView schoolNoticeView) {
        this.schoolNoticeView = schoolNoticeView;
        createApi();
    }

    public SchoolNoticePresenter(SchoolNoticeDetailView detailView) {
        this.detailView = detailView;
        createApi();
    }

    /**
     * Called by both constructors, so the service exists before any request method runs.
     */
    private void createApi() {
        schoolNoticeModel = RetrofitUtils.createService(SchoolNoticeModel.class);
    }

    /**
     * All four arguments are sent unchanged as request parameters; a result reaches
     * showSchoolNoticeList and an error reaches Faild.
     */
    public void getSchoolNoticeList(long schoolId,int customerType, String queryTime, int count) {
        // The request runs on an IO scheduler and its callbacks arrive on the Android main thread,
        // so the view methods below update the UI from the main thread.
        Subscription subscription = schoolNoticeModel.getSchoolNoticeList(
                new Request.Builder()
                        .withParam("schoolId",schoolId)
                        .withParam("customerType",customerType)
                        .withParam("queryTime",queryTime)
                        .withParam("count",count)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<SchoolNoticeInfo>>() {
                    @Override
                    public void onSuccess(List<SchoolNoticeInfo> mList) {
                        // Results are dropped once the view reports it has been destroyed, so a
                        // closed screen is not updated.
                        if(!schoolNoticeView.isDestroy() && schoolNoticeView != null){
                            schoolNoticeView.showSchoolNoticeList(mList);
                        }
                    }
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if(!schoolNoticeView.isDestroy() && schoolNoticeView != null){
                            schoolNoticeView.Faild(errorCode,msg);
                        }
                    }
                });
        // Registering with the base presenter keeps a handle to this request alongside the
        // presenter's other requests.
        addSubscription(subscription);
    }

    /**
     * Loads one notice for the detail screen; the same messageId, schoolIds and classIds are
     * reused for the read-statistics request that follows.
     */
    public void getSchoolNoticeDetail(String messageId, JSONArray schoolIds, JSONArray classIds) {
        Subscription subscription = schoolNoticeModel.getSchoolNoticeDetail(
                new Request.Builder()
                        .withParam("messageId",messageId)
                        .withParam("schoolIds",schoolIds)
                        .withParam("classIds",classIds)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SchoolNoticeInfo>() {
                    @Override
                    public void onSuccess(SchoolNoticeInfo detail) {
                        if(!detailView.isDestroy()) {
                            // The wait dialog is dismissed on both success and failure, so it does
                            // not stay up after a response.
                            detailView.dismissWaitDialog();
                            if (detailView != null) {
                                detailView.showSchoolNoticeDetail(detail);
                                // Read statistics are requested only after the detail has been
                                // shown, so a failed detail load never asks for them.
                                getSchoolNoticeRead(messageId,schoolIds,classIds);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String errorCode, final String msg) {
                        if(!detailView.isDestroy()) {
                            detailView.dismissWaitDialog();
                            // Failures go to the app-wide ExceptionProcessor rather than to a view
                            // method.
                            ExceptionProcessor.handleException(errorCode, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Fetches read statistics and passes them to showSchoolNoticeRead; it is public, so it can
     * also be called without loading the detail first.
     */
    public void getSchoolNoticeRead(String messageId, JSONArray schoolIds, JSONArray classIds) {
        Subscription subscription = schoolNoticeModel.getSchoolNoticeRead(
                new Request.Builder()
                        .withParam("messageId",messageId)
                        .withParam("schoolIds",schoolIds)
                        .withParam("classIds",classIds)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SchoolNoticeDetail>() {
                    @Override
                    public void onSuccess(SchoolNoticeDetail detail) {
                        if(!detailView.isDestroy()) {
                            detailView.dismissWaitDialog();
                            if (detailView != null) {
                                detailView.showSchoolNoticeRead(detail);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String errorCode, final String msg) {
                        if(!detailView.isDestroy()) {
                            detailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Shows the wait dialog before sending; both callbacks dismiss it, and only success reaches
     * sendReceiptSuccess.
     */
    public void sendReceipt(String messageId, int customerType) {
        detailView.showWaitDialog();
        Subscription subscription = schoolNoticeModel.sendReceipt(
                new Request.Builder()
                        .withParam("messageId",messageId)
                        .withParam("customerType",customerType)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty detail) {
                        if(!detailView.isDestroy()) {
                            detailView.dismissWaitDialog();
                            if (detailView != null) {
                                detailView.sendReceiptSuccess();
                            }
                        }
                    }
                    @Override
                    public void onFailure(String errorCode, final String msg) {
                        if(!detailView.isDestroy()) {
                            detailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Joins each class's final name with the "、" separator, e.g. names A, B, C give "A、B、C"; an
     * empty list gives an empty string.
     */
    public String getPublishToClass(List<ClassInfo> list) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The last name is appended alone, so the separator appears only between names and
            // never at the end.
            if (i == list.size() - 1) {
                sb.append(list.get(i).getFinalClassName());
            } else {
                sb.append(list.get(i).getFinalClassName() + "、");
            }
        }

        return sb.toString();
    }

    /**
     * Builds text such as "5 个幼儿家长未读": the count is wrapped in a ClickableSpan used only for its
     * styling, followed by a suffix chosen by type.
     */
    public SpannableStringBuilder getReadCount(int type, int count) {
        String number = count + "";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString sps = new SpannableString(number);
        sps.setSpan(new ClickableSpan() {
            // The click handler is empty, so the span only changes how the number looks.
            @Override
            public void onClick(View widget) {
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Types 1 and 2, the unread cases, get one color and every other type the other;
                // the underline a ClickableSpan draws by default is turned off.
                if (1 == type || 2 == type) {
                    ds.setColor(0xffff0000);
                } else {
                    ds.setColor(0xff00ff00);
                }
                ds.setUnderlineText(false);
            }
        }, 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Type 1 means parents unread, 2 staff unread, 3 parents read, and any other value, such
        // as 0 or 4, falls through to staff read.
        String role;
        if (1 == type) {
            role = " 个幼儿家长未读";
        } else if (2 == type) {
            role = " 个教职工未读";
        } else if (3 == type) {
            role = " 个幼儿家长已读";
        } else {
            role = " 个教职工已读";
        }

        ssb.append(sps).append(role);
        return ssb;
    }

    /**
     * Reads the school's classes from the local contacts database and collects their class ids in
     * list order; if the lookup yields no classes the array stays empty. The result has the
     * JSONArray type the detail and read requests take for classIds.
     */
    public JSONArray getClassIdsBySchoolId(Context context,long schoolId){
        JSONArray classai = new JSONArray();
        List<BaseClassInfo> list = DBContactsHelper.getInstance(context)
                .getBaseClassInfoListBySchoolId(schoolId);
        if(ListUtils.isNotEmpty(list)) {
            for (BaseClassInfo info : list) {
                classai.add(info.getClassId());
            }
        }
        return classai;
    }
}
