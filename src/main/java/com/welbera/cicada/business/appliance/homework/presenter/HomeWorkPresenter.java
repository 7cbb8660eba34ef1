/*
 * Runs the homework screens' network work. Each request method builds a Request, calls the
 * matching Retrofit endpoint on the io scheduler, delivers the callback on the Android main
 * thread, and registers the Subscription through addSubscription. An instance serves either a list
 * view or a detail view, depending on which constructor built it. getHomeWorkList therefore needs
 * the list constructor, while the other request methods and getUserDisplayName need the detail
 * one. Callbacks check isDestroy before forwarding to the view, and failures also go to
 * ExceptionProcessor. Two helpers avoid the network: one picks the teacher's role type for a
 * school from stored contact data, and one finds the current user's display name among replies.
 */
package com.welbera.cicada.business.appliance.homework.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.cicada.business.appliance.homework.domain.HomeWorkInfo;
import com.welbera.cicada.business.appliance.homework.model.HomeWorkModel;
import com.welbera.cicada.business.appliance.homework.view.HomeWorkDetailView;
import com.welbera.cicada.business.appliance.homework.view.HomeWorkView;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeWorkPresenter extends BasePresenter {

    /**
     * Only one of the two view fields is set, by whichever constructor ran; the other stays null.
     */
    private HomeWorkView homeWorkView;
    private HomeWorkDetailView homeWorkDetailView;
    /**
     * Both constructors create this service proxy, and every request method depends on it.
     */
    private HomeWorkModel homeWorkModel;

    public HomeWorkPresenter(HomeWorkView homeWorkView) {
        this.homeWorkView = homeWorkView;
        createApi();
    }

    public HomeWorkPresenter(HomeWorkDetailView homeWorkDetailView) {
        this.homeWorkDetailView = homeWorkDetailView;
        createApi();
    }

    private void createApi() {
        homeWorkModel = RetrofitUtils.createService(HomeWorkModel.class);
    }

    /**
     * 获取作业列表
     *
     * @param schoolId
     * @param customerType
     * @param queryTime
     * @param count
     */
    public void getHomeWorkList(Long schoolId, int customerType, String queryTime, int count) {
        // subscribeOn(io) sends the HTTP call off the main thread; observeOn(mainThread) makes the
        // callbacks run where the view may be updated.
        Subscription subscription = homeWorkModel.getHomeWorkList(new Request.Builder().withParam("schoolId", schoolId)
                .withParam("customerType", customerType)
                .withParam("queryTime", queryTime)
                .withParam("count", count).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<HomeWorkInfo>>() {
                    @Override
                    public void onSuccess(List<HomeWorkInfo> mList) {
                        // Skips the update once the view reports itself destroyed, because the
                        // response may arrive after the screen is gone.
                        if (!homeWorkView.isDestroy()) {
                            if (homeWorkView != null) {
                                homeWorkView.getHomeWorkListSuccess(mList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!homeWorkView.isDestroy()) {
                            if (homeWorkView != null) {
                                // The view receives only the error code and an empty message; the
                                // server's message goes to ExceptionProcessor instead.
                                homeWorkView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        }
                    }

                });
        addSubscription(subscription);
    }

    /**
     * 获得作业详情
     *
     * @param id
     */
    public void getHomeWorkDetail(Long id) {
        // The indicator is turned on before the request starts; no code in this class ever passes
        // false.
        homeWorkDetailView.showOrHideLoadingIndicator(true);
        Subscription subscription = homeWorkModel.getHomeWorkDetail(new Request.Builder().withParam("id", id)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<HomeWorkInfo>() {
                    @Override
                    public void onSuccess(HomeWorkInfo homeWorkInfo) {
                        if (!homeWorkDetailView.isDestroy()) {
                            if (homeWorkDetailView != null) {
                                homeWorkDetailView.getHomeWorkDetailSuccess(homeWorkInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!homeWorkDetailView.isDestroy()) {
                            if (homeWorkDetailView != null) {
                                // Detail failures use a separate view callback from the generic
                                // Faild used by the other detail requests.
                                homeWorkDetailView.getHomeWorkDetailFaild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        }
                    }

                });
        addSubscription(subscription);
    }

    /**
     * 发送评论
     *
     * @param map
     */
    public void sendReply(Map<String, Object> map) {
        homeWorkDetailView.showOrHideLoadingIndicator(true);
        // The caller's map becomes the request data as a whole, so the caller decides the keys
        // sent.
        Subscription subscription = homeWorkModel.sendReply(new Request.Builder().withData(map).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!homeWorkDetailView.isDestroy()) {
                            if (homeWorkDetailView != null) {
                                // The empty response carries no data, so the view only receives
                                // the success signal.
                                homeWorkDetailView.commentSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!homeWorkDetailView.isDestroy()) {
                            if (homeWorkDetailView != null) {
                                homeWorkDetailView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        }
                    }

                });
        addSubscription(subscription);
    }

    /**
     * 获取评论列表
     *
     * @param messageId
     */
    public void getReplyList(Long messageId) {
        // Replies are requested by messageId, a single request parameter.
        Subscription subscription = homeWorkModel.getReplyList(new Request.Builder().withParam("messageId", messageId).
                build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<Reply>>() {
                    @Override
                    public void onSuccess(List<Reply> mList) {
                        if (!homeWorkDetailView.isDestroy()) {
                            if (homeWorkDetailView != null) {
                                homeWorkDetailView.getCommentListSuccess(mList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!homeWorkDetailView.isDestroy()) {
                            if (homeWorkDetailView != null) {
                                homeWorkDetailView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        }
                    }

                });
        addSubscription(subscription);
    }

    /**
     * 获取老师当前所在角色type
     *
     * @param context
     * @return roletype
     */
    public int getTeacherRoleType(Context context, Long schoolId) {
        // Role lookup order: contact info from the database first, then the login response. For
        // example, schools [A→2, B→3] with schoolId B return 3. If the school list is non-empty
        // but has no match, the result stays 0 with no fallback.
        int roleType = 0;
        // The login response is loaded here every time, but it is used only in the two fallback
        // branches.
        LoginResponse mLoginResponse = (LoginResponse) PreferencesUtil.getPreferences(context, "user_info");
        ContextInfo contextInfo = null;
        contextInfo = DBContactsHelper.getInstance(context).getContextInfo();
        if (contextInfo != null) {
            List<ContextSchoolInfo> list = contextInfo.getSchoolDetailList();
            if (ListUtils.isNotEmpty(list)) {
                for (ContextSchoolInfo info : list) {
                    // The comparison uses longValue because == on two Long objects would compare
                    // references, and equal ids held in separate objects would then not match.
                    if (info.getSchoolInfo().getSchoolId().longValue() == schoolId.longValue()) {
                        roleType = info.getRoleType();
                        // The first matching school wins.
                        break;
                    }
                }
            } else {
                roleType = mLoginResponse.getLiteUserContext().getRoleType();
            }
        } else {
            roleType = mLoginResponse.getLiteUserContext().getRoleType();
        }
        return roleType;
    }

    /**
     * 获取用户名字
     */
    public void getUserDisplayName(final List<Reply> mList) {
        // The scan runs on a new background thread, so the caller returns at once and the result
        // arrives later.
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (final Reply reply : mList) {
                    // The stored user id is compared numerically with each reply author's id.
                    if (AppPreferences.getInstance().getUserId() == reply.getUserInfo().getUserId().longValue()) {
                        final String displayName = reply.getUserInfo().getDisplayName();
                        // View updates must happen on the main thread, so the name is posted to
                        // the main looper instead of being set from this worker thread.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (homeWorkDetailView != null) {
                                    homeWorkDetailView.getDisplayName(displayName);
                                }
                            }
                        });
                        // Only the first reply by the current user is used; if none matches, the
                        // view is never called.
                        break;
                    }
                }
            }
        }.start();
    }
}
