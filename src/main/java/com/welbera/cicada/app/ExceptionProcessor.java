/*
 * Turns a request failure into user feedback and holds the helpers that end a login session.
 * handleException checks network availability first, so any failure while offline shows the
 * no-network toast whatever its code. Otherwise it matches the code against the timeout, 404/500,
 * other-HTTP and login-elsewhere constants, and sends any other code to a server or business toast
 * depending on its length. clearData, saveUserPhone and goToGuide form the teardown that the
 * account-conflict dialog runs on confirm: the login number is kept, user_info and app preferences
 * are cleared, then the guide route opens and AppManager finishes its activities.
 */
package com.welbera.cicada.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.welbera.cicada.R;
import com.welbera.cicada.constant.BizErrorCode;
import com.welbera.cicada.im.ImHelper;
import com.welbera.cicada.storage.db.DBManager;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.NetworkUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.ToastUtils;

public class ExceptionProcessor {

    /**
     * 处理异常
     */
    public static boolean handleException(final String errorCode, final String errorMessage) {
        // Returns true for every recognised category, including offline and the silent
        // login-elsewhere code. It returns false only for unrecognised codes, which have already
        // been shown to the user by then.
        boolean eHandled = true;

        // Because the network test comes before any code match, an offline failure with code 404
        // shows only the no-network toast.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            // M502:网络连接不可用
            handleExceptionNetworkNo(AppContext.getContext());

        }
        else if (BizErrorCode.APP_EXCEPTION_HTTP_TIMEOUT.equalsIgnoreCase(errorCode)) {
            // M500:无法连接服务器
            handleExceptionConnectNo(AppContext.getContext(), errorCode, errorMessage);

        }
        else if (BizErrorCode.APP_EXCEPTION_HTTP_404.equalsIgnoreCase(errorCode) || BizErrorCode.APP_EXCEPTION_HTTP_500.equalsIgnoreCase(errorCode)) {
            // M501:请求发生异常,请稍候再试
            handleExceptionServer(AppContext.getContext(), errorCode, errorMessage);
        }
        else if (BizErrorCode.APP_EXCEPTION_HTTP_OTHER.equalsIgnoreCase(errorCode)) {
            handleExceptionSelf(errorCode, errorMessage);

        }
        else if (BizErrorCode.APP_RESET_LOGIN_AGAIN.equalsIgnoreCase(errorCode)) {
            // 账号在别处登录：视为已处理，不做提示

        }
        else {

            // errorCode is dereferenced here, so a null code must not reach this branch. A
            // 7-character code counts as a business error and its message is shown as is; any
            // other length, for example 4, shows errorMessage or the default server text.
            if(errorCode.length() != 7){
                // M501:请求发生异常,请稍候再试
                handleExceptionServer(AppContext.getContext(), errorCode, errorMessage);
            }
            else{
                // M501:业务错误信息
                handleExceptionBusiness(errorCode, errorMessage);
            }

            // Set after the toast, so the caller learns the code was unrecognised even though the
            // user already saw a message.
            eHandled = false;
        }

