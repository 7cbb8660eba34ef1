/*
 * Wraps the Hyphenate chat SDK (EMClient) in a lazily created singleton. init builds the SDK
 * options once, then registers a connection listener and a message listener. login and logout call
 * the SDK's asynchronous methods and retry up to a counter limit. Incoming one-to-one messages
 * become EventBus events and notifications. Several pieces of state are shared between SDK
 * callbacks, background threads and the handler: the isLogining and isLogouting guards, the retry
 * counters, the group-sync flags cleared by reset(), and handleRefresh, which debounces contact
 * refreshes. init must run first, since appContext stays null until then.
 */
package com.welbera.cicada.im;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.welbera.cicada.business.contact.domain.EMsgRefreshContact;
import com.welbera.cicada.business.main.domain.EMSRefreshLoginStatus;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.domain.EMsgRefreshChatMsg;
import com.welbera.cicada.business.msg.utils.ChatCommonUtils;
import com.welbera.cicada.business.videoplayer.domain.EMSNotifyLiveCloudStatus;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.utils.LogUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImHelper {

    /**
     * 登陆环信的密码
     */
    public static final String IM_LOGIN_PWD="<IM_LOGIN_PASSWORD>";
    /**
     * log tag
     */
    protected static final String TAG = "ImHelper";
    /**
     * message listener
     */
    protected EMMessageListener messageListener = null;
    /**
     * sync groups status listener
     */
    private List<DataSyncListener> syncGroupsListeners;
    /**
     * sync groups status
     */
    private boolean isSyncingGroupsWithServer = false;
    /**
     * is groups sync with server
     */
    private boolean isGroupsSyncedWithServer = false;
    /**
     * whether the SDK has been initialized
     */
    private boolean isInit = false;
    /**
     * Created at most once because getInstance is synchronized; volatile makes the reference
     * visible to the SDK callback threads and worker threads that read it.
     */
    private static volatile ImHelper instance = null;
    private Context appContext;

    private EMConnectionListener connectionListener;
    /**
     * True while a delayed contact refresh is pending, so the message listener schedules no second
     * one; a burst of qualifying messages within the delay yields a single EMsgRefreshContact.
     */
    boolean handleRefresh = false;
    /**
     * by now this flag is not used
     */
    private boolean isGroupAndContactListenerRegisted;

    /**
     * Delay in milliseconds before the debounced contact refresh is posted, so 4000 is four
     * seconds.
     */
    public static final int REFRESH_CONTACTS_DELAYMILLIS = 4000;

    /**
     * The no-argument Handler binds to the Looper of the thread that first creates the helper, and
     * refreshContact's runnable runs on that thread.
     */
    Handler handler = new Handler();

    private ImHelper(){}

    /**
     * singleton
     * @return
     */
    public synchronized static ImHelper getInstance(){
        if (instance == null) {
            instance = new ImHelper();
        }
        return instance;
    }

    /**
     * init helper
     *
     * @param context application context
     */
    public void init(Context context){
        // isInit is only set inside initChatOptions, so a second init call skips SDK setup and
        // does not register the listeners again.
        if(!isInit) {

            // initChatOptions is evaluated as the argument, so isInit is already true before the
            // SDK's own init runs.
            EMClient.getInstance().init(context, initChatOptions());

            // Used later by onUserException to start an activity and by the message listener to
            // read stored preferences.
            appContext = context;

            // set debug mode
            EMClient.getInstance().setDebugMode(true);


            //设置全局监听
            setGlobalListeners();
        }
    }


    /**
     * Builds the SDK options and sets isInit as a side effect, which is what makes init run only
     * once.
     */
    private EMOptions initChatOptions(){
        Log.d("ImHelper", "init HuanXin Options");

        EMOptions options = new EMOptions();
        // 设置是否需要自动登录
        options.setAutoLogin(true);
        // 设置是否需要已读回执
        options.setRequireAck(false);
        // 设置是否需要已送达回执
        options.setRequireDeliveryAck(false);
        // 设置是否自动接受好友邀请
        options.setAcceptInvitationAlways(false);
        // 设置是否自动接受加群邀请
        options.setAutoAcceptGroupInvitation(false);
        //设置退出群组时是否删除聊天记录
        options.setDeleteMessagesAsExitGroup(false);
        //允许聊天室所有者离开
        options.allowChatroomOwnerLeave(true);
        isInit=true;
        return options;
    }

    protected void setGlobalListeners(){
        // Starts empty; noitifyGroupSyncListeners iterates this list, so it must exist before any
        // group fetch completes.
        syncGroupsListeners = new ArrayList<>();




        // create the global connection listener
        connectionListener = new EMConnectionListener() {
            @Override
            public void onDisconnected(int error) {
                // Turns the SDK's disconnect codes into the string key passed to onUserException;
                // 217 is handled like "conflict", and any other code is ignored so the SDK can
                // keep reconnecting.
                if (error == EMError.USER_REMOVED) {
                    onUserException("account_removed");
                }else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    onUserException("conflict");
                } else if(EMError.USER_FORBIDDEN == error){
                    onUserException("user_forbidden");
                } else if(217 == error){
                    onUserException("conflict");
                }
            }

            @Override
            public void onConnected() {
                //获取群组列表,只能做一次
                if(isGroupsSyncedWithServer){
                    EMLog.d(TAG, "group and contact already synced with servre");
                } else {
                    if(!isGroupsSyncedWithServer){
                        asyncFetchGroupsFromServer(null);
                    }
                }
            }
        };

        //注册连接监听
        EMClient.getInstance().addConnectionListener(connectionListener);
        //register group and contact listener, you need register when app start, cause
        //you can not get callback here
        registerGroupAndContactListener();
        registerMessageListener();
    }

    /**
     * register group and contact listener, you need register when app
     * start, cause you can not get callback here
     */
    public void registerGroupAndContactListener(){
        // Only sets the flag; no listener is attached here.
        if(!isGroupAndContactListenerRegisted){
            isGroupAndContactListenerRegisted = true;
        }
    }

    /**
     * user met some exception: conflict, removed or forbidden
     */
    protected void onUserException(String exception){
        EMLog.e(TAG, "onUserException: " + exception);
        // appContext is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required. The reason becomes
        // a boolean extra keyed by its own text, for example "conflict" → true.
        Intent intent = new Intent(appContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(exception, true);
        appContext.startActivity(intent);
    }

    /**
     * set message listener
     */
    protected void registerMessageListener() {
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Each message is checked in this order: system senders are dropped, group chats
                // are dropped, then family notices, admin messages and all other senders are
                // handled by separate branches.
                for (EMMessage message : messages) {
                    LogUtils.d("msg_cicada", message.toString());

                    //跳过系统账号的消息
                    if (message.getFrom().equalsIgnoreCase("feed0000") || "admin".equalsIgnoreCase(message.getFrom())) {
                        // Messages from these system accounts produce no event and no
                        // notification.
                        continue;
                    }
                    //是否为群消息
                    if (EMMessage.ChatType.GroupChat == message.getChatType()) {
                        // Group messages are skipped entirely, so group chats never reach EventBus
                        // from here.
                        continue;
                    }


                    //家庭通知
                    if (CustomConversation.FAMILY_NOTIFY.getConversationId().equalsIgnoreCase(message.getFrom())) {
                        // Family notices post the message event and schedule a debounced contact
                        // refresh.
                        EventBus.getDefault().post(new EMsgRefreshChatMsg(message));
                        if (!handleRefresh) {
                            refreshContact();
                        }
                    } else if (!CustomConversation.ADMIN.getConversationId().equalsIgnoreCase(message.getFrom())) {
                        if (CustomConversation.MASTER_MAILBOX.getConversationId().equalsIgnoreCase(message.getFrom())) {
                            // Notifies for the master mailbox only when a stored login response
                            // exists and its customer type is 1; otherwise the event at the end of
                            // this branch is still posted.
                            LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(appContext, "user_info");
                            if (response != null && 1 == response.getLiteUserContext().getCustomerType()) {
                                NotificationUtils.handleNotification(message);
                            }
                        } else if (message.getFrom().startsWith("school_")) {
                            // Senders prefixed "school_" post a parameterless refresh event here
                            // and then the message event below, so each such message produces two
                            // events.
                            EventBus.getDefault().post(new EMsgRefreshChatMsg());
                            NotificationUtils.handleNotification(message);
                        } else if (CustomConversation.EXHORT.getConversationId().equalsIgnoreCase(message.getFrom())
                                || CustomConversation.FAMILY_NOTIFY.getConversationId().equalsIgnoreCase(message.getFrom())) {

                        } else {
                            // Any other ordinary sender gets a notification; EXHORT senders fall
                            // into the empty branch above and get only the event.
                            NotificationUtils.handleNotification(message);
                        }
                        // Every message that reaches this non-admin branch posts
                        // EMsgRefreshChatMsg carrying the message.
                        EventBus.getDefault().post(new EMsgRefreshChatMsg(message));
                    } else {//管理员通知
                        //判断是否是需要刷新消息的,
                        String msgExtType = ChatCommonUtils.getExtMsgType(message);
                        // Admin messages without an extension type are ignored.
                        if (TextUtils.isEmpty(msgExtType)) {
                            continue;
                        }
                        // "reloadUserContext" uses the same debounced refresh as family notices.
                        if ("reloadUserContext".equalsIgnoreCase(msgExtType)) {
                            if (!handleRefresh) {
                                refreshContact();
                            }
                        }
                        if ("livePrivilegeChange".equalsIgnoreCase(msgExtType)) {

                            // The stored start time is read as text; when it is empty, the
                            // privilege change is ignored.
                            String time = PreferencesUtil.getStringPreferences(AppContext.getContext(), "start_enjoy_app");
                            if(TextUtils.isEmpty(time)){
                                continue;
                            }
                            Long startEnjoyTime = Long.valueOf(time);
                            // Both events are posted only after more than 60000 ms since the
                            // stored start. Example: stored 1000000, now 1070000 gives 70000, so
                            // both events post; at now 1050000 nothing is posted.
                            if(System.currentTimeMillis() - startEnjoyTime > 60000){
                                EventBus.getDefault().post(new EMSNotifyLiveCloudStatus());
                                //轮询开通状态
                                EventBus.getDefault().post(new EMSRefreshLoginStatus());
                            }
                        }

                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };

        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }


    private void refreshContact() {
        // The flag is set before posting so that messages arriving during the delay see it.
        handleRefresh = true;
        //4秒后刷新
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before the event is posted, so a message arriving
                        // after this point can schedule a new refresh.
                        handleRefresh=false;
                        EventBus.getDefault().post(new EMsgRefreshContact(true));
                    }
                }, REFRESH_CONTACTS_DELAYMILLIS);
    }

    /**
     * check if logged in
     *
     * @return
     */
    public boolean isLoggedIn(){
        // Reflects the SDK's remembered session, which the autoLogin option lets survive restarts.
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 若未登录，进行登录（静默登陆）
     */
    public void ensureLogin(){
        if(!isLoggedIn()){
            // 子线程中异步登陆聊天服务器
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on a fresh thread with the stored user id as text, no callback, and up
                    // to three attempts.
                    ImHelper.getInstance().login(String.valueOf(AppPreferences.getInstance().getUserId()),null,3);
                }
            }).start();
        }
    }

    /**
     * Maximum login attempts. It is only ever raised: a call with 3 and then a call with 1 still
     * allows 3 attempts.
     */
    private int LOGIN_TIMES=1;
    private int loginTimes = 0;
    /**
     * Set by doLogin and cleared when the final success or failure is reached; while it is true,
     * new login calls are dropped.
     */
    private boolean isLogining=false;
    /**
     * 登陆
     *
     * @param userName
     * @param callBack
     * @param retryTimes
     */
    public void login(final String userName, final EMCallBack callBack, int retryTimes) {
        try {
            if(isLogining){
                // A concurrent call returns without invoking its callback.
                return ;
            }
            if (TextUtils.isEmpty(userName)) {
                return;
            }

            if (isLoggedIn()) {
                // Already logged in, so the callback succeeds at once without contacting the
                // server.
                if (callBack != null) {
                    callBack.onSuccess();
                }
                return;
            }
            // The attempt counter restarts for each public login call, while the limit carries
            // over.
            loginTimes = 0;

            if (retryTimes > LOGIN_TIMES) {
                LOGIN_TIMES = retryTimes;
            }
            doLogin(userName, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param userName
     * @param callBack
     */
    private void doLogin(final String userName, final EMCallBack callBack) {
        // Once a logout has succeeded, this flag makes login return silently, without calling the
        // callback and without setting isLogining.
        if(UserPreferences.getInstance().hasLogoutIm()){//已退出无需重复调用
            return;
        }
        // Example with LOGIN_TIMES 3: the first attempt makes the count 1, and errors retry at
        // counts 2 and 3; at 3 the check 3 < 3 fails, so onError reaches the caller.
        loginTimes += 1;
        isLogining=true;
        EMClient.getInstance().login(userName, IM_LOGIN_PWD, new EMCallBack() {

            @Override
            public void onSuccess() {
                //加载本地群组和会话
                EMClient.getInstance().groupManager().loadAllGroups();
                // Local groups and conversations are loaded before the caller's onSuccess, so the
                // caller sees them already available.
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("ImHelper", "登录聊天服务器成功！" + userName);
                if (callBack != null) {
                    callBack.onSuccess();
                }
                isLogining=false;
                // Clears the logout marker so later doLogin calls are allowed again.
                UserPreferences.getInstance().setHasLogoutIm(false);
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callBack != null) {
                    callBack.onProgress(progress, status);
                }
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d("ImHelper", userName + "登录聊天服务器失败！code:" + code + " message:" + message);
                Log.d("ImHelper", userName + "登录聊天服务器失败！times:" + loginTimes);
                // Retries go straight back through doLogin with no delay, from inside the SDK's
                // error callback.
                if (loginTimes < LOGIN_TIMES) {
                    //重新登陆
                    doLogin(userName, callBack);
                } else {
                    if (callBack != null) {
                        callBack.onError(code, message);
                    }
                    isLogining=false;
                }

            }
        });
    }


    //退出次数
    private int LOGOUT_TIMES=1;
    //退出第几次
    private int logoutTimes = 0;
    //退出中
    private boolean isLogouting;
    /**
     * logout
     *
     * @param unbindDeviceToken whether you need unbind your device token
     * @param callback          callback
     * @param retryTimes        retry times
     */
    public void logout(final boolean unbindDeviceToken, final EMCallBack callback, int retryTimes) {
        try {
            if(isLogouting){
                return;
            } else {
                // Counter and limit follow the same rules as login: the counter resets for each
                // call, and the limit is only raised.
                logoutTimes = 0;
                if (retryTimes > LOGOUT_TIMES) {
                    LOGOUT_TIMES = retryTimes;
                }
                doLogout(unbindDeviceToken, callback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 退出
     *
     * @param unbindDeviceToken
     * @param callback
     */
    private void doLogout(final boolean unbindDeviceToken, final EMCallBack callback) {
        // Example with LOGOUT_TIMES 2: the first error at count 1 retries; the second error at
        // count 2 reports onError and clears isLogouting.
        logoutTimes += 1;
        isLogouting=true;
        //退出登录，异步
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("ImHelper", "logout: onSuccess");
                //重置同步状态
                reset();

                if (callback != null) {
                    callback.onSuccess();
                }
                isLogouting=false;
                // Marks the session as logged out, which makes doLogin refuse later logins.
                UserPreferences.getInstance().setHasLogoutIm(true);
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                Log.d("ImHelper", "logout error ！code : " + code + "  message:" + error);
                Log.d("ImHelper", "logout error ！times : " + logoutTimes );
                // Whether or not a retry follows, reset() below runs on every error callback.
                if (logoutTimes < LOGOUT_TIMES) {
                    //重新退出
                    doLogout(unbindDeviceToken, callback);
                } else {
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                    isLogouting=false;
                }
                //退出错误，也重置同步状态
                reset();
            }
        });
    }

    /**
     * fetch joined groups from server
     * @param callback
     */
    public synchronized void asyncFetchGroupsFromServer(final EMCallBack callback){
        // This check sits inside the synchronized method, so overlapping calls start only one
        // fetch; a call that is skipped never invokes its callback.
        if(isSyncingGroupsWithServer){
            return;
        }

        isSyncingGroupsWithServer = true;

        new Thread(){
            @Override
            public void run(){
                try{
                    // Blocking network call, which is why it runs on its own thread; a
                    // HyphenateException lands in the catch below.
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();

                    // in case that logout already before server returns, we should return immediately
                    if(!isLoggedIn()){
                        // If a logout happened during the fetch, the result counts as a failure,
                        // but the callback is not called.
                        isGroupsSyncedWithServer = false;
                        isSyncingGroupsWithServer = false;
                        noitifyGroupSyncListeners(false);
                        return;
                    }
                    isGroupsSyncedWithServer = true;
                    isSyncingGroupsWithServer = false;
                    noitifyGroupSyncListeners(true);
                    // The callback runs on the fetch thread, after the listeners have been
                    // notified.
                    if(callback != null){
                        callback.onSuccess();

                    }
                }catch (HyphenateException e) {
                    // Failure clears both flags, so the next onConnected tries the fetch again.
                    isGroupsSyncedWithServer = false;
                    isSyncingGroupsWithServer = false;
                    noitifyGroupSyncListeners(false);
                    if(callback != null){
                        callback.onError(e.getErrorCode(), e.toString());
                    }
                }

            }
        }.start();
    }

    public void noitifyGroupSyncListeners(boolean success){
        // Listeners are called on the fetch thread, in list order.
        for (DataSyncListener listener : syncGroupsListeners) {
            listener.onSyncComplete(success);
        }
    }

    public boolean isSyncingGroupsWithServer() {
        return isSyncingGroupsWithServer;
    }

    public boolean isGroupsSyncedWithServer() {
        return isGroupsSyncedWithServer;
    }

    /**
     * Called after logout success and after every logout error, so the next connection syncs
     * groups again.
     */
    synchronized void reset() {
        isSyncingGroupsWithServer = false;
        isGroupsSyncedWithServer = false;
        isGroupAndContactListenerRegisted = false;
    }


    /**
     * Receives the outcome of each group fetch started by asyncFetchGroupsFromServer.
     */
    public interface DataSyncListener {
        /**
         * sync complete
         * @param success true：data sync successful，false: failed to sync data
         */
        void onSyncComplete(boolean success);
    }


}
