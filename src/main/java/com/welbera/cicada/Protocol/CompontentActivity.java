/*
 * Hosts one screen chosen by a route string. The activity reads the "router_fragment_protocol"
 * extra from its starting intent, maps it to one fragment, sets up the toolbar for it, and
 * attaches that fragment to the base container. onCreate calls getFragment first, which fills the
 * shared fragment field, and then calls the layout-id setContentView, which is the step that adds
 * the fragment; in the other order the field would still be null and nothing would be attached.
 * onActivityResult later reads the same field to forward bank pay results, and onBackPressed reads
 * it to let a fixed set of fragment types handle the back key. Exceptions during setup are caught
 * and printed, and the activity keeps running.
 */
package com.welbera.cicada.Protocol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welbera.cicada.R;
import com.welbera.cicada.business.about.view.impl.AboutFragment;
import com.welbera.cicada.business.appliance.enchashment.view.impl.EnchashmentFragment;
import com.welbera.cicada.business.appliance.enchashment.view.impl.PublishEnchashment;
import com.welbera.cicada.business.appliance.enchashment.view.impl.SelectBankFragment;
import com.welbera.cicada.business.appliance.finance.view.impl.ChargeClassFragment;
import com.welbera.cicada.business.appliance.finance.view.impl.FinanceFragment;
import com.welbera.cicada.business.appliance.finance.view.impl.HasAndPlanChargeFragment;
import com.welbera.cicada.business.appliance.finance.view.impl.IncomeExpendFragment;
import com.welbera.cicada.business.appliance.fresh.view.impl.FreshDetailFragment;
import com.welbera.cicada.business.appliance.fresh.view.impl.FreshFragment;
import com.welbera.cicada.business.appliance.fresh.view.impl.FreshSettingFragment;
import com.welbera.cicada.business.appliance.home.view.impl.NotVipFragment;
import com.welbera.cicada.business.appliance.homework.view.impl.HomeWorkDetailFragment;
import com.welbera.cicada.business.appliance.homework.view.impl.HomeWorkFragment;
import com.welbera.cicada.business.appliance.masterletter.view.impl.MasterLetterDetailFragment;
import com.welbera.cicada.business.appliance.masterletter.view.impl.MasterLetterFragment;
import com.welbera.cicada.business.appliance.material.view.impl.ConsumableApplyParchaseDetail;
import com.welbera.cicada.business.appliance.material.view.impl.ConsumableApplyPurchaseFragment;
import com.welbera.cicada.business.appliance.material.view.impl.ConsumableDetailFragment;
import com.welbera.cicada.business.appliance.material.view.impl.ConsumableListFragment;
import com.welbera.cicada.business.appliance.material.view.impl.ConsumableSearchFragment;
import com.welbera.cicada.business.appliance.material.view.impl.MaterialManagement;
import com.welbera.cicada.business.appliance.material.view.impl.SelectInfoFragment;
import com.welbera.cicada.business.appliance.publish.view.impl.LinkHelpFragment;
import com.welbera.cicada.business.appliance.recipe.view.impl.CreateRecipeFragment;
import com.welbera.cicada.business.appliance.recipe.view.impl.ParentRecipeFragment;
import com.welbera.cicada.business.appliance.recipe.view.impl.PublishRecipeFragment;
import com.welbera.cicada.business.appliance.recipe.view.impl.RecipeDetailFragment;
import com.welbera.cicada.business.appliance.recipe.view.impl.RecipeHomeFragment;
import com.welbera.cicada.business.appliance.report.view.impl.ChildAttendanceReport;
import com.welbera.cicada.business.appliance.report.view.impl.ChildAttendanceReportDetail;
import com.welbera.cicada.business.appliance.report.view.impl.ConsumableApplyDetail;
import com.welbera.cicada.business.appliance.report.view.impl.ConsumableApplyReport;
import com.welbera.cicada.business.appliance.report.view.impl.ConsumableInventoryDetail;
import com.welbera.cicada.business.appliance.report.view.impl.ConsumableInventoryReport;
import com.welbera.cicada.business.appliance.report.view.impl.IncomeOutInventoryDetail;
import com.welbera.cicada.business.appliance.report.view.impl.IncomeOutInventoryReport;
import com.welbera.cicada.business.appliance.report.view.impl.SmartReportFragment;
import com.welbera.cicada.business.appliance.report.view.impl.TeacherAttendanceReport;
import com.welbera.cicada.business.appliance.report.view.impl.TeacherExceptionAttendance;
import com.welbera.cicada.business.appliance.salary.view.impl.SalaryDetailFragment;
import com.welbera.cicada.business.appliance.salary.view.impl.SalaryListFragment;
import com.welbera.cicada.business.appliance.schoolmanagement.view.impl.ChildManageFragment;
import com.welbera.cicada.business.appliance.schoolmanagement.view.impl.ChoseTargetClassFragment;
import com.welbera.cicada.business.appliance.schoolmanagement.view.impl.ClassChildInfoFragment;
import com.welbera.cicada.business.appliance.schoolmanagement.view.impl.ClassManagementFragment;
import com.welbera.cicada.business.appliance.schoolmanagement.view.impl.CreateClassFragment;
import com.welbera.cicada.business.appliance.schoolmanagement.view.impl.SchoolSettingFragment;
import com.welbera.cicada.business.appliance.schoolmanagement.view.impl.ShareQrCodeFragment;
import com.welbera.cicada.business.appliance.schoolmanagement.view.impl.StaffInfoFragment;
import com.welbera.cicada.business.appliance.schoolmanagement.view.impl.StaffManagementFragment;
import com.welbera.cicada.business.appliance.schoolnotice.view.impl.SchoolNoticeDetailFragment;
import com.welbera.cicada.business.appliance.schoolnotice.view.impl.SchoolNoticeFragment;
import com.welbera.cicada.business.appliance.teacherleave.view.impl.PublishTeacherLeave;
import com.welbera.cicada.business.appliance.teacherleave.view.impl.SelectLeaderFragment;
import com.welbera.cicada.business.appliance.teacherleave.view.impl.TeacherLeaveFragment;
import com.welbera.cicada.business.approval.view.impl.ApprovalDetailFragment;
import com.welbera.cicada.business.approval.view.impl.ApprovalFragment;
import com.welbera.cicada.business.approval.view.impl.ApprovalListFragment;
import com.welbera.cicada.business.approval.view.impl.LeaveRequestDetailFragment;
import com.welbera.cicada.business.cardRecord.view.Impl.CardRecordFragment;
import com.welbera.cicada.business.contact.view.impl.BabyFamilyInfo;
import com.welbera.cicada.business.contact.view.impl.ChooseRemoveReasonFragment;
import com.welbera.cicada.business.contact.view.impl.ClassListFragment;
import com.welbera.cicada.business.contact.view.impl.CompileBabyInfo;
import com.welbera.cicada.business.contact.view.impl.FamilyHomeFragment;
import com.welbera.cicada.business.contact.view.impl.MemberFragment;
import com.welbera.cicada.business.contact_addteacher_child.view.impl.AddParentFragment;
import com.welbera.cicada.business.contact_addteacher_child.view.impl.AddTeacherOrChildFragment;
import com.welbera.cicada.business.contact_addteacher_child.view.impl.ChooseRelationFragment;
import com.welbera.cicada.business.contact_addteacher_child.view.impl.ChooseSchoolAndClassFragment;
import com.welbera.cicada.business.evaluate.view.impl.EvaluateFragment;
import com.welbera.cicada.business.live.view.impl.LiveListFragment;
import com.welbera.cicada.business.live.view.impl.LiveOpenHistoryFragment;
import com.welbera.cicada.business.live.view.impl.LiveOpenTimeSettingFragment;
import com.welbera.cicada.business.live.view.impl.OpenTimeFragment;
import com.welbera.cicada.business.mine.view.impl.BabyInfoFragment;
import com.welbera.cicada.business.mine.view.impl.IntegrationFragment;
import com.welbera.cicada.business.mine.view.impl.MineCollectionFragment;
import com.welbera.cicada.business.mine.view.impl.MineInfoFragment;
import com.welbera.cicada.business.mine.view.impl.MinePublishFragment;
import com.welbera.cicada.business.morningcheck.view.impl.MorningCheckBMI;
import com.welbera.cicada.business.morningcheck.view.impl.MorningCheckFlow;
import com.welbera.cicada.business.morningcheck.view.impl.MorningCheckFragment;
import com.welbera.cicada.business.msg.view.impl.BizNoticeFragment;
import com.welbera.cicada.business.msg.view.impl.ChatSettingFragment;
import com.welbera.cicada.business.myorder.view.impl.MyOrderDetailFragment;
import com.welbera.cicada.business.myorder.view.impl.MyOrderFragment;
import com.welbera.cicada.business.paymentRemind.view.impl.CNPaySuccessFragment;
import com.welbera.cicada.business.paymentRemind.view.impl.ChargeDetailFragment;
import com.welbera.cicada.business.paymentRemind.view.impl.PayOrderDetailFragment;
import com.welbera.cicada.business.paymentRemind.view.impl.PayRemindParentFragment;
import com.welbera.cicada.business.paymentRemind.view.impl.PaySuccessFragment;
import com.welbera.cicada.business.paymentRemind.view.impl.PaymentRemindDetailFragment;
import com.welbera.cicada.business.paymentRemind.view.impl.PaymentRemindFragment;
import com.welbera.cicada.business.pickupassistant.view.impl.AttendanceCardFragment;
import com.welbera.cicada.business.pickupassistant.view.impl.ChooseChildFragment;
import com.welbera.cicada.business.setting.view.impl.ResetPasswordFragment;
import com.welbera.cicada.business.setting.view.impl.ResetPhoneFragment;
import com.welbera.cicada.business.setting.view.impl.SettingFragment;
import com.welbera.cicada.business.setting.view.impl.VerifyPasswordFragment;
import com.welbera.cicada.business.verifybabyinfo.view.impl.VerifyBabyConfirmInfoFragment;
import com.welbera.cicada.business.verifybabyinfo.view.impl.VerifybabyInfoFragment;
import com.welbera.cicada.business.verifybabyinfo.view.impl.VerifybabyPhoneFragment;
import com.welbera.cicada.business.video.view.impl.VideoClipFragment;
import com.welbera.cicada.business.video.view.impl.VideoSelectFragment;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.StatusBarCompat;
import com.welmenix.epay.main.BocEpaySdkMain;

