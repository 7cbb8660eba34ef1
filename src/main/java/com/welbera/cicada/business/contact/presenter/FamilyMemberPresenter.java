package com.welbera.cicada.business.contact.presenter;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.contact.model.FamilyModel;
import com.welbera.cicada.business.contact.view.AddMemberView;
import com.welbera.cicada.business.contact.view.MergerMemberView;
import com.welbera.cicada.business.contact.view.RemoveMemberView;
import com.welbera.cicada.business.contact.view.UserInfoView;
import com.welbera.cicada.constant.BizErrorCode;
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

/**
 * Changes to the members of a family, made by its admin: looking up the person to add by phone,
 * adding them (or merging their own family into this one) and removing members. A family is named
 * by the ids of its children, sent as "childIds". Each call takes the screen that gets its answer;
 * a failure hides that screen's loading indicator (Faild) and goes to ExceptionProcessor.
 */
public class FamilyMemberPresenter extends BasePresenter {

    private FamilyModel familyModel;

    public FamilyMemberPresenter() {
        familyModel = RetrofitUtils.createService(FamilyModel.class);
    }

    /**
     * Looks up the registered user with this phone number. The answer goes to getUserInfoSuccess;
     * a number nobody has registered (INFO_NOT_EXIST, or an empty answer) gives null there, so the
     * screen asks for the name instead.
     */
    public void getUserInfo(final UserInfoView view, String phone) {
        Subscription subscription = familyModel.getUserInfo(new Request.Builder().withParam("phoneNum", phone).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ContextUserInfo>() {
                    @Override
                    public void onSuccess(ContextUserInfo userInfo) {
                        if (!view.isDestroy()) {
                            view.getUserInfoSuccess(userInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!view.isDestroy()) {
                            if (BizErrorCode.INFO_NOT_EXIST.equals(errorCode)) {
                                view.getUserInfoSuccess(null);
                            } else {
                                view.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Loads the job role the user holds in a school, if any; it goes to getUserRoleTypeSuccess
     * (null or a role without a name when the user holds none).
     */
    public void getUserRoleInfo(final UserInfoView view, long userId) {
        Subscription subscription = familyModel.getUserRoleInfo(new Request.Builder().withParam("userId", userId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<RoleInfo>() {
                    @Override
                    public void onSuccess(RoleInfo roleInfo) {
                        if (!view.isDestroy()) {
                            view.getUserRoleTypeSuccess(roleInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // The role is only a hint on the screen; without it the screen works the
                        // same, so a failure is not shown.
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 添加家庭成员: adds the person with this phone as the children's relation. The loading
     * indicator stays until addMemberSuccess or Faild.
     */
    public void addFamilyMember(final AddMemberView view, JSONArray childIds, String phone, String relation, String userName) {
        view.showOrHideLoadingIndicator(true);
        Subscription subscription = familyModel.addFamilyMember(new Request.Builder()
                .withParam("childIds", childIds)
                .withParam("phoneNum", phone)
                .withParam("relation", relation)
                .withParam("userName", userName)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty response) {
                        if (!view.isDestroy()) {
                            view.addMemberSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!view.isDestroy()) {
                            view.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 合并家庭: the person with this phone already belongs to another family; that family and this
     * one become one, with the person as the children's relation. The children of the merged
     * family go to mergerMemberSuccess (an empty list when the answer has none).
     */
    public void mergerFamilyMember(final MergerMemberView view, JSONArray childIds, String phone, String relation, String userName) {
        view.showOrHideLoadingIndicator(true);
        Subscription subscription = familyModel.mergerFamilyMember(new Request.Builder()
                .withParam("childIds", childIds)
                .withParam("phoneNum", phone)
                .withParam("relation", relation)
                .withParam("userName", userName)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ChildInfo>>() {
                    @Override
                    public void onSuccess(List<ChildInfo> childInfoList) {
                        if (!view.isDestroy()) {
                            view.mergerMemberSuccess(childInfoList != null ? childInfoList : new ArrayList<ChildInfo>());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!view.isDestroy()) {
                            view.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 移除家庭成员: removes the users from the family of the children. The loading indicator stays
     * until removeMemberSuccess or Faild.
     */
    public void removeFamilyMember(final RemoveMemberView view, JSONArray childIds, JSONArray userIds) {
        view.showOrHideLoadingIndicator(true);
        Subscription subscription = familyModel.removeFamilyMember(new Request.Builder()
                .withParam("childIds", childIds)
                .withParam("userIds", userIds)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty response) {
                        if (!view.isDestroy()) {
                            view.removeMemberSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!view.isDestroy()) {
                            view.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
