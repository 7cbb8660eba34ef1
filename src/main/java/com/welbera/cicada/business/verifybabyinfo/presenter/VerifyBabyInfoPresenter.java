/*
 * Drives the verify-baby screens. Each network method shows its view's wait dialog and sends a
 * Request built from its arguments through VerifyBabyModel on the io scheduler. The result is
 * handled on the main thread, where the dialog is dismissed and success is reported or the error
 * is handed to ExceptionProcessor, but only while the view is not destroyed. Each Subscription
 * goes to BasePresenter's addSubscription. The two constructors wire different views, so the
 * methods usable on an instance depend on which constructor built it. Two helper methods turn
 * search results into list rows and relation names without any network call.
 */
package com.welbera.cicada.business.verifybabyinfo.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.verifybabyinfo.domain.BizVerifybabyInfo;
import com.welbera.cicada.business.verifybabyinfo.domain.ChildRelation;
import com.welbera.cicada.business.verifybabyinfo.model.VerifyBabyModel;
import com.welbera.cicada.business.verifybabyinfo.view.IChildRelationView;
import com.welbera.cicada.business.verifybabyinfo.view.IGetVerifyCodeView;
import com.welbera.cicada.business.verifybabyinfo.view.IJoinFamilyView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyBabyInfoPresenter extends BasePresenter {
    private VerifyBabyModel model;
    private Context context;
    private IChildRelationView childRelationView;
    private IJoinFamilyView joinFamilyView;
    private IGetVerifyCodeView getVerifyCodeView;

    /**
     * This constructor serves getSMSCode and joinFamily. childRelationView stays null, so
     * searchRelatives must not be called on this instance.
     */
    public VerifyBabyInfoPresenter(Context context, IGetVerifyCodeView getVerifyCodeView, IJoinFamilyView joinFamilyView) {
        this.context = context;
        this.getVerifyCodeView = getVerifyCodeView;
        this.joinFamilyView = joinFamilyView;
        model = RetrofitUtils.createService(VerifyBabyModel.class);
    }

    /**
     * This constructor serves searchRelatives. getVerifyCodeView and joinFamilyView stay null, so
     * getSMSCode and joinFamily must not be called on this instance.
     */
    public VerifyBabyInfoPresenter(Context context, IChildRelationView childRelationView) {
        this.context = context;
        this.childRelationView = childRelationView;
        model = RetrofitUtils.createService(VerifyBabyModel.class);
    }


    public void searchRelatives(String childName, String childSex, long childBirth) {
        // The dialog is shown before subscribing, and both callbacks dismiss it while the view is
        // alive.
        childRelationView.showWaitDialog();
        Subscription subscription = model.searchRelatives((new Request.Builder()
                .withParam("childName", childName)
                .withParam("childSex", childSex)
                .withParam("childBirth", childBirth)
                .build())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ChildRelation>>() {
                    @Override
                    public void onSuccess(List<ChildRelation> result) {
                        // The isDestroy check keeps a result that arrives after the view is torn
                        // down from touching it. In that case nothing happens, including no
                        // dismissal.
                        if (!childRelationView.isDestroy()) {
                            childRelationView.dismissWaitDialog();
                            childRelationView.showChildRelation(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!childRelationView.isDestroy()) {
                            childRelationView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * childId is sent as a long parameter alongside the strings; all five values go to the server
     * unchecked.
     */
    public void joinFamily(String relation, String smsCode, String phone, String userNameInClass, long childId) {
        joinFamilyView.showWaitDialog();
        Subscription subscription = model.joinFamily((new Request.Builder()
                .withParam("relation", relation)
                .withParam("smsCode", smsCode)
                .withParam("phone", phone)
                .withParam("userNameInClass", userNameInClass)
                .withParam("childId", childId)
                .build())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty result) {
                        if (!joinFamilyView.isDestroy()) {
                            joinFamilyView.dismissWaitDialog();
                            joinFamilyView.jionFamilySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!joinFamilyView.isDestroy()) {
                            joinFamilyView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * num and business are passed through unchanged as request parameters; this method gives them
     * no meaning of its own.
     */
    public void getSMSCode(String phone, int num, int business) {
        getVerifyCodeView.showWaitDialog();
        Subscription subscription = model.getSMSCode(new Request.Builder()
                .withParam("phone", phone)
                .withParam("num", num)
                .withParam("business", business)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty result) {
                        if (!getVerifyCodeView.isDestroy()) {
                            getVerifyCodeView.dismissWaitDialog();
                            getVerifyCodeView.getVerifyCodeSuccess();
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!getVerifyCodeView.isDestroy()) {
                            getVerifyCodeView.dismissWaitDialog();
                            // Unlike the other two flows, a failure here also notifies the view
                            // through getVerifyCodeFailed before the shared error handling.
                            getVerifyCodeView.getVerifyCodeFailed();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }
    // each relative with a phone number not starting with "3" is added after a class entry for its child
    public ArrayList<BizVerifybabyInfo> getBizVerifyBabyInfoList(List<ChildRelation> childRelations) {
        ArrayList<BizVerifybabyInfo> verifybabyInfoList = new ArrayList<>();
        for (ChildRelation childRelation : childRelations) {
            // Both childRelations and each getRelatives() result must be non-null, since the loops
            // iterate them directly.
            for (ChildRelation.RelativesBean relativesBean : childRelation.getRelatives()) {
                // A relative is skipped when its phone is empty or begins with "3". The class row
                // is added once per kept relative, not once per child: a child with two kept
                // relatives yields class, relative, class, relative. A child with none yields no
                // rows at all.
                if (!TextUtils.isEmpty(relativesBean.getPhoneNum()) && !relativesBean.getPhoneNum().startsWith("3")) {
                    verifybabyInfoList.add(new BizVerifybabyInfo(childRelation.getChildId(), childRelation.getClassName(), childRelation.getCustomName(), childRelation.getGradeName()));
                    verifybabyInfoList.add(new BizVerifybabyInfo(childRelation.getChildId(), relativesBean));
                }
            }
        }
        return verifybabyInfoList;
    }

    /**
     * Collects the relation of every non-null relative across all children, with no phone
     * filtering and no de-duplication. For example, two children that both list "father" give
     * ["father", "father"].
     */
    public ArrayList<String> getExistRelation(List<ChildRelation> childRelations) {
        ArrayList<String> existRelation = new ArrayList<>();
        for (ChildRelation childRelation : childRelations) {
            for (ChildRelation.RelativesBean relativesBean : childRelation.getRelatives()) {
                if (relativesBean!=null) {
                    existRelation.add(relativesBean.getRelation());
                }
            }
        }
        return existRelation;
    }

}