/**
 * One activity class serves every route listed in getFragment. Per screen, only four things
 * change: the fragment instance, the toolbar visibility and title, the right-hand title text on
 * one route, and any extras added to the intent before they become the fragment's arguments. To
 * add a screen, add a case in getFragment. If the new fragment must intercept the back key, also
 * add a branch in onBackPressed, because without that branch the default back handling runs.
 */
public class CompontentActivity extends BaseActivity {
    /**
     * Set by getFragment, and replaced by the restored fragment when the activity is recreated. It
     * stays null when the route string is missing, empty or unknown, or when building it threw.
     */
    private BaseFragment fragment;

    /**
     * Runs setup in a fixed order: the window feature, then base setup, then the route lookup,
     * then the layout and fragment attach, then the window flags, status bar color and window
     * animations. Every step after super.onCreate sits in one try block. An exception in any of
     * them skips the steps after it but leaves the activity open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is added to the window, so this runs
        // ahead of super.onCreate and everything else.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            // The return value is not used. getFragment stores its result in the fragment field,
            // and both the check below and the overridden setContentView read that field.
            getFragment(getIntent());
            // With no fragment (a missing, empty or unmatched route, or a build that threw before
            // assignment), this class inflates no layout of its own. The window setup below still
            // runs.
            if (fragment != null) {
                setContentView(R.layout.activity_compontent);
            }
            // These three window steps run whether or not a fragment was found. The white status
            // bar color is applied after getFragment, so it is set after the translucent status
            // flag that the familyHome route adds.
            hardwareAccelerate();
            StatusBarCompat.setStatusBarColor(this, Color.WHITE);
            // Applies the ActivityAnim style as this window's animation style.
            getWindow().setWindowAnimations(R.style.ActivityAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Skipped when no fragment was built, so with a null field this overload only inflates the
        // layout.
        if (fragment != null) {
            // commit, not commitNow, so the fragment's views are created asynchronously after
            // onCreate returns. On recreation the fragment manager restores its saved fragment,
            // which is kept instead of adding another one on top.
            Object restored = getSupportFragmentManager().findFragmentById(R.id.base_container);
            // Replacing the field with the restored instance keeps onActivityResult and
            // onBackPressed talking to the fragment that is actually shown. Otherwise they would
            // use the new, never-attached instance that getFragment just built.
            if (restored instanceof BaseFragment) {
                fragment = (BaseFragment) restored;
            } else {
                // The fragment's arguments were already set in getFragment, before this add.
                // setArguments has to happen before the fragment is added to a manager.
                getSupportFragmentManager().beginTransaction().add(R.id.base_container, fragment).commit();
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Sets the window's hardware-acceleration flag on API 14 (Ice Cream Sandwich) and later; on
     * older versions it does nothing. The method is protected, so a subclass can replace it.
     */
    protected void hardwareAccelerate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * Maps the route in the intent's "router_fragment_protocol" extra to a new fragment, stores it
     * in the fragment field and returns it. Each case may set the toolbar visibility, the title or
     * the right-hand title text, and may add extras to the same intent. The fragment's arguments
     * are taken from the intent only after the switch, so those added extras reach the fragment.
     * The method returns the field itself, whatever it holds when the method exits.
     */
    private BaseFragment getFragment(Intent intent) {
        // A null intent returns null at once and leaves the field untouched.
        if (intent == null) {
            return null;
        }
        try {
            // The route is read fresh from the intent on every call. On recreation a new fragment
            // is still built and the toolbar set up again; setContentView then drops the new
            // instance in favour of the restored one.
            String path = intent.getStringExtra("router_fragment_protocol");
            // A null or empty route skips both the switch and the setArguments call. The field
            // keeps its current value, which is null on a fresh onCreate.
            if (!TextUtils.isEmpty(path)) {
                switch (path) {
                    case "yxb://video_clip":
                        // Most cases follow the same pattern: show or hide the toolbar, set the
                        // title from a string resource, then build the fragment. A case without a
                        // setViewTitle call leaves the title as it already was.
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.videoclip));
                        fragment = new VideoClipFragment();
                        break;
                    case "yxb://video_select":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.selectvideo));
                        fragment = new VideoSelectFragment();
                        break;
                    case "yxb://linkHelp":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.linkhelp));
                        fragment = new LinkHelpFragment();
                        break;
                    // Shares LinkHelpFragment with the linkHelp route. The only differences made
                    // here are that no title is set and that the integer extra
                    // attendance_month_guide is set to 1, which ends up in the fragment's
                    // arguments.
                    case "yxb://attendance_month_guide":
                        setToolbarVisible(true);
                        intent.putExtra("attendance_month_guide", 1);
                        fragment = new LinkHelpFragment();
                        break;
                    case "yxb://minePublish":
                        setToolbarVisible(false);
                        fragment = new MinePublishFragment();
                        break;
                    case "yxb://mineCollection":
                        setToolbarVisible(false);
                        fragment = new MineCollectionFragment();
                        break;
                    case "yxb://integration":
                        setToolbarVisible(false);
                        fragment = new IntegrationFragment();
                        break;
                    case "yxb://mineInfo":
                        setToolbarVisible(false);
                        fragment = new MineInfoFragment();
                        break;
                    case "yxb://pickup_card":
                        setToolbarVisible(true);
                        // The title comes from the caller's "title" extra rather than from a
                        // resource, so each caller decides what this screen is called.
                        setViewTitle(intent.getStringExtra("title"));
                        fragment = new AttendanceCardFragment();
                        break;
                    case "yxb://bind_card_choose_child":
                        setToolbarVisible(true);
                        // Sets an empty title explicitly rather than leaving the toolbar title as
                        // it was.
                        setViewTitle("");
                        fragment = new ChooseChildFragment();
                        break;
                    case "yxb://about":
                        setToolbarVisible(true);
                        setViewTitle(getResources().getString(R.string.about_us));
                        fragment = new AboutFragment();
                        break;
                    case "yxb://card_record":
                        setToolbarVisible(true);
                        setViewTitle(getResources().getString(R.string.my_card_record));
                        fragment = new CardRecordFragment();
                        break;
                    case "yxb://evaluate_us":
                        setToolbarVisible(true);
                        setViewTitle(getResources().getString(R.string.evaluate_us));
                        fragment = new EvaluateFragment();
                        break;
                    case "yxb://chat_setting":
                        setToolbarVisible(true);
                        setViewTitle("");
                        fragment = new ChatSettingFragment();
                        break;
                    case "yxb://noticeList":
                        setToolbarVisible(true);
                        // The intent here is the activity's own getIntent(), so this copies the
                        // to_chat_name extra into the "title" extra of the same intent. The
                        // fragment then receives it among its arguments. No toolbar title is set
                        // by this case.
                        intent.putExtra("title", getIntent().getStringExtra("to_chat_name"));
                        fragment = new BizNoticeFragment();
                        break;
                    case "yxb://addSchoolFromQrcode":
                        setToolbarVisible(true);
                        fragment = new ShareQrCodeFragment();
                        break;
                    case "yxb://setting":
                        setToolbarVisible(true);
                        fragment = new SettingFragment();
                        break;
                    case "yxb://reset_phone":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.reset_phone));
                        fragment = new ResetPhoneFragment();
                        break;
                    case "yxb://reset_password":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.reset_password));
                        fragment = new ResetPasswordFragment();
                        break;
                    case "yxb://verify_password":
                        setToolbarVisible(true);
                        fragment = new VerifyPasswordFragment();
                        break;
                    case "yxb://my_order":
                        setToolbarVisible(true);
                        setViewTitle(getResources().getString(R.string.my_order));
                        fragment = new MyOrderFragment();
                        break;
                    case "yxb://my_order_detail":
                        setToolbarVisible(true);
                        setViewTitle(getResources().getString(R.string.my_order_detail));
                        fragment = new MyOrderDetailFragment();
                        break;
                    case "yxb://babyinfo_detail":
                        setToolbarVisible(true);
                        setViewTitle("");
                        fragment = new BabyInfoFragment();
                        break;
                    case "yxb://verify_baby_info_PHONE":
                        setToolbarVisible(true);
                        setViewTitle("");
                        fragment = new VerifybabyPhoneFragment();
                        break;
                    case "yxb://verify_baby_info_comfirm_info":
                        setToolbarVisible(true);
                        setViewTitle("");
                        fragment = new VerifyBabyConfirmInfoFragment();
                        break;
                /*首页*/
                    case "yxb://familyHome":
                        setToolbarVisible(false);
                        // On API 19 (KitKat) and later, the status bar is made translucent so the
                        // window content can draw behind it while the toolbar is hidden.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        }
                        fragment = new FamilyHomeFragment();
                        break;
                    case "yxb://live_list":
                        setToolbarVisible(true);
                        setViewTitle(getResources().getString(R.string.live));
                        fragment = new LiveListFragment();
                        break;
                    case "yxb://LIVE_HISTORY":
                        setToolbarVisible(true);
                        setViewTitle(getResources().getString(R.string.live_open_history));
                        fragment = new LiveOpenHistoryFragment();
                        break;
                    case "yxb://live_open_time":
                        setToolbarVisible(true);
                        setViewTitle(getResources().getString(R.string.open_time));
                        fragment = new OpenTimeFragment();
                        break;
                    case "yxb://live_open_time_setting":
                        setToolbarVisible(true);
                        setViewTitle(getResources().getString(R.string.open_time));
                        // Besides the title, this route puts the save string into the right-hand
                        // title view. It is the only case here that touches that view.
                        getRightTitleView().setText(getResources().getString(R.string.save));
                        fragment = new LiveOpenTimeSettingFragment();
                        break;
                    case "yxb://baby_family_info":
                        // This case and compile_baby_info call neither setToolbarVisible nor
                        // setViewTitle, so the toolbar stays in whatever state the base activity
                        // left it.
                        fragment = new BabyFamilyInfo();
                        break;
                    case "yxb://compile_baby_info":
                        fragment = new CompileBabyInfo();
                        break;

                    case "yxb://homework":
                        setToolbarVisible(false);
                        fragment = new HomeWorkFragment();
                        break;

                    case "yxb://homework_detail":
                        setToolbarVisible(false);
                        fragment = new HomeWorkDetailFragment();
                        break;

                /*家校管家*/
                    case "yxb://masterLetter":
                        setToolbarVisible(false);
                        fragment = new MasterLetterFragment();
                        break;
                    case "yxb://masterLetterDetail":
                        setToolbarVisible(false);
                        fragment = new MasterLetterDetailFragment();
                        break;
                    case "yxb://fresh_setting":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.fresh_setting));
                        fragment = new FreshSettingFragment();
                        break;
                    case "yxb://schoolSetting":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.school_setting));
                        fragment = new SchoolSettingFragment();
                        break;
                    case "yxb://pay_remind":
                        setToolbarVisible(false);
                        fragment = new PaymentRemindFragment();
                        break;
                    case "yxb://pay_remind_parent":
                        setToolbarVisible(true);
                        setViewTitle(getResources().getString(R.string.pay_remind));
                        fragment = new PayRemindParentFragment();
                        break;
                    case "yxb://pay_remind_detail":
                        setToolbarVisible(false);
                        fragment = new PaymentRemindDetailFragment();
                        break;
                    // finance and the three finance detail routes below show the toolbar but set
                    // no title in this method.
                    case "yxb://finance":
                        setToolbarVisible(true);
                        fragment = new FinanceFragment();
                        break;
                    case "yxb://finance_charge_detail":
                        setToolbarVisible(true);
                        fragment = new ChargeClassFragment();
                        break;
                    case "yxb://finance_hasandplancharge_detail":
                        setToolbarVisible(true);
                        fragment = new HasAndPlanChargeFragment();
                        break;
                    case "yxb://finance_incomeandexpend_detail":
                        setToolbarVisible(true);
                        fragment = new IncomeExpendFragment();
                        break;
                    case "yxb://fresh":
                        setToolbarVisible(false);
                        fragment = new FreshFragment();
                        break;
                    case "yxb://freshDetail":
                        setToolbarVisible(false);
                        fragment = new FreshDetailFragment();
                        break;
                    case "yxb://teacher_leave_list":
                        setToolbarVisible(false);
                        fragment = new TeacherLeaveFragment();
                        break;
                    case "yxb://leavere_quest_detail":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.approval_detail_title));
                        fragment = new LeaveRequestDetailFragment();
                        break;
                    case "yxb://school_notice":
                        setToolbarVisible(false);
                        fragment = new SchoolNoticeFragment();
                        break;
                    case "yxb://school_notice_detail":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.school_notice_detail));
                        fragment = new SchoolNoticeDetailFragment();
                        break;
                    case "yxb://recipe_teacher":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.recipe_title));
                        fragment = new RecipeHomeFragment();
                        break;
                    case "yxb://recipe_parent":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.recipe_title));
                        fragment = new ParentRecipeFragment();
                        break;
                    case "yxb://create_recipe":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.create_recipe_title));
                        fragment = new CreateRecipeFragment();
                        break;
                    case "yxb://recipe_detail":
                        setToolbarVisible(true);
                        fragment = new RecipeDetailFragment();
                        break;
                    case "yxb://publish_recipe":
                        setToolbarVisible(true);
                        fragment = new PublishRecipeFragment();
                        break;
                    case "yxb://teacher_publish_leave":
                        setToolbarVisible(false);
                        fragment = new PublishTeacherLeave();
                        break;
                    case "yxb://select_leave_type_leader":
                        setToolbarVisible(true);
                        fragment = new SelectLeaderFragment();
                        break;
                    case "yxb://approve":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.approval_title));
                        fragment = new ApprovalFragment();
                        break;
                    case "yxb://wait_pass_approve":
                        setToolbarVisible(true);
                        fragment = new ApprovalListFragment();
                        break;
                    case "yxb://approve_detail":
                        setToolbarVisible(true);
                        fragment = new ApprovalDetailFragment();
                        break;
                    case "yxb://smart_report":
                        // Of all the routes that hide the toolbar, this is the only one that still
                        // sets a title.
                        setToolbarVisible(false);
                        setViewTitle(getString(R.string.smart_report_title));
                        fragment = new SmartReportFragment();
                        break;
                    case "yxb://child_attendance_report":
                        setToolbarVisible(true);
                        fragment = new ChildAttendanceReport();
                        break;
                    case "yxb://child_attendance_day_report":
                        setToolbarVisible(true);
                        fragment = new ChildAttendanceReportDetail();
                        break;
                    case "yxb://teacher_attendance_report":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.tracher_report_title));
                        fragment = new TeacherAttendanceReport();
                        break;
                    case "yxb://teacher_exception_attendance":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.tracher_exceptionreport_title));
                        fragment = new TeacherExceptionAttendance();
                        break;
                    case "yxb://cn_wxpay_success":
                        setToolbarVisible(false);
                        fragment = new CNPaySuccessFragment();
                        break;
                    case "yxb://pay_success":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.pay_success));
                        fragment = new PaySuccessFragment();
                        break;
                    case "yxb://pay_success_detail":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.pay_detail));
                        fragment = new PayOrderDetailFragment();
                        break;
                    case "yxb://not_vip":
                        setToolbarVisible(true);
                        fragment = new NotVipFragment();
                        break;
                    case "yxb://material_management":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.material_management_title));
                        fragment = new MaterialManagement();
                        break;
                    case "yxb://consumables_register":
                        setToolbarVisible(true);
                        fragment = new ConsumableListFragment();
                        break;
                    case "yxb://consumables_search":
                        setToolbarVisible(false);
                        fragment = new ConsumableSearchFragment();
                        break;
                    case "yxb://consumables_detail":
                        setToolbarVisible(true);
                        fragment = new ConsumableDetailFragment();
                        break;
                    case "yxb://consumables_inventory_report":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.consumables_inventory_report_title));
                        fragment = new ConsumableInventoryReport();
                        break;
                    case "yxb://consumables_inventory_report_detail":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.consumables_inventory_report_detail_title));
                        fragment = new ConsumableInventoryDetail();
                        break;
                    case "yxb://consumables_incomeout_inventory_report":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.consumables_inventory_incomeout_report_title));
                        fragment = new IncomeOutInventoryReport();
                        break;
                    case "yxb://consumables_incomeout_inventory_detail":
                        setToolbarVisible(true);
                        fragment = new IncomeOutInventoryDetail();
                        break;
                    case "yxb://consumables_apply_report":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.consumables_apply_report_title));
                        fragment = new ConsumableApplyReport();
                        break;
                    case "yxb://consumables_apply_detail":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.consumables_apply_detail_title));
                        fragment = new ConsumableApplyDetail();
                        break;
                    case "yxb://module_enchashment":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.enchashment_title));
                        fragment = new EnchashmentFragment();
                        break;
                    case "yxb://publish_enchashment":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.publish_enchashment_title));
                        fragment = new PublishEnchashment();
                        break;
                    case "yxb://select_enchashment_bank":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.select_enchashment_bank_title));
                        fragment = new SelectBankFragment();
                        break;
                    case "yxb://salary":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.salary_title));
                        fragment = new SalaryListFragment();
                        break;
                    case "yxb://salary_detail":
                        setToolbarVisible(true);
                        fragment = new SalaryDetailFragment();
                        break;
                    case "yxb://consumables_apply_purchase":
                        setToolbarVisible(true);
                        fragment = new ConsumableApplyPurchaseFragment();
                        break;
                    case "yxb://consumables_apply_purchase_detail":
                        setToolbarVisible(true);
                        fragment = new ConsumableApplyParchaseDetail();
                        break;
                    case "yxb://consumables_apply_purchase_selectinfo":
                        setToolbarVisible(true);
                        fragment = new SelectInfoFragment();
                        break;
                    case "yxb://payment_detail":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.pay_detail));
                        fragment = new ChargeDetailFragment();
                        break;
                    case "yxb://morning_check_main":
                        setToolbarVisible(false);
                        fragment = new MorningCheckFragment();
                        break;
                    case "yxb://morning_check_flow":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.we_morning_check_kj));
                        fragment = new MorningCheckFlow();
                        break;
                    case "yxb://morning_check_bmi":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.morning_check_bmi_title));
                        fragment = new MorningCheckBMI();
                        break;
                /*联系人*/
                    case "yxb://yxb_contactlist":
                        // MemberFragment backs this route, the schoolClassMember routes and
                        // chooseRoleTeacher. In this method those routes differ only in the
                        // "title" extra they add. This one adds none, so any "title" the caller
                        // sent is passed on unchanged.
                        setToolbarVisible(true);
                        fragment = new MemberFragment();
                        break;

				/*班级人员对象管理*/
                    case "yxb://schoolClassMemberParent":
                        setToolbarVisible(true);
                        // mContext comes from the base activity. The title string is written into
                        // the intent rather than the toolbar, so it arrives in the fragment's
                        // arguments; for these routes this method sets no toolbar title.
                        intent.putExtra("title", mContext.getResources().getString(R.string.parent));
                        fragment = new MemberFragment();
                        break;
                    case "yxb://schoolClassMemberStudent":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.student));
                        fragment = new MemberFragment();
                        break;
                    case "yxb://schoolClassMemberTeacher":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.teacher_list));
                        fragment = new MemberFragment();
                        break;
                    case "yxb://schoolClassMemberRemoveStudent":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.remove_student));
                        fragment = new MemberFragment();
                        break;
                    case "yxb://schoolClassMemberRemoveTeacher":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.remove_teacher));
                        fragment = new MemberFragment();
                        break;
                    case "yxb://schoolClassMemberRemoveParent":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.remove_parent));
                        fragment = new MemberFragment();
                        break;
                    case "yxb://schoolClassMemberSettingAdmin":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.setting_admin));
                        fragment = new MemberFragment();
                        break;
                    // addEmployee and addChild both open AddTeacherOrChildFragment. Here they
                    // differ only in the title extra, add_employee versus add_child.
                    case "yxb://addEmployee":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.add_employee));
                        fragment = new AddTeacherOrChildFragment();
                        break;

                    case "yxb://addChild":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.add_child));
                        fragment = new AddTeacherOrChildFragment();
                        break;
                    // chooseSchool and chooseClass share ChooseSchoolAndClassFragment in the same
                    // way. They are told apart here only by the choose_school or choose_class
                    // title extra.
                    case "yxb://chooseSchool":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.choose_school));
                        fragment = new ChooseSchoolAndClassFragment();
                        break;
                    case "yxb://chooseClass":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.choose_class));
                        fragment = new ChooseSchoolAndClassFragment();
                        break;
                    case "yxb://addParent":
                        setToolbarVisible(true);
                        fragment = new AddParentFragment();
                        break;
                    case "yxb://chooseRoleTeacher":
                        setToolbarVisible(true);
                        intent.putExtra("title", mContext.getResources().getString(R.string.choose_role));
                        fragment = new MemberFragment();
                        break;
                    // Unlike chooseRoleTeacher, this route opens ChooseRelationFragment and adds
                    // no title extra.
                    case "yxb://chooseRoleParent":
                        setToolbarVisible(true);
                        fragment = new ChooseRelationFragment();
                        break;

                    case "yxb://yxb_joinclass":
                        setToolbarVisible(true);
                        setViewTitle("");
                        fragment = new VerifybabyInfoFragment();
                        break;

                    case "yxb://schoolClassList":
                        setToolbarVisible(true);
                        fragment = new ClassListFragment();
                        break;
                    case "yxb://chooseRemoveReason":
                        setToolbarVisible(true);
                        fragment = new ChooseRemoveReasonFragment();
                        break;
                    case "yxb://classManagement":
                        setToolbarVisible(false);
                        fragment = new ClassManagementFragment();
                        break;
                    case "yxb://createClass":
                        setToolbarVisible(true);
                        fragment = new CreateClassFragment();
                        break;
                    case "yxb://staffInfo":
                        setToolbarVisible(true);
                        fragment = new StaffInfoFragment();
                        break;
                    case "yxb://staffManagement":
                        setToolbarVisible(false);
                        fragment = new StaffManagementFragment();
                        break;
                    case "yxb://classChild":
                        setToolbarVisible(true);
                        fragment = new ClassChildInfoFragment();
                        break;
                    case "yxb://childManagement":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.child_management));
                        fragment = new ChildManageFragment();
                        break;
                    case "yxb://choose_target_class":
                        setToolbarVisible(true);
                        setViewTitle(getString(R.string.chose_target_class));
                        fragment = new ChoseTargetClassFragment();
                        break;
                    // Unmatched routes build nothing and leave the field as it was.
                    default:
                }
                // Runs once after the switch for every route that reaches it. Extras added inside
                // a case, such as "title" or attendance_month_guide, are therefore part of the
                // bundle. The fragment receives all of the intent's extras, including the route
                // string itself.
                fragment.setArguments(intent.getExtras());
            }
        } catch (Exception e) {
            // Any exception while building is printed, whether it comes from a fragment
            // constructor, a resource lookup or a toolbar call. The method still returns the
            // field.
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Only successful results are passed on as this activity's own result, so a caller waiting on
     * this screen sees OK data from a nested activity. Any other result code leaves the previously
     * set result unchanged. The bank pay page (BocEpaySdkMain.REQUEST_CODE) is started on this
     * activity, not by the fragment, so its result is handed to the fragment here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == BocEpaySdkMain.REQUEST_CODE){
            // The result goes to the field, which after recreation points at the restored
            // fragment, so the fragment actually on screen receives it.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // data is passed on exactly as received, null included.
        if(resultCode == Activity.RESULT_OK){
            setResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Checks run in order and stop at the first match. instanceof also matches subclasses, so
        // a fragment is intercepted if its class, or a class it extends, is named here.
        if(fragment instanceof LiveListFragment){
            ((LiveListFragment) fragment).onBackPress();
        }else if(fragment instanceof BizNoticeFragment){
            ((BizNoticeFragment) fragment).onBackPress();
        }else if(fragment instanceof CardRecordFragment){
            ((CardRecordFragment) fragment).onBackPress();
        }else if(fragment instanceof TeacherLeaveFragment){
            ((TeacherLeaveFragment) fragment).onBackPress();
        }else if(fragment instanceof ApprovalFragment){
            ((ApprovalFragment) fragment).onBackPress();
        }else if(fragment instanceof FreshFragment){
            ((FreshFragment) fragment).onBackPress();
        }else if(fragment instanceof PaySuccessFragment){
            ((PaySuccessFragment) fragment).onBackPress();
        }else if(fragment instanceof FreshDetailFragment){
            ((FreshDetailFragment) fragment).onBackPress();
        }else if(fragment instanceof HomeWorkDetailFragment){
            ((HomeWorkDetailFragment) fragment).onBackPress();
        }else if(fragment instanceof MasterLetterDetailFragment){
            ((MasterLetterDetailFragment) fragment).onBackPress();
        }else if(fragment instanceof ConsumableListFragment){
            ((ConsumableListFragment) fragment).onBackPress();
        }else if(fragment instanceof SalaryListFragment){
            ((SalaryListFragment) fragment).onBackPress();
        }else if(fragment instanceof SalaryDetailFragment){
            ((SalaryDetailFragment) fragment).onBackPress();
        }else if(fragment instanceof FreshSettingFragment){
            ((FreshSettingFragment) fragment).onBackPress();
        }else if(fragment instanceof ApprovalDetailFragment){
            ((ApprovalDetailFragment) fragment).onBackPress();
        }else if(fragment instanceof CNPaySuccessFragment){
            ((CNPaySuccessFragment) fragment).onBackPress();
        }else{
            // Also reached when the field is null, since instanceof is false for null.
            super.onBackPressed();
        }
    }

}
