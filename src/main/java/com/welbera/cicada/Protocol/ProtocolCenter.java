/*
 * Turns app-internal links on the BASE_HOST scheme into screen openings, and rewires the
 * hyperlinks inside a TextView. The string constants name the routes. gotoPage tests a link
 * against a few of those routes in a fixed order, copies values from the params map into a Bundle,
 * and hands it to the shared Router. Any link that matches none of those branches goes to the
 * Router as it stands. getPublishName supplies the publish page title from a numeric release type.
 * interceptLink does no routing: it swaps a TextView's URL spans for LinkClickAbleSpan instances
 * over the same ranges.
 */
package com.welbera.cicada.Protocol;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbera.cicada.R;
import com.welbera.cicada.business.activity.domain.ParticipateActivityTransferData;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.ui.view.LinkClickAbleSpan;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.LogUtils;
import com.welbera.startup.common.utils.MarketUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends BaseProtocol only to reach BASE_HOST; every member here is static, so callers never need
 * an instance.
 */
public class ProtocolCenter extends BaseProtocol {

    public static final String LOGIN = BASE_HOST + "login";
    public static final String MAIN = BASE_HOST + "main";
    public static final String ADD_CHILD = BASE_HOST + "addChild";
    public static final String FRESH = BASE_HOST + "fresh";
    public static final String FRESH_SETTING = BASE_HOST + "fresh_setting";
    public static final String GUIDE = BASE_HOST + "guide";
    public static final String CAPTURE = BASE_HOST + "capture";
    public static final String VIDEO_RECORD = BASE_HOST + "videoRecord";
    public static final String VIDEO_CLIP = BASE_HOST + "video_clip";
    public static final String VIDEO_PLAYER = BASE_HOST + "videoPlayer";
    public static final String SETTING = BASE_HOST + "setting";
    public static final String JOIN_CLASS = BASE_HOST + "yxb_joinclass";
    public static final String CREATE_CLASS = BASE_HOST + "createClass";
    public static final String CHOOSE_SCHOOL = BASE_HOST + "chooseSchool";
    public static final String CHOOSE_CLASS = BASE_HOST + "chooseClass";
    public static final String CHOOSE_ROLE_PARENT = BASE_HOST + "chooseRoleParent";
    public static final String CHOOSE_ROLE_TEACHER = BASE_HOST + "chooseRoleTeacher";
    public static final String FRESH_DETAIL = BASE_HOST + "freshDetail";
    public static final String CHAT = BASE_HOST + "chat";
    public static final String CHAT_SETTING = BASE_HOST + "chat_setting";
    public static final String STAFF_MANAGEMENT = BASE_HOST + "staffManagement";
    public static final String STAFF_INFO = BASE_HOST + "staffInfo";
    public static final String ADD_EMPLOYEE = BASE_HOST + "addEmployee";
    public static final String CHILD_MANAGEMENT = BASE_HOST + "childManagement";
    public static final String ADD_PARENT = BASE_HOST + "addParent";
    public static final String MINE_INFO = BASE_HOST + "mineInfo";
    public static final String RESET_PASSWORD = BASE_HOST + "reset_password";
    public static final String VERIFY_PASSWORD = BASE_HOST + "verify_password";
    public static final String CLASS_CHILD = BASE_HOST + "classChild";
    public static final String MASTER_LETTER = BASE_HOST + "masterLetter";
    public static final String MASTER_LETTER_DETAIL = BASE_HOST + "masterLetterDetail";
    public static final String CHOOSE_RELATION = BASE_HOST + "choose_relation";
    public static final String BIND_CARD_CHOOSE_CHILD = BASE_HOST + "bind_card_choose_child";
    public static final String COMPILE_BABY_INFO = BASE_HOST + "compile_baby_info";
    public static final String BABY_FAMILY_INFO = BASE_HOST + "baby_family_info";
    public static final String PUBLISH = BASE_HOST + "yxb_release";
    public static final String PERSON_CENTER = BASE_HOST + "user_homepage";
    public static final String PARTICIPATING_ACTIVITY = BASE_HOST + "participating_activity";
    public static final String PUBLISH_ENCHASHMENT = BASE_HOST + "publish_enchashment";
    public static final String MODULE_ENCHASHMENT = BASE_HOST + "module_enchashment";
    public static final String SELECT_ENCHASHMENT_BANK = BASE_HOST + "select_enchashment_bank";
    public static final String MINE_PUBLISH = BASE_HOST + "minePublish";
    public static final String MINE_COLLECTION = BASE_HOST + "mineCollection";
    public static final String APPROVE = BASE_HOST + "approve";
    public static final String WAIT_PASS_APPROVE = BASE_HOST + "wait_pass_approve";
    public static final String PICKUP_CARD = BASE_HOST + "pickup_card";
    public static final String PICKUP_ASSISTANT = BASE_HOST + "pickup_assistant";
    public static final String LIVE_OPEN_TIME = BASE_HOST + "live_open_time";
    public static final String LIVE_OPEN_TIME_SETTING = BASE_HOST + "live_open_time_setting";
    public static final String NOTICE_LIST = BASE_HOST + "noticeList";
    public static final String LEAVERE_QUEST_DETAIL = BASE_HOST + "leavere_quest_detail";
    public static final String CARD_RECORD = BASE_HOST + "card_record";
    public static final String PAY_REMIND = BASE_HOST + "pay_remind";
    public static final String SALARY = BASE_HOST + "salary";
    public static final String PAY_REMIND_PARENT = BASE_HOST + "pay_remind_parent";
    public static final String PAY_SUCCESS = BASE_HOST + "pay_success";
    public static final String SALARY_DETAIL = BASE_HOST + "salary_detail";
    public static final String RECIPE_TEACHER = BASE_HOST + "recipe_teacher";
    public static final String RECIPE_PARENT = BASE_HOST + "recipe_parent";
    public static final String RECIPE_DETAIL = BASE_HOST + "recipe_detail";
    public static final String CREATE_RECIPE = BASE_HOST + "create_recipe";
    public static final String PUBLISH_RECIPE = BASE_HOST + "publish_recipe";
    public static final String PAY_REMIND_DETAIL = BASE_HOST + "pay_remind_detail";
    public static final String PAY_SUCCESS_DETAIL = BASE_HOST + "pay_success_detail";
    public static final String PAYMENT_DETAIL = BASE_HOST + "payment_detail";
    public static final String PAYMENT_MAIN = BASE_HOST + "payment_main";
    public static final String PAYMENT = BASE_HOST + "payment";
    public static final String CN_WXPAY_SUCCESS = BASE_HOST + "cn_wxpay_success";
    public static final String LIVE = BASE_HOST + "live";
    public static final String LIVE_LIST = BASE_HOST + "live_list";
    public static final String FACE_DETECT = BASE_HOST + "face_detect";
    public static final String STATISTICAL_ANALYSIS = BASE_HOST + "stasitical_analysis";
    public static final String MATERIAL_MANAGEMENT = BASE_HOST + "material_management";
    public static final String CLASS_MANAGEMENT = BASE_HOST + "classManagement";
    public static final String CONSUMABLES_REGISTER = BASE_HOST + "consumables_register";
    public static final String CONSUMABLES_APPLY_PURCHASE = BASE_HOST + "consumables_apply_purchase";
    public static final String CONSUMABLES_APPLY_PURCHASE_SELECTINFO = BASE_HOST + "consumables_apply_purchase_selectinfo";
    public static final String CONSUMABLES_APPLY_REPORT = BASE_HOST + "consumables_apply_report";
    public static final String CONSUMABLES_APPLY_DETAIL = BASE_HOST + "consumables_apply_detail";
    public static final String CONSUMABLES_APPLY_PURCHASE_DETAIL = BASE_HOST + "consumables_apply_purchase_detail";
    public static final String CONSUMABLES_INVENTORY_REPORT = BASE_HOST + "consumables_inventory_report";
    public static final String CONSUMABLES_INVENTORY_REPORT_DETAIL = BASE_HOST + "consumables_inventory_report_detail";
    public static final String CONSUMABLES_INCOMEOUT_INVENTORY_DETAIL = BASE_HOST + "consumables_incomeout_inventory_detail";
    public static final String CONSUMABLES_INCOMEOUT_INVENTORY_REPORT = BASE_HOST + "consumables_incomeout_inventory_report";
    public static final String CONSUMABLES_SEARCH = BASE_HOST + "consumables_search";
    public static final String CONSUMABLES_DETAIL = BASE_HOST + "consumables_detail";
    public static final String CREDIT_MALL = BASE_HOST + "credit_mall";
    public static final String LIVE_HISTORY = BASE_HOST + "LIVE_HISTORY";
    public static final String PURCHASE_LIST = BASE_HOST + "purchase_list";
    public static final String APPROVE_DETAIL = BASE_HOST + "approve_detail";
    public static final String SELECT_LEAVE_TYPE_LEADER = BASE_HOST + "select_leave_type_leader";
    public static final String SCHOOL_NOTICE = BASE_HOST + "school_notice";
    public static final String SCHOOL_NOTICE_DETAIL = BASE_HOST + "school_notice_detail";
    public static final String VIDEO_SELECT = BASE_HOST + "video_select";
    public static final String EVALUATE_US = BASE_HOST + "evaluate_us";
    public static final String ADD_SCHOOL_FROM_QRCODE = BASE_HOST + "addSchoolFromQrcode";
    public static final String CHOOSE_REMOVE_REASON = BASE_HOST + "chooseRemoveReason";
    public static final String PHOTO_WALL = BASE_HOST + "photo_wall";
    public static final String ABOUT = BASE_HOST + "about";
    public static final String LINK_HELP = BASE_HOST + "linkHelp";
    public static final String HOMEWORK = BASE_HOST + "homework";
    public static final String HOMEWORK_DETAIL = BASE_HOST + "homework_detail";
    public static final String BABYINFO_DETAIL = BASE_HOST + "babyinfo_detail";
    public static final String SMART_REPORT = BASE_HOST + "smart_report";
    public static final String CHILD_ATTENDANCE_MONTH = BASE_HOST + "yxb_child_attendance_month";
    public static final String CHILD_ATTENDANCE_REPORT = BASE_HOST + "child_attendance_report";
    public static final String CHILD_ATTENDANCE_REPORT_DETAIL = BASE_HOST + "child_attendance_day_report";
    public static final String ATTENDANCE_RECORD= BASE_HOST + "yxb_atteadance_record";
    public static final String CHILD_ATTENDANCE_TEACHER= BASE_HOST + "yxb_child_atteadance_teacher";
    public static final String CHILD_ATTENDANCE_MASTER= BASE_HOST + "yxb_child_atteadance_master";
    public static final String HYBRID_LINKURL = BASE_HOST + "hybrid";
    public static final String TEACHER_ATTENDANCE_RECORD = BASE_HOST + "yxb_teacher_atteadance_record";
    public static final String TEACHER_ATTENDANCE_MONTH = BASE_HOST + "yxb_teacher_attendance_month";
    public static final String TEACHER_ATTENDANCE_REPORT = BASE_HOST + "teacher_attendance_report";
    public static final String FINANCE = BASE_HOST + "finance";
    public static final String FINANCE_CHARGE_DETAIL = BASE_HOST + "finance_charge_detail";
    public static final String FINANCE_HASANDPLANCHARGE_DETAIL = BASE_HOST + "finance_hasandplancharge_detail";
    public static final String FINANCE_INCOMEANDEXPEND_DETAIL = BASE_HOST + "finance_incomeandexpend_detail";
    public static final String INTEGRATION = BASE_HOST + "integration";
    public static final String NOT_VIP = BASE_HOST + "not_vip";
    public static final String TEACHER_ATTENDANCE = BASE_HOST + "yxb_teacher_atteadance";
    public static final String TEACHER_LEAVE_LIST =  BASE_HOST + "teacher_leave_list";
    public static final String ATTENDANCET_MONTH_GUIDE =  BASE_HOST + "attendance_month_guide";
    public static final String TEACHER_PUBLISH_LEAVE =  BASE_HOST + "teacher_publish_leave";
    public static final String TEACHER_EXCEPTION_ATTENDANCE =  BASE_HOST + "teacher_exception_attendance";
    public static final String VERIFY_BABY_INFO_PHONE =  BASE_HOST + "verify_baby_info_PHONE";
    public static final String VERIFY_BABY_INFO_COMFIRM_INFO =  BASE_HOST + "verify_baby_info_comfirm_info";
    public static final String SCHOOL_CLASS_LIST =  BASE_HOST + "schoolClassList";
    public static final String SCHOOL_HOME =  BASE_HOST + "schoolHome";
    public static final String CLASS_HOME =  BASE_HOST + "classHome";
    public static final String FAMILY_HOME =  BASE_HOST + "familyHome";
    public static final String SCHOOL_SETTING =  BASE_HOST + "schoolSetting";
    public static final String SCHOOL_CLASS_MEMBER_PARENT =  BASE_HOST + "schoolClassMemberParent";
    public static final String SCHOOL_CLASS_MEMBER_STUDENT =  BASE_HOST + "schoolClassMemberStudent";
    public static final String SCHOOL_CLASS_MEMBER_TEACHER =  BASE_HOST + "schoolClassMemberTeacher";
    public static final String SCHOOL_CLASS_MEMBER_REMOVE_PARENT =  BASE_HOST + "schoolClassMemberRemoveParent";
    public static final String SCHOOL_CLASS_MEMBER_REMOVE_STUDENT =  BASE_HOST + "schoolClassMemberRemoveStudent";
    public static final String SCHOOL_CLASS_MEMBER_SETTING_ADMIN =  BASE_HOST + "schoolClassMemberSettingAdmin";
    public static final String SCHOOL_CLASS_MEMBER_REMOVE_TEACHER =  BASE_HOST + "schoolClassMemberRemoveTeacher";
    public static final String CHOOSE_TARGET_CLASS =  BASE_HOST + "choose_target_class";
    public static final String FAMILY_ADD_MEMBER =  BASE_HOST + "addFamilyMember";
    public static final String FAMILY_REMOVE_MEMBER =  BASE_HOST + "removeFamilyMember";
    public static final String FAMILY_SELECT_RELATION =  BASE_HOST + "selectRelation";
    public static final String MORNING_CHECK_MAIN = BASE_HOST + "morning_check_main";
    public static final String MORNING_CHECK_FLOW = BASE_HOST + "morning_check_flow";
    public static final String MORNING_CHECK_BMI = BASE_HOST + "morning_check_bmi";
    public static final String MY_ORDER = BASE_HOST + "my_order";
    public static final String MY_ORDER_DETAIL = BASE_HOST + "my_order_detail";
    /**
     * The path is "yxb_contactlist"; gotoPage gives links containing it their own branch, which
     * builds a title and ids before routing.
     */
    public static final String UNREAD_PERSON = BASE_HOST + "yxb_contactlist";
    public static final String RESET_PHONE = BASE_HOST + "reset_phone";