        return eHandled;
    }

    /**
     * 他人账号登录提示框
     */
    private static void showLoginDialog(final Context context, String msg) {
        // The IM logout runs first, so it happens whichever of the dialog path or the
        // direct-teardown path follows.
        try {
            // 以账户冲突身份退出环信
            ImHelper.getInstance().logout(false, null, 3);

            Activity activity = AppManager.getInstance().currentActivity();
            // With a current activity the user must confirm before teardown. Without one, the
            // login flag is cleared, the phone is kept and the guide opens at once, skipping the
            // database close and preference wipe that clearData does.
            if (activity != null) {
                CustomDialog dialog = new CustomDialog.Builder(activity)
                        .setTitle("")
                        .setMessage(context.getResources().getString(R.string.dialog_message_accout_conflict))
                        .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                clearData(context);
                                goToGuide();
                            }
                        })
                        .create();
                // Outside touches and back are both disabled, so the positive button is the only
                // way out, and it always runs the full teardown.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
            else {
                // 清空数据
                AppPreferences.getInstance().setLogin(false);
                saveUserPhone(context);
                goToGuide();
            }

        } catch (Exception e) {
            // Any exception from logout, dialog building or teardown is printed and swallowed, and
            // the caller is not told.
            e.printStackTrace();
        }


    }

    /**
     * 清除数据
     *
     * @param context
     */
    public static void clearData(Context context) {
        // 关闭数据库
        DBManager.getInstance(context).closeDb();
        //保存用户手机号到本地
        saveUserPhone(context);
        //清除用户信息
        AppPreferences.getInstance().setLogin(false);
        // The guide-shown flag and the banner state are set only after clear(), so the clear
        // cannot undo them.
        AppPreferences.getInstance().clear();
        //清除所有历史遗留数据
        PreferencesUtil.clearHistoryData(context);
        //不显示功能引导页面
        AppPreferences.getInstance().setHasShowGuaidView(true);
        //重置广告弹窗状态
        UserPreferences.getInstance().setHasShowPopBanner(0);
    }

    /**
     * 去引导页公共方法
     */
    public static void goToGuide()
    {
        Router.sharedRouter().open("yxb://guide");
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * 保存用户手机号
     */
    public static void saveUserPhone(Context context){
        // When no stored login response exists, nothing is saved or cleared. An empty login number
        // is not stored, but user_info is still cleared whenever a response was found.
        LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(context, "user_info");
        if (loginResponse != null){
            String phone = loginResponse.getLoginNumber();
            if (!TextUtils.isEmpty(phone)){
                // 保存手机号
                PreferencesUtil.setPreferences(context, "phone", phone);
            }
            // 清除用户信息
            PreferencesUtil.setPreferences(context, "user_info", null);
        }
    }

    /**
     * M502 : 网络连接不可用
     *
     * @param context
     */
    private static void handleExceptionNetworkNo(Context context) {
        // Availability is checked again, so the toast appears only if the device is still offline
        // at the moment of the call.
        if(!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToastImage(context, context.getString(R.string.app_exception_network_no), Toast.LENGTH_SHORT);
        }
    }

    /**
     * M502 : 网络连接不可用
     */
    public static void handleExceptionNetworkNoWithToast() {
        if(!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            ToastUtils.showToastImage(AppContext.getContext(), AppContext.getContext().getString(R.string.app_exception_network_no), Toast.LENGTH_SHORT);
        }
    }

    /**
     * M500 : 无法连接服务器
     *
     * @param context
     * @param errorCode
     * @param errorMessage
     */
    private static void handleExceptionConnectNo(Context context, String errorCode, String errorMessage) {
        // Ignores errorCode and errorMessage and always shows the fixed cannot-connect text.
        ToastUtils.showToastImage(context, context.getString(R.string.app_exception_connect_no), Toast.LENGTH_SHORT);
    }

    /**
     * M501 : 请求发生异常,请稍候再试
     *
     * @param context
     * @param errorCode
     * @param errorMessage
     */
    private static void handleExceptionServer(Context context, String errorCode, String errorMessage) {
        // Prefers the server's message; a null or empty one falls back to app_exception_server.
        ToastUtils.showToastImage(context, TextUtils.isEmpty(errorMessage) ? context.getString(R.string.app_exception_server) : errorMessage, Toast.LENGTH_SHORT);
    }

    /**
     * M501 : 请求发生异常,继续访问
     *
     * @param errorCode
     * @param errorMessage
     */
    private static void handleExceptionSelf(String errorCode, String errorMessage) {

        String message = TextUtils.isEmpty(errorMessage) ? AppContext.getContext().getString(R.string.app_exception_self) : errorMessage;
        ToastUtils.showToastImage(AppContext.getContext(), message, Toast.LENGTH_SHORT);
    }

    /**
     * 返回业务错误信息
     *
     * @param errorCode
     * @param errorMessage
     */
    private static void handleExceptionBusiness(String errorCode, String errorMessage) {

        // Business messages are shown only while online. Offline, it defers to the no-network
        // toast, which checks availability once more.
        if(NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            ToastUtils.showToastImage(AppContext.getContext(), errorMessage, Toast.LENGTH_SHORT);
        } else {
            ExceptionProcessor.handleExceptionNetworkNo(AppContext.getContext());
        }
    }
}
