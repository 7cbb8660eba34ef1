/*
 * Presenter that loads a child's details and the child's parents for a BabyFamilyView, and submits
 * child updates for a CompileBabyView. Each instance is built with one of the two views and the
 * other stays null, so each method reports only to the view it uses. Every request runs on the IO
 * scheduler with results on the main thread, and its subscription goes to the base presenter.
 */
package com.welbera.cicada.business.contact.presenter;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.model.CompileBabyModel;
import com.welbera.cicada.business.contact.view.BabyFamilyView;
import com.welbera.cicada.business.contact.view.CompileBabyView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompileBabyPreserter extends BasePresenter {
    private CompileBabyView compileBabyView;
    private BabyFamilyView babyFamilyView;

    /**
     * With this constructor, only getChildInfo and getFamilyInfo have a view to report to.
     */
    public CompileBabyPreserter(BabyFamilyView babyFamilyView) {
        this.babyFamilyView = babyFamilyView;
        createApi();
    }

    /**
     * With this constructor, only updateBabyInfo has a view. The other two methods still run, but
     * the null checks discard their results.
     */
    public CompileBabyPreserter(CompileBabyView compileBabyView) {
        this.compileBabyView = compileBabyView;
        createApi();
    }

    /**
     * Declared after the constructors but set by createApi, which both constructors call before
     * they return.
     */
    private CompileBabyModel compileBabyModel;

    private void createApi() {
        compileBabyModel = RetrofitUtils.createService(CompileBabyModel.class);
    }

    /**
     * Sends childId and schoolId as request parameters and passes the resulting ChildInfo to
     * babyFamilyView.
     */
    public void getChildInfo(Long childId, Long schoolId) {
        Subscription subscription = compileBabyModel.queryChildInfo(new Request.Builder().withParam("childId", childId).withParam("schoolId", schoolId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ChildInfo>() {
                    @Override
                    public void onSuccess(ChildInfo childInfo) {
                        // The null check covers presenters built for a CompileBabyView, and the
                        // isDestroy check drops late responses.
                        if (babyFamilyView != null && !babyFamilyView.isDestroy()) {
                            babyFamilyView.getChildInfoSuccess(childInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        if (babyFamilyView != null && !babyFamilyView.isDestroy()) {
                            // The view receives the error code with an empty message, while the
                            // server's message goes only to ExceptionProcessor.
                            babyFamilyView.Faild(errCode, "");
                            ExceptionProcessor.handleException(errCode, errMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Looks up the parents linked to childId. The list is handed to the view as received, with no
     * empty-list substitution.
     */
    public void getFamilyInfo(Long childId) {
        Subscription subscription = compileBabyModel.queryParentInfos(new Request.Builder().withParam("childId", childId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ContextUserInfo>>() {
                    @Override
                    public void onSuccess(List<ContextUserInfo> mList) {
                        if (babyFamilyView != null && !babyFamilyView.isDestroy()) {
                            babyFamilyView.getFamilyInfoSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        if (babyFamilyView != null && !babyFamilyView.isDestroy()) {
                            babyFamilyView.Faild(errCode, "");
                            ExceptionProcessor.handleException(errCode, errMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Posts the whole map as the request data, so the caller decides which child fields it holds.
     * Needs a presenter built with a CompileBabyView, since the loading indicator is shown before
     * any null check.
     */
    public void updateBabyInfo(Map<String, Object> map) {
        compileBabyView.showOrHideLoadingIndicator(true);
        Subscription subscription = compileBabyModel.updateBabyInfo(new Request.Builder().withData(map).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty mList) {
                        // Only success is reported, and no result body is read from the
                        // ResponseEmpty.
                        if (compileBabyView != null && !compileBabyView.isDestroy()) {
                            compileBabyView.updateBabyInfoSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        if (compileBabyView != null && !compileBabyView.isDestroy()) {
                            compileBabyView.Faild(errCode, "");
                            ExceptionProcessor.handleException(errCode, errMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