    /**
     * Branches are tested top to bottom with String.contains, so the first constant found anywhere
     * in the link wins, including inside a query string. The photo wall, publish, person center,
     * participating activity and unread branches read params, so callers must pass a non-null map
     * for links reaching them. Every branch runs inside one try, so a missing or malformed
     * parameter makes the method log and return without opening anything, rather than crash.
     */
    public static void gotoPage(Context context, String link, HashMap<String, String> params, Bundle mextras) {

        // A null or empty link does nothing at all.
        if (!TextUtils.isEmpty(link)) {

            try {

                // Shows an in-app image preview directly instead of going through the router.
                // picList arrives URL-encoded JSON; for example "%5B%22a.jpg%22%5D" decodes to
                // ["a.jpg"].
                if (link.contains(PHOTO_WALL)) {

                    String picStr = URLDecoder.decode(params.get("picList"),"UTF-8");
                    String selectIndex = params.get("index");

                    // An empty decoded list string means no preview is shown.
                    if (!TextUtils.isEmpty(picStr)) {

                        // A missing or empty index opens the first image; a non-numeric index
                        // throws in parseInt below and ends in the catch.
                        if (TextUtils.isEmpty(selectIndex)) {
                            selectIndex = "0";
                        }

                        Gson gson = new Gson();

                        // The TypeToken keeps the generic element type so Gson builds a list of
                        // strings; input that is not a JSON array of strings throws and is caught
                        // below.
                        ArrayList<String> picList = gson.fromJson(picStr, new TypeToken<ArrayList<String>>() {}.getType());

                        ImagePresenter imagePresenter = new ImagePresenter(context);

                        // The same decoded list fills both list arguments, and the index parsed
                        // above selects the starting image.
                        imagePresenter.previewImage(AppContext.getAppSaveImageDir(), Integer.parseInt(selectIndex), picList, picList, true, false, null);

                    }

                } else if (link.contains(ProtocolCenter.PUBLISH)) {

                    Bundle bundle = new Bundle();
                    // releaseType is required: if it is missing or not numeric, Integer.valueOf
                    // throws and nothing opens. Values 1 to 6 give a title, and any other number
                    // gives an empty one.
                    String title = getPublishName(context, Integer.valueOf(params.get("releaseType")));
                    bundle.putString("title", title);

                    // schoolId is optional, but when the key is present its value must parse as a
                    // long; an empty value throws here, whereas the person center branch skips it.
                    if (params.containsKey("schoolId")) {
                        bundle.putLong("schoolId", Long.valueOf(params.get("schoolId")));
                    }

                    // The route opened is the constant, not link, so only the values copied into
                    // the bundle reach the page.
                    Router.sharedRouter().open(ProtocolCenter.PUBLISH, bundle);

                } else if (link.contains(PERSON_CENTER)){

                    String userInfoStr = params.get("userInfo");
                    // Without userInfo nothing opens and no error is logged.
                    if (!TextUtils.isEmpty(userInfoStr)){

                        // userInfo must be a JSON object; fastjson maps it onto ContextUserInfo,
                        // which then travels in the bundle as a Parcelable.
                        ContextUserInfo userInfo = JSON.parseObject(userInfoStr, ContextUserInfo.class);

                        Bundle bundle = new Bundle();

                        if (params.containsKey("schoolId")) {
                            String schoolId = params.get("schoolId");
                            // An empty schoolId is skipped instead of parsed, so the page simply
                            // gets no school id.
                            if(!TextUtils.isEmpty(schoolId)) {
                                bundle.putLong("schoolId", Long.valueOf(schoolId));
                            }
                        }

                        bundle.putParcelable("transfer_data", userInfo);

                        Router.sharedRouter().open(PERSON_CENTER, bundle);

                    }
                }else if (link.contains(PARTICIPATING_ACTIVITY)){

                    // The four values are copied as given, with no parsing; an absent key stores
                    // null in the transfer data.
                    ParticipateActivityTransferData participateActivityTransferData = new ParticipateActivityTransferData();
                    participateActivityTransferData.setType(params.get("type"));
                    participateActivityTransferData.setActivityId(params.get("activityId"));
                    participateActivityTransferData.setJoinType(params.get("joinType"));
                    participateActivityTransferData.setMessageTopic(params.get("messageTopic"));

                    Bundle bundle = new Bundle();
                    bundle.putString("title", context.getResources().getString(R.string.participating_activity));
                    bundle.putParcelable("transfer_data", participateActivityTransferData);

                    // Opens the PUBLISH route, like the publish branch, but with the
                    // participating-activity title and this transfer data in place of a release
                    // type.
                    Router.sharedRouter().open(ProtocolCenter.PUBLISH, bundle);

                } else if (link.contains(UNREAD_PERSON)){
                    Bundle bundle = new Bundle();

                    // The title is set only when userType is present: "1" gives the teacher title
                    // and any other value, even empty, gives the parent title.
                    if (params.containsKey("userType")) {

                        String value = params.get("userType");

                        if(TextUtils.equals("1", value)) {
                            bundle.putString("title", context.getResources().getString(R.string.unread_teacher));
                        } else {
                            bundle.putString("title", context.getResources().getString(R.string.unread_parent));
                        }
                    }

                    // schoolId and messageId are each optional, but a present value must parse as
                    // a long or the whole call ends in the catch.
                    if (params.containsKey("schoolId")) {
                        bundle.putLong("schoolId", Long.valueOf(params.get("schoolId")));
                    }

                    if (params.containsKey("messageId")) {
                        bundle.putLong("messageId", Long.valueOf(params.get("messageId")));
                    }

                    Router.sharedRouter().open(UNREAD_PERSON, bundle);

                } else if (link.contains(ProtocolCenter.EVALUATE_US)) {
                    // Opens an app store when MarketUtils reports one is available, and otherwise
                    // falls back to the in-app evaluate page.
                    if (MarketUtils.hasMarket(context)) {
                        MarketUtils.gotoMarket(context);
                    } else {
                        Router.sharedRouter().open(ProtocolCenter.EVALUATE_US);
                    }
                } else {
                    // Any other link, including routes listed above with no branch of their own,
                    // goes to the router unchanged, query string and all.
                    Router.sharedRouter().open(link);
                }

            } catch (Exception e) {

                // Logged at debug level under the tag "hybird"; the caller gets no signal that the
                // page failed to open.
                LogUtils.d("hybird", e.getMessage());

            }


        }

    }

