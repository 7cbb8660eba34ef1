package com.welbera.cicada.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.baidu.aip.FaceSDKManager;
import com.baidu.idl.facesdk.FaceTracker;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.business.StatisticalAnalysis.view.impl.StatisticalAnalysisActivity;
import com.welbera.cicada.business.appliance.publish.view.impl.PublishActivity;
import com.welbera.cicada.business.attendance_child.view.impl.AttendanceCardRecordActivity;
import com.welbera.cicada.business.attendance_child.view.impl.ChildAttendanceMasterActivity;
import com.welbera.cicada.business.attendance_child.view.impl.ChildAttendanceMonthActivity;
import com.welbera.cicada.business.attendance_child.view.impl.ChildAttendanceTeacherActivity;
import com.welbera.cicada.business.attendance_teacher.view.impl.AttendanceTeacherCardRecordActivity;
import com.welbera.cicada.business.attendance_teacher.view.impl.AttendanceTeacherMonthActivity;
import com.welbera.cicada.business.attendance_teacher.view.impl.TeacherAttendanceActivity;
import com.welbera.cicada.business.contact.view.impl.ClassHomeActivity;
import com.welbera.cicada.business.contact.view.impl.PersonCenterActivity;
import com.welbera.cicada.business.contact.view.impl.RemoveMemberActivity;
import com.welbera.cicada.business.contact.view.impl.SchoolHomeActivity;
import com.welbera.cicada.business.contact.view.impl.SelectRelationActivity;
import com.welbera.cicada.business.credit.impl.CreditActivity;
import com.welbera.cicada.business.login.view.impl.LoginActivity;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.morningcheck.view.impl.FaceDetectActivity;
import com.welbera.cicada.business.msg.view.impl.ChatActivity;
import com.welbera.cicada.business.paymentRemind.view.impl.PaymentActivity;
import com.welbera.cicada.business.pickupassistant.view.impl.PickupAssistantActivity;
import com.welbera.cicada.business.splash.view.impl.GuideActivity;
import com.welbera.cicada.business.video.view.impl.VideoPlayerActivity;
import com.welbera.cicada.business.video.view.impl.VideoRecordActivity;
import com.welbera.cicada.business.videoplayer.AdvancedPlayActivity;
import com.welbera.cicada.business.vipcenter.view.impl.VipPaymentActivity;
import com.welbera.cicada.business.vipcenter.view.impl.VipPurchaseActivity;
import com.welbera.cicada.hybrid.ui.HybridActivity;
import com.welbera.cicada.im.ImHelper;
import com.welbera.cicada.zxing.client.CaptureActivity;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.SystemUtils;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;

import java.util.LinkedList;
import java.util.List;

/**
 * Extends MultiDexApplication so the multidex support library is installed for the app's code
 * before onCreate runs.
 */
