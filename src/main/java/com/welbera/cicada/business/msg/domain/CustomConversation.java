/*
 * Fixed catalogue of the non-person conversations the message list knows about. Each entry holds
 * the conversation id that chat messages arrive under, a localized title and an avatar drawable.
 * Two static helpers look an incoming id up case-insensitively: one resolves it to a title, the
 * other tells whether it belongs to the business-notice group. Titles are read from string
 * resources through AppContext when the enum class is first loaded. The application context must
 * therefore be available by then, and titles keep the locale in effect at that moment.
 */
package com.welbera.cicada.business.msg.domain;

import com.welbera.cicada.R;
import com.welbera.startup.common.AppContext;

public enum CustomConversation {

    /**
     * ADMIN's title is its id rather than a string resource, and neither lookup helper below
     * matches it.
     */
    ADMIN("0000", "0000", R.drawable.app_notification_icon),    // 系统消息
    YUANXIAOBO("1000", AppContext.getContext().getResources().getString(R.string.cicada_service), R.drawable.app_notification_icon),    // 园校讯通知

    SCHOOL_NOTIFY("school_notice", AppContext.getContext().getResources().getString(R.string.school_notify), R.drawable.icon_app_schoolnotice),    // 学校通知
    CHILD_HOMEWORK("child_homework", AppContext.getContext().getResources().getString(R.string.home_work), R.drawable.icon_app_homework),    // 作业
    FAMILY_NOTIFY("family_reminder", AppContext.getContext().getResources().getString(R.string.family_notify), R.drawable.conversation_icon_family),    // 家庭园地
    EXHORT("warned", AppContext.getContext().getResources().getString(R.string.exhort), R.drawable.icon_app_warnrequest),    // 告诫
    LEAVE("leave", AppContext.getContext().getResources().getString(R.string.leave), R.drawable.icon_app_leaverequest),    // 请假
    MASTER_MAILBOX("master_mailbox", AppContext.getContext().getResources().getString(R.string.master_mail), R.drawable.icon_app_masterletter),    // 园长信箱
    COMMENT_PRAISE("comment_praise", AppContext.getContext().getResources().getString(R.string.praise_and_comment), R.drawable.conversation_icon_praise),    // 评论点赞

    PICKUP_ASSISTANT("pickup_assistant", AppContext.getContext().getResources().getString(R.string.pickup_assistant), R.drawable.icon_app_pickupassistant), // 接送助手
    PAY_ASSISTANT("pay_assistant", AppContext.getContext().getResources().getString(R.string.pay_notify), R.drawable.icon_app_payassistant),    // 线上缴费
    PAY_SUCCESS("success_pay_assistant", AppContext.getContext().getResources().getString(R.string.pay_success), R.drawable.conversation_icon_paysuccess),    // 支付成功
    REFRESH("schoolid_", AppContext.getContext().getResources().getString(R.string.refresh), R.drawable.icon_app_messagenotice),    // 刷新消息
    STATISTICAL_ANALYSIS("statistical", AppContext.getContext().getResources().getString(R.string.smart_report_title), R.drawable.icon_app_smartreport), //智能报表
    /**
     * CARD_RECORD and TEACHER_LEAVE have empty titles, and getConversationName also returns empty
     * for their ids.
     */
    CARD_RECORD("card_record","",R.drawable.conversation_icon_cardrecord),//入园刷卡记录
    TEACHER_LEAVE("teacher_leave","",R.drawable.conversation_icon_teacher_leave),//教师请假
    APPROVE("approve",AppContext.getContext().getResources().getString(R.string.approval),R.drawable.conversation_icon_approve),//审批
    SALARY_BILL("salary_bill",AppContext.getContext().getResources().getString(R.string.salary_title),R.drawable.icon_app_salarybill);//个人工资

    /**
     * These fields can be changed through the public setters, but each constant is one shared
     * instance, so a set call changes the value for every caller in the process.
     */
    private String conversationId; // 会话id
    private String conversationName; // 会话名称
    private int conversationIcon; // 会话头像R

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationName() {
        return conversationName;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public int getConversationIcon() {
        return conversationIcon;
    }

    public void setConversationIcon(int conversationIcon) {
        this.conversationIcon = conversationIcon;
    }

    CustomConversation(String conversationId, String conversationName, int conversationIcon){
        this.conversationId = conversationId;
        this.conversationName = conversationName;
        this.conversationIcon = conversationIcon;
    }

    /**
     * Walks a fixed chain of thirteen ids with equalsIgnoreCase and returns the first match's
     * title, e.g. "SCHOOL_NOTICE" yields SCHOOL_NOTIFY's title. Ids outside the chain, such as
     * ADMIN, YUANXIAOBO, REFRESH, CARD_RECORD or TEACHER_LEAVE, and null all fall through to the
     * empty string.
     */
    public static String getConversationName(String conversationId) {

        String conversationName = "";
        // All ids in the chain are distinct, so branch order does not affect the result. A new
        // constant gets a title here only once it has its own branch.
        if (SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = SCHOOL_NOTIFY.getConversationName();
        } else if (CHILD_HOMEWORK.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = CHILD_HOMEWORK.getConversationName();
        } else if (FAMILY_NOTIFY.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = FAMILY_NOTIFY.getConversationName();
        } else if (EXHORT.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = EXHORT.getConversationName();
        } else if (LEAVE.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = LEAVE.getConversationName();
        } else if (MASTER_MAILBOX.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = MASTER_MAILBOX.getConversationName();
        } else if (COMMENT_PRAISE.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = COMMENT_PRAISE.getConversationName();
        } else if (PICKUP_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = PICKUP_ASSISTANT.getConversationName();
        } else if (PAY_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = PAY_ASSISTANT.getConversationName();
        } else if (PAY_SUCCESS.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = PAY_SUCCESS.getConversationName();
        }else if (STATISTICAL_ANALYSIS.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = STATISTICAL_ANALYSIS.getConversationName();
        }else if (SALARY_BILL.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = SALARY_BILL.getConversationName();
        }else if (APPROVE.getConversationId().equalsIgnoreCase(conversationId)) {
            conversationName = APPROVE.getConversationName();
        }

        return conversationName;
    }

    /**
     * 是否是业务通知
     * @param conversationId
     * @return
     */
    public static boolean isBizNoticeConversation(String conversationId) {
        // True only for nine ids, from SCHOOL_NOTIFY through PAY_ASSISTANT. PAY_SUCCESS,
        // STATISTICAL_ANALYSIS, SALARY_BILL and APPROVE have titles in getConversationName but
        // return false here, and null also returns false.
        return (SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(conversationId)
                || CHILD_HOMEWORK.getConversationId().equalsIgnoreCase(conversationId)
                || FAMILY_NOTIFY.getConversationId().equalsIgnoreCase(conversationId)
                || EXHORT.getConversationId().equalsIgnoreCase(conversationId)
                || LEAVE.getConversationId().equalsIgnoreCase(conversationId)
                || MASTER_MAILBOX.getConversationId().equalsIgnoreCase(conversationId)
                || COMMENT_PRAISE.getConversationId().equalsIgnoreCase(conversationId)
                || PICKUP_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId)
                || PAY_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId));
    }

}