    /**
     * Maps a release type to the publish page title, using the refresh, school_notify, home_work,
     * leave, master_mail and exhort string resources for types 1 to 6. Any other value falls
     * through the switch and returns the empty string, so the page then shows an empty title.
     */
    private static String getPublishName(Context context, int type) {

        String title = "";

        switch (type) {
            case 1 : // 治愈系

                title = context.getResources().getString(R.string.refresh);

                break;
            case 2 : // 通知

                title = context.getResources().getString(R.string.school_notify);

                break;
            case 3 : // 作业

                title = context.getResources().getString(R.string.home_work);

                break;
            case 4 : // 请假

                title = context.getResources().getString(R.string.leave);

                break;
            case 5 : // 园长信箱

                title = context.getResources().getString(R.string.master_mail);

                break;

            case 6 : // 监督

                title = context.getResources().getString(R.string.exhort);

                break;
        }

        return title;

    }

    /**
     * 文本中超链接处理
     * @param tView 需要处理超链接的文本，判断是否存在超链接 如果存在，给超链接加上拦截处理（ 拦截用户自己手动添加的 超链接拦截 ）
     */
    public static void interceptLink(TextView tView) {
        // Only Spannable text can carry URL spans; plain text is left untouched and the view keeps
        // its current link settings.
        CharSequence text = tView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tView.getText();
            // Spans and their positions are read from the original text, because the copy built
            // next loses all of its spans.
            URLSpan[] URLSpans = sp.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // clearSpans drops every span in the copy, not only URL spans, so styling spans such
            // as bold or color disappear too and only the links are put back.
            ssb.clearSpans();
            for (URLSpan urlSpan : URLSpans) {
                LinkClickAbleSpan myURLSpan = new LinkClickAbleSpan(
                        urlSpan.getURL());
                // Each replacement covers the original span's exact range; a URL span over
                // characters 4 to 20 becomes a LinkClickAbleSpan over 4 to 20 with the same URL.
                // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at the span's end join the
                // link, but not text inserted at its start.
                ssb.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
                        sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // Setting the builder replaces the view's text with the rewritten spans. The two calls
            // after it make the view clickable and install LinkMovementMethod, which is what
            // passes taps on clickable spans in the text on to those spans.
            tView.setText(ssb);
            tView.setLinksClickable(true);
            tView.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }




}
