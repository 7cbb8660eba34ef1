package com.welbera.cicada.business.contact.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.FamilyInfo;
import com.welbera.cicada.business.contact.model.FamilyModel;
import com.welbera.cicada.business.contact.view.FamilyView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CustomDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Family home page: the user's own family, another family (given by its children's ids), the
 * family admin check and leaving a family. Another family is always named by the ids of its
 * children, sent as "childIds".
 */
public class FamilyPresenter extends BasePresenter {

    private FamilyView familyView;

    private FamilyModel familyModel;

    public FamilyPresenter(FamilyView familyView) {
        this.familyView = familyView;
        familyModel = RetrofitUtils.createService(FamilyModel.class);
    }

    /**
     * 查看我的家庭: the user's own children and family members.
     */
    public void getFamilyInfo() {
        Subscription subscription = familyModel.getFamilyInfo(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<FamilyInfo>() {
                    @Override
                    public void onSuccess(FamilyInfo familyInfo) {
                        if (!familyView.isDestroy()) {
                            familyView.getFamilyInfoSuccess(familyInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!familyView.isDestroy()) {
                            familyView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 查看其他家庭: the family the given children belong to. The answer goes to the same callback
     * as the user's own family.
     */
    public void viewOtherFamily(JSONArray childIds) {
        Subscription subscription = familyModel.viewOtherFamily(new Request.Builder().withParam("childIds", childIds).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<FamilyInfo>() {
                    @Override
                    public void onSuccess(FamilyInfo familyInfo) {
                        if (!familyView.isDestroy()) {
                            familyView.getFamilyInfoSuccess(familyInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!familyView.isDestroy()) {
                            familyView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Asks whether the user is the admin of the family of the given children; the answer (the
     * response's flag) goes to checkFamilyAdminSuccess.
     *
     * @param type 0 for the check made when the page has loaded, which runs quietly; 1 for the
     *             check made when the user taps add or remove, which shows the loading indicator
     */
    public void checkFamilyAdmin(int type, JSONArray childIds) {
        if (1 == type) {
            familyView.showOrHideLoadingIndicator(true);
        }
        Subscription subscription = familyModel.checkFamilyAdmin(new Request.Builder().withParam("childIds", childIds).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<FamilyInfo>() {
                    @Override
                    public void onSuccess(FamilyInfo familyInfo) {
                        if (!familyView.isDestroy()) {
                            // A missing answer counts as "not admin".
                            familyView.checkFamilyAdminSuccess(familyInfo != null && familyInfo.isB());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!familyView.isDestroy()) {
                            familyView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Asks the user to confirm leaving the family of the given children; on confirmation the user
     * leaves it and levelFamilySuccess follows.
     */
    public void showLeveFamilyDialog(Context context, final JSONArray childIds) {
        // The dialog can only be closed by a button, so leaving is either confirmed or cancelled.
        final CustomDialog customDialog = new CustomDialog.Builder(context)
                .setMessage("确定退出该家庭？")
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
                        levelFamily(childIds);
                    }
                }, Color.parseColor("#7BD500"))
                .create();
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * 退出家庭. The loading indicator stays until levelFamilySuccess or Faild hides it.
     */
    private void levelFamily(JSONArray childIds) {
        familyView.showOrHideLoadingIndicator(true);
        Subscription subscription = familyModel.levelFamily(new Request.Builder().withParam("childIds", childIds).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty response) {
                        if (!familyView.isDestroy()) {
                            familyView.levelFamilySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!familyView.isDestroy()) {
                            familyView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
