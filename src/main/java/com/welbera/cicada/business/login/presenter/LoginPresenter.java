/*
 * Drives the login, phone-verification, identity-selection and password screens by turning view
 * requests into network calls through a Retrofit-created LoginModel. Each network method shows the
 * view's loading indicator, builds a Request with named parameters, runs the call on the IO
 * scheduler and delivers the result on the Android main thread. On success some calls store the
 * session or user context in preferences and the contacts database before calling the view back.
 * On failure the view gets the error code and ExceptionProcessor gets the code and message. The
 * class also shows a self-dismissing error popup and builds the clickable agreement text for the
 * login screen.
 */
package com.welbera.cicada.business.login.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.login.model.LoginModel;
import com.welbera.cicada.business.login.view.LoginView;
import com.welbera.cicada.business.login.view.ResetPasswordView;
import com.welbera.cicada.business.login.view.SelectIdentityView;
import com.welbera.cicada.business.login.view.VerifyPhoneView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.PreferencesUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter {

    /**
     * Only the view passed to the constructor is set and the other three stay null. login and
     * getUserInfo (type not 1) use loginView. verifyPhone and verifyCode use verifyPhoneView.
     * register, resetPassword and getUserInfo (type 1) use resetPasswordView. selectIdentity and
     * getUserContaxt use selectIdentityView. Each method must therefore be called on a presenter
     * built with the view it targets.
     */
    private LoginView loginView;
    private VerifyPhoneView verifyPhoneView;
    private SelectIdentityView selectIdentityView;
    private ResetPasswordView resetPasswordView;
    /**
     * Retrofit service for the login endpoints, created by createApi in every constructor.
     */
    private LoginModel loginModel;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
        createApi();
    }


    public LoginPresenter(VerifyPhoneView verifyPhoneView) {
        this.verifyPhoneView = verifyPhoneView;
        createApi();
    }

    public LoginPresenter(SelectIdentityView selectIdentityView) {
        this.selectIdentityView = selectIdentityView;
        createApi();
    }

    public LoginPresenter(ResetPasswordView resetPasswordView) {
        this.resetPasswordView = resetPasswordView;
        createApi();
    }

    private void createApi() {
        loginModel = RetrofitUtils.createService(LoginModel.class);
    }

    /**
     * 登录
     *
     * @param phone
     * @param password
     */
    public void login(final String phone, String password, String saltPass) {
        loginView.showOrHideLoadingIndicator(true);
        // Sends account, pwd and saltPassword. subscribeOn(io) keeps the request off the UI
        // thread, and observeOn(mainThread) lets the callbacks touch views directly.
        Subscription subscription = loginModel.login(new Request.Builder().withParam("account", phone).withParam("pwd", password).withParam("saltPassword", saltPass)
                .build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse user) {
                        // The response can arrive after the screen is gone, so a destroyed view
                        // skips both the session storage and the callback.
                        if (!loginView.isDestroy() && loginView != null) {
                            UserPreferences.getInstance().setHasLogoutIm(false);
                            // The session is written before loginSuccess, so the view's handler
                            // can already read the user id, token and logged-in flag. The stored
                            // account is the phone argument as entered, not a value from the
                            // response.
                            AppPreferences.getInstance().setUserId(user.getUserId());
                            AppPreferences.getInstance().setLoginToken(user.getToken());
                            AppPreferences.getInstance().setUserAccount(phone);
                            AppPreferences.getInstance().setLogin(true);
                            // Of the three session calls, only login stores the customer type, and
                            // it takes it from the response's nested lite user context.
                            UserPreferences.getInstance().setCustomType(user.getLiteUserContext().getCustomerType());

                            loginView.loginSuccess(user);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!loginView.isDestroy() && loginView != null) {
                            // The view gets the code with an empty message, and the readable
                            // message goes only to ExceptionProcessor.
                            loginView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        // The subscription is handed to BasePresenter's tracking, as every network method here
        // does.
        addSubscription(subscription);
    }

    /**
     * A Handler built without a looper binds to the thread that creates the presenter. Any message
     * it receives closes the popup if it is still showing, and showPopWin sends message 0 for
     * this.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
            }
        }
    };

    /**
     * 验证号码
     *
     * @param phone
     * @param app
     * @param num

     */
    public void verifyPhone(final String phone, String app, String num, String buss) {
        verifyPhoneView.showOrHideLoadingIndicator(true);
        // The verification request carries phone, app, num and business, and a success gives an
        // empty body, so the view only gets a success signal.
        Subscription subscription = loginModel.verifyPhone(new Request.Builder().withParam("phone", phone).withParam("app", app).withParam("num", num)
                .withParam("business", buss)
                .build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty user) {
                        if (!verifyPhoneView.isDestroy() && verifyPhoneView != null) {
                            verifyPhoneView.verifyPhoneSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!verifyPhoneView.isDestroy() && verifyPhoneView != null) {
                            verifyPhoneView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 验证验证码
     *
     * @param phone
     * @param code
     */
    public void verifyCode(final String phone, String code, String buss) {
        verifyPhoneView.showOrHideLoadingIndicator(true);
        // The SMS code goes as smsCode with the same phone and business values, so the server can
        // match it to the earlier verifyPhone request.
        Subscription subscription = loginModel.verifyCode(new Request.Builder().withParam("phone", phone).withParam("smsCode", code).withParam("business", buss)
                .build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty user) {
                        if (!verifyPhoneView.isDestroy() && verifyPhoneView != null) {
                            verifyPhoneView.verifyCodeSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!verifyPhoneView.isDestroy() && verifyPhoneView != null) {
                            verifyPhoneView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 注册
     *
     * @param phone
     * @param password
     */
    public void register(final String phone, String password, String saltPass) {
        resetPasswordView.showOrHideLoadingIndicator(true);
        // Registration sends the number under the key phone, while login uses account.
        Subscription subscription = loginModel.register(new Request.Builder().withParam("phone", phone).withParam("pwd", password).withParam("saltPassword", saltPass)
                .build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse user) {
                        // Unlike login, the session is stored before the destroy check, so a
                        // successful registration is kept even if the screen has closed. No
                        // customer type is stored here.
                        UserPreferences.getInstance().setHasLogoutIm(false);
                        AppPreferences.getInstance().setLoginToken(user.getToken());
                        AppPreferences.getInstance().setUserId(user.getUserId());
                        AppPreferences.getInstance().setUserAccount(phone);
                        AppPreferences.getInstance().setLogin(true);
                        if (!resetPasswordView.isDestroy() && resetPasswordView != null) {
                            resetPasswordView.registerSuccess(user);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!resetPasswordView.isDestroy() && resetPasswordView != null) {
                            resetPasswordView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param password
     */
    public void resetPassword(final String phone, String password, String saltPass) {
        resetPasswordView.showOrHideLoadingIndicator(true);
        Subscription subscription = loginModel.resetPassword(new Request.Builder().withParam("phone", phone).withParam("pwd", password).withParam("saltPassword", saltPass)
                .build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse user) {

                        // A reset stores the session as login and register do: token, user id,
                        // account, logged-in flag, and clears the IM logout flag.
                        UserPreferences.getInstance().setHasLogoutIm(false);
                        AppPreferences.getInstance().setLoginToken(user.getToken());
                        AppPreferences.getInstance().setUserId(user.getUserId());
                        AppPreferences.getInstance().setUserAccount(phone);
                        AppPreferences.getInstance().setLogin(true);
                        // Only the view callback depends on the screen being alive, because the
                        // session above is already written.
                        if (!resetPasswordView.isDestroy() && resetPasswordView != null) {
                            resetPasswordView.resetPasswordSuccess(user);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!resetPasswordView.isDestroy() && resetPasswordView != null) {
                            resetPasswordView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 选择身份
     *
     * @param customerType

     */
    public void selectIdentity(String customerType) {
        selectIdentityView.showOrHideLoadingIndicator(true);
        // Sends only customerType and stores nothing locally on success. The chosen type reaches
        // preferences later, through getUserContaxt.
        Subscription subscription = loginModel.selectIdentity(new Request.Builder().withParam("customerType", customerType)
                .build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty user) {
                        if (!selectIdentityView.isDestroy() && selectIdentityView != null) {
                            selectIdentityView.selectIdentySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!selectIdentityView.isDestroy() && selectIdentityView != null) {
                            selectIdentityView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取用户详细信息
     */
    public void getUserContaxt() {
        selectIdentityView.showOrHideLoadingIndicator(true);
        // An empty request fetches the current user's context.
        Subscription subscription = loginModel.getUserContext(new Request.Builder().build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ContextInfo>() {
                    @Override
                    public void onSuccess(ContextInfo user) {
                        if (!selectIdentityView.isDestroy() && selectIdentityView != null) {

                            // The contact info is written to the local database and the customer
                            // type is cached before the view is told. Both happen only while the
                            // view is alive.
                            DBContactsHelper.getInstance(AppContext.getContext()).insertContactsInfo(AppContext.getContext(), user);
                            UserPreferences.getInstance().setCustomType(user.getCustomerType());

                            selectIdentityView.getUserContaxtSuccess(user);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!selectIdentityView.isDestroy() && selectIdentityView != null) {
                            selectIdentityView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 获取用户信息，type 为 1 时回调重置密码页面，否则回调登录页面
     */
    public void getUserInfo(final int type) {
        // The type picks the view. For example, 1 uses resetPasswordView and 0 or 2 use loginView,
        // and the same choice is made again in both callbacks.
        if (1 == type) {
            resetPasswordView.showOrHideLoadingIndicator(true);
        } else {
            loginView.showOrHideLoadingIndicator(true);
        }

        Subscription subscription = loginModel.getUserContext(new Request.Builder().build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ContextInfo>() {
                    @Override
                    public void onSuccess(ContextInfo user) {
                        // Here the database and preference writes run even when the target view is
                        // destroyed, unlike getUserContaxt.
                        DBContactsHelper.getInstance(AppContext.getContext()).insertContactsInfo(AppContext.getContext(), user);
                        UserPreferences.getInstance().setCustomType(user.getCustomerType());

                        if (1 == type) {
                            if (!resetPasswordView.isDestroy() && resetPasswordView != null) {
                                resetPasswordView.getUserContaxtSuccess(user);
                            }
                        } else {
                            if (!loginView.isDestroy() && loginView != null) {
                                loginView.getUserContaxtSuccess(user);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // A destroyed target view returns early, so the user_info clearing and
                        // ExceptionProcessor call below are skipped as well. Otherwise the view is
                        // told first and both of those steps follow.
                        if (1 == type) {
                            if (resetPasswordView.isDestroy()) {
                                return;
                            }
                            if (resetPasswordView != null) {
                                resetPasswordView.Faild(code, "");
                            }
                        } else {
                            if (loginView.isDestroy()) {
                                return;
                            }
                            if (loginView != null) {
                                loginView.Faild(code, "");
                            }
                        }

                        // Setting user_info to null after a failed fetch removes whatever user
                        // info was cached under that key.
                        PreferencesUtil.setPreferences(AppContext.getContext(), "user_info", null);
                        ExceptionProcessor.handleException(code, errorMsg);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Shows msg in a full-width popup just below parentView and dismisses it after 1.5 seconds or
     * when tapped.
     */
    public void showPopWin(Context context, View parentView, String msg) {

        // One PopupWindow is created lazily and reused by all later calls.
        if (pop == null) {
            pop = new PopupWindow();
        }
        // While a popup is showing, the call does nothing and the new message is dropped rather
        // than replacing the visible one.
        if (pop == null || !pop.isShowing()) {

            View view = View.inflate(context, R.layout.error_msg_layout, null);
            TextView msgTv = (TextView) view.findViewById(R.id.error_msg);
            LinearLayout ll_pop = (LinearLayout) view.findViewById(R.id.error_ll_msg);
            msgTv.setText(msg);
            pop.setContentView(view);
            // Full width with wrapped height. Focusable plus outside-touchable lets a tap outside
            // the popup close it.
            pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.update();
            // A transparent ColorDrawable background keeps the popup's own layout visible while
            // outside touches still close the window.
            pop.setBackgroundDrawable(new ColorDrawable(0));
            pop.setAnimationStyle(R.style.take_photo_anim);
            // 设置好参数之后再show
            if (pop != null && !pop.isShowing()) {

                // Anchors the popup under parentView, shifted 0 px sideways and 20 px down.
                pop.showAsDropDown(parentView, 0, 20);
                // Clearing pending message 0 before posting a new one gives each showing its own
                // timer. For example, a popup shown at t=0 closes at t=1500 ms and is not cut
                // short by an earlier call's timer.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 1500);
            }

            // Tapping the message area closes the popup early. The later handler message then
            // finds it not showing and does nothing.
            ll_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
        }
    }

    /**
     * Shared by showPopWin and the handler, which both check isShowing before acting on it.
     */
    private PopupWindow pop;

    /**
     * Builds the agreement sentence with two clickable phrases. ClickableSpan only reacts to taps
     * when the TextView has a link movement method set.
     */
    public SpannableStringBuilder getUserProtocol() {
        String leftContent = "我已阅读并同意  ";
        String centerContent = "  和  ";
        String rightContent = "用户协议";
        String rightContent2 = "隐私政策";

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString dataSps = new SpannableString(rightContent);
        // Both spans draw their text in the same fixed color without an underline, by overriding
        // the default link styling after calling super.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#7B66FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The hybrid page reads three arguments: the URL to load, has_refresh set to false
                // and the page title.
                Bundle bundle=new Bundle();
                bundle.putString("load_url", BaseURL.getYXBServiceUrl());
                bundle.putBoolean("has_refresh", false);
                bundle.putString("title", "示例应用服务协议");

                Bundle param=new Bundle();
                param.putBundle("bundle_key_args", bundle);
                Router.sharedRouter().open("yxb://hybrid", param);
            }
        };

        // The span covers the whole phrase from index 0 to its length, which is 4 for this phrase.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from stretching over text appended at either
        // edge.
        dataSps.setSpan(clickableSpan, 0, rightContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString dataSpsr = new SpannableString(rightContent2);
        ClickableSpan clickableSpanr = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#7B66FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle=new Bundle();
                // Unlike the first link, which takes its URL from BaseURL, this one loads a fixed
                // URL.
                bundle.putString("load_url", "http://privacy.example/");
                bundle.putBoolean("has_refresh", false);
                bundle.putString("title", "示例应用隐私政策");

                Bundle param=new Bundle();
                param.putBundle("bundle_key_args", bundle);
                Router.sharedRouter().open("yxb://hybrid", param);
            }
        };

        dataSpsr.setSpan(clickableSpanr, 0, rightContent2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Produces leftContent, then each linked phrase wrapped in plain quote characters with
        // centerContent between them. The quotes and spacing are added outside the spans, so only
        // the two phrases respond to taps.
        ssb.append(leftContent).append("\"").append(dataSps).append("\"").append(centerContent).append("\"").append(dataSpsr).append("\"");

        return ssb;
    }


}