public class App extends MultiDexApplication {
    /**
     * Set in onCreate and never cleared, so it is null until the framework creates this
     * application in the current process, and each process holds its own instance.
     */
    private static App instance = null;
    /**
     * Count of activities started minus activities stopped, kept by the lifecycle callback. A
     * value above zero means at least one activity is between onStart and onStop, unless
     * setAppCount has overwritten it.
     */
    private int appCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup, so code reached from the calls below can already use
        // getInstance().
        instance = this;
        // Runs before the process check in init(), so MobSDK is initialized in every process of
        // the app, not just the main one.
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // The environment string goes to AppContext first. This must happen before init(), because
        // the Bugly call there reads AppContext.isRelease().
        String appctEnv = DeviceUtils.getAppEnv(this);
        AppContext.init(this, appctEnv);
        // Registered before init() so the counter already sees the first activity start. Like the
        // lines above, this runs in every process.
        registeActivityLifecycleCallback();
        init();
    }

    /**
     * Returns null if called before onCreate has run in this process.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * Called once from onCreate, after AppContext and the lifecycle callback are in place.
     */
    private void init() {
        // Android runs Application.onCreate once in each process the app starts. The current pid's
        // process name is therefore compared with the package name, which is the default name of
        // the main process, and secondary processes skip the whole block.
        String processName = SystemUtils.getProcessName(this, android.os.Process.myPid());
        // 仅在主进程中初始化
        if (getPackageName().equals(processName)) {

            ImHelper.getInstance().init(this);
            TCAgent.init(this);
            // Uncaught exceptions are left to Bugly, set up at the end of this block, instead of
            // also being sent to TalkingData.
            TCAgent.setReportUncaughtExceptions(false);
            // Turns TalkingData logging on in every environment, unlike Bugly below, whose debug
            // mode follows AppContext.
            TCAgent.LOG_ON = true;
            initLib();
            initRouter();
            FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
            // The third argument is Bugly's debug flag. It is true when AppContext reports a
            // non-release environment and false for release, which is simply the negation of
            // isRelease().
            CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID",AppContext.isRelease() ? false : true);

        }
    }

    private void initLib() {
        // Passes the license ID and license file name from Config. setFaceConfig runs only after
        // this call, so the tracker it fetches comes from a manager that has already been
        // initialized.
        FaceSDKManager.getInstance().init(this, Config.licenseID, Config.licenseFileName);
        setFaceConfig();
    }

    private void setFaceConfig() {
        // The tracker's thresholds are set once per main-process start, and nothing else in this
        // class sets them again.
        FaceTracker tracker = FaceSDKManager.getInstance().getFaceTracker(this);
        // Values are passed through exactly as written. Their meaning and units are defined by
        // FaceTracker, not by this class.
        tracker.set_blur_thr(0.5f);
        tracker.set_illum_thr(40);
        tracker.set_cropFaceSize(400);
        // Takes three separate angle limits, all given the same value here.
        tracker.set_eulur_angle_thr(10,10,10);
        tracker.set_min_face_size(200);
        tracker.set_notFace_thr(0.6f);
        tracker.set_occlu_thr(0.5f);
        // These two flags switch on quality checking and liveness verification in addition to the
        // numeric thresholds above.
        tracker.set_isCheckQuality(true);
        tracker.set_isVerifyLive(true);
    }

    private void registeActivityLifecycleCallback() {
        // The anonymous callback keeps a reference to App.this. Only the start and stop hooks do
        // any work; the other hooks are left empty.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                // Each stop undoes the matching start. With activities A and B started the count
                // is 2; when A stops it drops to 1, and it reaches 0 once no activity is started.
                App.this.appCount--;
                Log.d("LifecycleCallback", "onActivityStopped:" + App.this.appCount);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // When one activity opens another, the new one starts before the old one stops.
                // The count briefly reaches 2, which is why a counter is kept rather than a
                // boolean.
                App.this.appCount++;
                Log.d("LifecycleCallback", "onActivityStarted:" + App.this.appCount);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    private void initRouter() {
        // Hands the router the application context rather than an activity, so the router holds no
        // reference to any single screen.
        Router.sharedRouter().setContext(this.getApplicationContext());
        // Root scheme shared by every key mapped below; each key begins with this prefix.
        Router.sharedRouter().setRootUrl("yxb://");
        // Each map call binds one literal key to an activity class. Renaming a key breaks every
        // caller that still opens the old string, so spellings such as atteadance and mixed case
        // such as LIVE_HISTORY must be kept as written.
        Router.sharedRouter().map("yxb://login", LoginActivity.class);
        Router.sharedRouter().map("yxb://main", MainActivity.class);
        Router.sharedRouter().map("yxb://classHome", ClassHomeActivity.class);
        // Many keys share CompontentActivity. That one class serves all of them, so a change to it
        // affects every such route.
        Router.sharedRouter().map("yxb://familyHome", CompontentActivity.class);
        Router.sharedRouter().map("yxb://schoolHome", SchoolHomeActivity.class);
        Router.sharedRouter().map("yxb://addFamilyMember", CompontentActivity.class);
        Router.sharedRouter().map("yxb://removeFamilyMember", RemoveMemberActivity.class);
        // selectRelation goes to CompontentActivity, while choose_relation further down goes to
        // SelectRelationActivity, so the two keys open different classes.
        Router.sharedRouter().map("yxb://selectRelation", CompontentActivity.class);
        Router.sharedRouter().map("yxb://schoolClassList", CompontentActivity.class);
        Router.sharedRouter().map("yxb://user_homepage", PersonCenterActivity.class);
        Router.sharedRouter().map("yxb://schoolClassMemberParent", CompontentActivity.class);
        Router.sharedRouter().map("yxb://schoolClassMemberTeacher", CompontentActivity.class);
        Router.sharedRouter().map("yxb://schoolClassMemberStudent", CompontentActivity.class);
        Router.sharedRouter().map("yxb://schoolClassMemberRemoveStudent", CompontentActivity.class);
        Router.sharedRouter().map("yxb://schoolClassMemberRemoveParent", CompontentActivity.class);
        Router.sharedRouter().map("yxb://schoolClassMemberRemoveTeacher", CompontentActivity.class);
        Router.sharedRouter().map("yxb://schoolClassMemberSettingAdmin", CompontentActivity.class);
        Router.sharedRouter().map("yxb://addEmployee", CompontentActivity.class);
        Router.sharedRouter().map("yxb://addChild", CompontentActivity.class);
        Router.sharedRouter().map("yxb://addParent", CompontentActivity.class);
        Router.sharedRouter().map("yxb://chooseSchool", CompontentActivity.class);
        Router.sharedRouter().map("yxb://chooseClass", CompontentActivity.class);
        Router.sharedRouter().map("yxb://chooseRoleTeacher", CompontentActivity.class);
        Router.sharedRouter().map("yxb://chooseRoleParent", CompontentActivity.class);
        Router.sharedRouter().map("yxb://chooseRemoveReason", CompontentActivity.class);
        Router.sharedRouter().map("yxb://setting", CompontentActivity.class);
        Router.sharedRouter().map("yxb://fresh", CompontentActivity.class);
        Router.sharedRouter().map("yxb://freshDetail", CompontentActivity.class);
        Router.sharedRouter().map("yxb://fresh_setting", CompontentActivity.class);
        Router.sharedRouter().map("yxb://masterLetter", CompontentActivity.class);
        Router.sharedRouter().map("yxb://masterLetterDetail", CompontentActivity.class);
        Router.sharedRouter().map("yxb://mineInfo", CompontentActivity.class);
        Router.sharedRouter().map("yxb://minePublish", CompontentActivity.class);
        Router.sharedRouter().map("yxb://mineCollection", CompontentActivity.class);
        Router.sharedRouter().map("yxb://integration", CompontentActivity.class);
        Router.sharedRouter().map("yxb://schoolSetting", CompontentActivity.class);
        Router.sharedRouter().map("yxb://classManagement", CompontentActivity.class);
        Router.sharedRouter().map("yxb://createClass", CompontentActivity.class);
        Router.sharedRouter().map("yxb://staffManagement", CompontentActivity.class);
        Router.sharedRouter().map("yxb://staffInfo", CompontentActivity.class);
        Router.sharedRouter().map("yxb://childManagement", CompontentActivity.class);
        Router.sharedRouter().map("yxb://classChild", CompontentActivity.class);
        Router.sharedRouter().map("yxb://choose_target_class", CompontentActivity.class);
        Router.sharedRouter().map("yxb://addSchoolFromQrcode", CompontentActivity.class);
        // The video, hybrid and chat keys map to their own activities instead of
        // CompontentActivity.
        Router.sharedRouter().map("yxb://videoPlayer", VideoPlayerActivity.class);
        Router.sharedRouter().map("yxb://videoRecord", VideoRecordActivity.class);
        Router.sharedRouter().map("yxb://hybrid", HybridActivity.class);
        Router.sharedRouter().map("yxb://chat", ChatActivity.class);
        Router.sharedRouter().map("yxb://noticeList",CompontentActivity.class);
        Router.sharedRouter().map("yxb://guide",GuideActivity.class);
        Router.sharedRouter().map("yxb://yxb_release", PublishActivity.class);
        Router.sharedRouter().map("yxb://video_select", CompontentActivity.class);
        Router.sharedRouter().map("yxb://video_clip", CompontentActivity.class);
        Router.sharedRouter().map("yxb://yxb_child_atteadance_master",ChildAttendanceMasterActivity.class);
        Router.sharedRouter().map("yxb://yxb_child_atteadance_teacher",ChildAttendanceTeacherActivity.class);
        Router.sharedRouter().map("yxb://yxb_child_attendance_month",ChildAttendanceMonthActivity.class);
        Router.sharedRouter().map("yxb://yxb_atteadance_record",AttendanceCardRecordActivity.class);
        Router.sharedRouter().map("yxb://yxb_teacher_atteadance",TeacherAttendanceActivity.class);
        Router.sharedRouter().map("yxb://yxb_teacher_attendance_month",AttendanceTeacherMonthActivity.class);
        Router.sharedRouter().map("yxb://yxb_teacher_atteadance_record",AttendanceTeacherCardRecordActivity.class);
        Router.sharedRouter().map("yxb://linkHelp",CompontentActivity.class);
        Router.sharedRouter().map("yxb://attendance_month_guide", CompontentActivity.class);
        Router.sharedRouter().map("yxb://pickup_card",CompontentActivity.class);
        Router.sharedRouter().map("yxb://bind_card_choose_child",CompontentActivity.class);
        Router.sharedRouter().map("yxb://chat_setting",CompontentActivity.class);
        Router.sharedRouter().map("yxb://yxb_joinclass",CompontentActivity.class);
        Router.sharedRouter().map("yxb://verify_baby_info_PHONE", CompontentActivity.class);
        Router.sharedRouter().map("yxb://verify_baby_info_comfirm_info", CompontentActivity.class);
        Router.sharedRouter().map("yxb://pickup_assistant",PickupAssistantActivity.class);
        Router.sharedRouter().map("yxb://capture",CaptureActivity.class);
        Router.sharedRouter().map("yxb://purchase_list",VipPurchaseActivity.class);
        Router.sharedRouter().map("yxb://payment",VipPaymentActivity.class);
        Router.sharedRouter().map("yxb://choose_relation",SelectRelationActivity.class);
        Router.sharedRouter().map("yxb://babyinfo_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://verify_password",CompontentActivity.class);
        Router.sharedRouter().map("yxb://reset_phone",CompontentActivity.class);
        Router.sharedRouter().map("yxb://reset_password",CompontentActivity.class);
        Router.sharedRouter().map("yxb://credit_mall",CreditActivity.class);
        Router.sharedRouter().map("yxb://evaluate_us",CompontentActivity.class);
        Router.sharedRouter().map("yxb://about",CompontentActivity.class);
        Router.sharedRouter().map("yxb://my_order",CompontentActivity.class);
        Router.sharedRouter().map("yxb://my_order_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://live_list",CompontentActivity.class);
        Router.sharedRouter().map("yxb://LIVE_HISTORY",CompontentActivity.class);
        Router.sharedRouter().map("yxb://live_open_time",CompontentActivity.class);
        Router.sharedRouter().map("yxb://live_open_time_setting",CompontentActivity.class);
        Router.sharedRouter().map("yxb://live", AdvancedPlayActivity.class);
        Router.sharedRouter().map("yxb://baby_family_info",CompontentActivity.class);
        Router.sharedRouter().map("yxb://stasitical_analysis",StatisticalAnalysisActivity.class);
        Router.sharedRouter().map("yxb://compile_baby_info",CompontentActivity.class);
        Router.sharedRouter().map("yxb://homework",CompontentActivity.class);
        Router.sharedRouter().map("yxb://homework_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://yxb_contactlist",CompontentActivity.class);
        Router.sharedRouter().map("yxb://pay_remind_parent", CompontentActivity.class);
        Router.sharedRouter().map("yxb://pay_remind", CompontentActivity.class);
        Router.sharedRouter().map("yxb://pay_remind_detail", CompontentActivity.class);
        Router.sharedRouter().map("yxb://finance", CompontentActivity.class);
        Router.sharedRouter().map("yxb://card_record", CompontentActivity.class);
        Router.sharedRouter().map("yxb://teacher_leave_list",CompontentActivity.class);
        Router.sharedRouter().map("yxb://teacher_publish_leave",CompontentActivity.class);
        Router.sharedRouter().map("yxb://select_leave_type_leader",CompontentActivity.class);
        Router.sharedRouter().map("yxb://approve",CompontentActivity.class);
        Router.sharedRouter().map("yxb://wait_pass_approve",CompontentActivity.class);
        Router.sharedRouter().map("yxb://leavere_quest_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://approve_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://school_notice",CompontentActivity.class);
        Router.sharedRouter().map("yxb://school_notice_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://finance_charge_detail", CompontentActivity.class);
        Router.sharedRouter().map("yxb://finance_hasandplancharge_detail", CompontentActivity.class);
        Router.sharedRouter().map("yxb://finance_incomeandexpend_detail", CompontentActivity.class);
        Router.sharedRouter().map("yxb://recipe_parent",CompontentActivity.class);
        Router.sharedRouter().map("yxb://recipe_teacher",CompontentActivity.class);
        Router.sharedRouter().map("yxb://recipe_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://create_recipe",CompontentActivity.class);
        Router.sharedRouter().map("yxb://publish_recipe",CompontentActivity.class);
        Router.sharedRouter().map("yxb://smart_report", CompontentActivity.class);
        Router.sharedRouter().map("yxb://child_attendance_report", CompontentActivity.class);
        Router.sharedRouter().map("yxb://child_attendance_day_report", CompontentActivity.class);
        Router.sharedRouter().map("yxb://teacher_attendance_report", CompontentActivity.class);
        Router.sharedRouter().map("yxb://teacher_exception_attendance", CompontentActivity.class);
        Router.sharedRouter().map("yxb://pay_success", CompontentActivity.class);
        Router.sharedRouter().map("yxb://pay_success_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://not_vip",CompontentActivity.class);
        Router.sharedRouter().map("yxb://material_management", CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_register",CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_search",CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_inventory_report",CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_inventory_report_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_incomeout_inventory_report",CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_incomeout_inventory_detail",CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_apply_report", CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_apply_detail", CompontentActivity.class);
        Router.sharedRouter().map("yxb://module_enchashment", CompontentActivity.class);
        Router.sharedRouter().map("yxb://publish_enchashment", CompontentActivity.class);
        Router.sharedRouter().map("yxb://select_enchashment_bank", CompontentActivity.class);
        Router.sharedRouter().map("yxb://salary", CompontentActivity.class);
        Router.sharedRouter().map("yxb://salary_detail", CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_apply_purchase", CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_apply_purchase_detail", CompontentActivity.class);
        Router.sharedRouter().map("yxb://consumables_apply_purchase_selectinfo", CompontentActivity.class);
        Router.sharedRouter().map("yxb://payment_main", PaymentActivity.class);
        Router.sharedRouter().map("yxb://payment_detail", CompontentActivity.class);
        Router.sharedRouter().map("yxb://cn_wxpay_success", CompontentActivity.class);
        Router.sharedRouter().map("yxb://morning_check_main",CompontentActivity.class);
        Router.sharedRouter().map("yxb://morning_check_flow",CompontentActivity.class);
        Router.sharedRouter().map("yxb://morning_check_bmi",CompontentActivity.class);
        // Last mapping. Like the face SDK setup in initLib, it exists only in the main process,
        // since both are reached through init().
        Router.sharedRouter().map("yxb://face_detect", FaceDetectActivity.class);

    }

    /**
     * A value of 0 means no activity is started, unless setAppCount has changed the count.
     */
    public int getAppCount() {
        return appCount;
    }

    /**
     * Overwrites the counter, and later start and stop callbacks add to and subtract from the new
     * value. Setting 0 while one activity is started gives -1 when that activity stops.
     */
    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }
    /**
     * Public, static and shared across the process. A LinkedList is not synchronized, so code
     * touching it from several threads needs its own locking.
     */
    public static List<Activity> actList = new LinkedList<Activity>();
}
