/*
 * Turns the messages of one chat SDK conversation into a newest-first list of notices, and handles
 * icon display and click routing for each notice. getNewNotices replaces the held messages with a
 * fresh load, while loadMoreData prepends an older page. Both then regroup the whole held list in
 * handleNoticeData, which merges messages sharing a notice message id into one BizNoticeMsg and
 * hands the list to the INoticeView after 400 ms. messageList and bizNoticeMsgs are the state
 * shared across calls. Icons and routes are chosen by comparing the sender with CustomConversation
 * ids.
 */
package com.welbera.cicada.business.msg.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.domain.BizNoticeMsg;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.domain.NoticeMsg;
import com.welbera.cicada.business.msg.view.INoticeView;
import com.welbera.cicada.business.msg.view.impl.NoticeAdapter;
import com.welbera.cicada.im.ImUtils;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BizNoticePresenter {

    /**
     * Upper bound on messages read from the local store per load, used for the first load and for
     * each older page.
     */
    private final int PAGE_SIZE = 1000;

    private INoticeView noticeView;
    private Context mContext;
    private String title;
    /**
     * Every message loaded so far. Index 0 is the anchor for loading the next older page, and new
     * pages are inserted in front of it.
     */
    List<EMMessage> messageList = new ArrayList<>();
    /**
     * Rebuilt on every handleNoticeData call. The delayed runnable reads this field when it fires,
     * not when it is posted.
     */
    List<BizNoticeMsg> bizNoticeMsgs;


    public BizNoticePresenter(Context context, INoticeView noticeView, String title) {
        this.mContext = context;
        this.noticeView = noticeView;
        this.title = title;
    }

    /**
     * 设置通知的icon
     */
    public void setNoticeIcon(ImageView imageView, EMMessage message) {
        // 园校讯通

        if (CustomConversation.YUANXIAOBO.getConversationId().equalsIgnoreCase(message.getFrom())) {
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, "", R.drawable.app_notification_icon);
        }

        // 评论点赞
        else if (CustomConversation.COMMENT_PRAISE.getConversationId().equalsIgnoreCase(message.getFrom())) {
            // Shows the icon carried in the parsed payload, with default_user_icon as the drawable
            // argument. If the payload does not parse, the ImageView is left untouched and keeps
            // any image it already had.
            NoticeMsg noticeMsg = ImUtils.getNoticeMsg(message);
            if (noticeMsg != null) {
                GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, noticeMsg.getIcon(), R.drawable.default_user_icon);
            }
        }

        // 学校通知
        else if (CustomConversation.SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(message.getFrom())) {
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, "", R.drawable.icon_app_schoolnotice);
        }

        // 作业
        else if (CustomConversation.CHILD_HOMEWORK.getConversationId().equalsIgnoreCase(message.getFrom())) {
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, "", R.drawable.icon_app_homework);
        }

        // 园长信箱
        else if (CustomConversation.MASTER_MAILBOX.getConversationId().equalsIgnoreCase(message.getFrom())) {
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, "", R.drawable.icon_app_masterletter);
        }

        // 请假
        else if (CustomConversation.LEAVE.getConversationId().equalsIgnoreCase(message.getFrom())) {
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, "", R.drawable.icon_app_leaverequest);
        }

        // 告诫
        else if (CustomConversation.EXHORT.getConversationId().equalsIgnoreCase(message.getFrom())) {
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, "", R.drawable.icon_app_warnrequest);
        }


        // 家庭园地
        else if (CustomConversation.FAMILY_NOTIFY.getConversationId().equalsIgnoreCase(message.getFrom())) {
            // Uses contact_home here, not the conversation_icon_family drawable that FAMILY_NOTIFY
            // itself carries.
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, "", R.drawable.contact_home);
        }

        // 线上缴费消息
        else if (CustomConversation.PAY_ASSISTANT.getConversationId().equalsIgnoreCase(message.getFrom())) {
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, "", R.drawable.icon_app_payassistant);
        }

        // 接送助手
        else if (CustomConversation.PICKUP_ASSISTANT.getConversationId().equalsIgnoreCase(message.getFrom())) {
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, "", R.drawable.icon_app_pickupassistant);
        }

        else {
            // Any other sender, including the ADMIN and PAY_SUCCESS ids, is handled like a
            // payload-icon notice.
            NoticeMsg noticeMsg = ImUtils.getNoticeMsg(message);
            if (noticeMsg != null) {
                GlideImageDisplayer.displayRoundImageWithRadius10(mContext, imageView, noticeMsg.getIcon(), R.drawable.default_user_icon);
            }
        }
    }

    /**
     * 获取最新的通知数据
     * @param eMConversation
     * @param startMsgId
     */
    public void getNewNotices(EMConversation eMConversation, String startMsgId, boolean isShowDialog) {
        // The dialog is shown only on request, but dismissWaitDialog is called after every load
        // whether or not it was shown.
        if (isShowDialog) {
            noticeView.showWaitDialog();
        }
        // Loads up to PAGE_SIZE messages from the SDK's local store starting at startMsgId, then
        // replaces the held list. Any pages added earlier by loadMoreData are discarded.
        List<EMMessage> messages = eMConversation.loadMoreMsgFromDB(startMsgId, PAGE_SIZE);
        messageList.clear();
        messageList.addAll(messages);
        handleNoticeData(messageList, true);
    }

    /**
     * 按消息id分组组装通知，并按时间倒序排列
     * @param messages
     * @param isRefresh
     */
    private void handleNoticeData(List<EMMessage> messages, final boolean isRefresh) {
        // A new list is assigned rather than cleared, so a list already handed to the view by an
        // earlier call is not changed.
        bizNoticeMsgs = new ArrayList<>();
        Map<String, List<EMMessage>> eMessageMap = new HashMap<>();// key-消息id value- 消息列表
        if (ListUtils.isNotEmpty(messages)) {
            for (int i = 0 ; i < messages.size(); i++) {
                EMMessage message = messages.get(i);
                // Messages whose payload does not parse into a NoticeMsg are skipped.
                // Messages with the same messageId go into one group, in load order.
                NoticeMsg noticeMsg = ImUtils.getNoticeMsg(message);
                if (noticeMsg == null) {
                    continue;
                }
                // A null messageId still forms a group, because HashMap accepts a null key.
                String messageId = noticeMsg.getMessageId();
                // For a messageId seen before, the existing group list is appended to. The put on
                // each pass re-stores that same list.
                List<EMMessage> eMMessages = eMessageMap.get(messageId);
                if (ListUtils.isEmpty(eMMessages)) {
                    eMMessages = new ArrayList<>();
                }
                eMMessages.add(message);
                eMessageMap.put(messageId, eMMessages);
            }

            // 每组取最后一条消息生成通知
            Collection<List<EMMessage>> values = eMessageMap.values();
            Iterator<List<EMMessage>> iterable = values.iterator();
            while (iterable.hasNext()) {
                List<EMMessage> entryValues = iterable.next();
                // Each group holds at least one message, so size() - 1 is a valid index. The
                // message loaded last represents the notice, e.g. a group [a, b, c] yields c.
                EMMessage lastMessage = entryValues.get(entryValues.size() - 1);
                // getNoticeMsg is called again on lastMessage, which already parsed to a non-null
                // value in the first loop.
                BizNoticeMsg bizNoticeMsg = new BizNoticeMsg(ImUtils.getNoticeMsg(lastMessage), lastMessage);
                bizNoticeMsg.setMessageList(entryValues);
                bizNoticeMsgs.add(bizNoticeMsg);
            }

            // Sorts by the representative message's time, newest first, e.g. times 300, 100, 200
            // become 300, 200, 100. Collections.sort is stable, so equal times keep the HashMap's
            // iteration order, which is not defined.
            Collections.sort(bizNoticeMsgs, new Comparator<BizNoticeMsg>() {
                @Override
                public int compare(BizNoticeMsg con1, BizNoticeMsg con2) { // 返回正值交换位置

                    if (con1.getMessage().getMsgTime() > con2.getMessage().getMsgTime()) {
                        return -1;
                    } else if (con1.getMessage().getMsgTime() < con2.getMessage().getMsgTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        // new Handler() binds to the calling thread's Looper, so the load methods need a thread
        // that has one. If two loads come within 400 ms, both runnables show the newer
        // bizNoticeMsgs, though each passes its own isRefresh. An empty load still posts an empty
        // list.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                // 显示消息
                noticeView.showNotices(bizNoticeMsgs, isRefresh);
                // 隐藏对话框
                noticeView.dismissWaitDialog();
            }
        }, 400);
    }

    /**
     * 上拉分页
     * @param eMConversation
     * @param startMsgId
     */
    public void loadMoreData(EMConversation eMConversation, String startMsgId) {
        // Uses the id of the first held message as the anchor, or "" when nothing is held yet. The
        // new page goes in front of the held messages.
        List<EMMessage> messages = eMConversation.loadMoreMsgFromDB(ListUtils.isEmpty(messageList) ? "" : messageList.get(0).getMsgId(), PAGE_SIZE);
        messageList.addAll(0, messages);
        // The whole held list is regrouped, so a notice whose messages span both pages becomes one
        // entry again. isRefresh is false on this path.
        handleNoticeData(messageList, false);
    }

    public void noticeOnClick(NoticeAdapter adapter, BizNoticeMsg noticeMsg, EMConversation eMConversation, int position) {

        EMMessage message = noticeMsg.getMessage();
        NoticeMsg noticeItem = noticeMsg.getNoticeMsg();

        // The row is rebound before any routing, so it is refreshed even if a later id parse
        // throws.
        adapter.notifyItemChanged(position);

        // Reads the cached login record stored under "user_info". Its customer type is passed into
        // the BaseURL detail-URL builders below.
        LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(mContext, "user_info");
        int customerType = loginResponse.getLiteUserContext().getCustomerType();
        // 评论点赞
        if (CustomConversation.COMMENT_PRAISE.getConversationId().equalsIgnoreCase(message.getFrom())) {
            Bundle bundle = new Bundle();
            bundle.putLong("schoolId", noticeItem.getSchoolId()); // 学校id
            // Only a msgType of exactly "NOTICE" (case-sensitive via TextUtils.equals) opens the
            // fresh detail page with a string id. Any other type parses the id as a long for
            // homework detail, so a non-numeric id throws NumberFormatException.
            if (TextUtils.equals("NOTICE", noticeItem.getMsgType())) {
                bundle.putString("messageId", noticeItem.getMessageId()); // 消息id
                Router.sharedRouter().open("yxb://freshDetail", bundle);
            } else {
                bundle.putLong("messageId", Long.parseLong(noticeItem.getMessageId())); // 消息id
                Router.sharedRouter().open("yxb://homework_detail", bundle);
            }

        }

        // 作业
        else if (CustomConversation.CHILD_HOMEWORK.getConversationId().equalsIgnoreCase(message.getFrom())) {
            Bundle bd = new Bundle();
            // Homework uses getId() rather than getMessageId(), and the id must parse as a long.
            bd.putLong("messageId", Long.parseLong(noticeItem.getId())); // 作业id
            bd.putLong("schoolId", noticeItem.getSchoolId());
            Router.sharedRouter().open("yxb://homework_detail", bd);
        }

        // 园长信箱
        else if (CustomConversation.MASTER_MAILBOX.getConversationId().equalsIgnoreCase(message.getFrom())) {
            Bundle bundle = new Bundle();
            bundle.putString("messageId", noticeItem.getId());
            bundle.putLong("schoolId", noticeItem.getSchoolId());
            Router.sharedRouter().open("yxb://masterLetterDetail", bundle);
        }

        // 请假
        else if (CustomConversation.LEAVE.getConversationId().equalsIgnoreCase(message.getFrom())) {
            Bundle bundle = new Bundle();
            // Hybrid pages receive their URL nested, as load_url inside a bundle stored under
            // bundle_key_args.
            bundle.putString("load_url", BaseURL.getLeaveDetailUrl(customerType, noticeItem.getId(), noticeItem.getSchoolId()));

            Bundle bundle2 = new Bundle();
            bundle2.putBundle("bundle_key_args", bundle);
            Router.sharedRouter().open("yxb://hybrid", bundle2);
        }

        // 告诫
        else if (CustomConversation.EXHORT.getConversationId().equalsIgnoreCase(message.getFrom())) {
            Bundle bundle = new Bundle();
            bundle.putString("load_url", BaseURL.getExhortDetailUrl(customerType, noticeItem.getId(), noticeItem.getSchoolId()));
            Bundle bundle2 = new Bundle();
            bundle2.putBundle("bundle_key_args", bundle);
            Router.sharedRouter().open("yxb://hybrid", bundle2);
        }

        // 缴费提醒/账单
        else if (CustomConversation.PAY_ASSISTANT.getConversationId().equalsIgnoreCase(message.getFrom())) {
            // 账单
            if ("BILL".equalsIgnoreCase(noticeItem.getMsgType())) {
                // Matched case-insensitively, unlike the NOTICE check above. A PAY_ASSISTANT
                // message whose msgType is neither BILL nor PAYMENT_NOTICE opens nothing.
                Bundle bundle = new Bundle();
                bundle.putString("load_url", BaseURL.getPaymentDetailUrl(customerType, noticeItem.getId(), noticeItem.getSchoolId()));
                Bundle bundle2 = new Bundle();
                bundle2.putBundle("bundle_key_args", bundle);
                Router.sharedRouter().open("yxb://hybrid", bundle2);
            } else if ("PAYMENT_NOTICE".equalsIgnoreCase(noticeItem.getMsgType())){
                // 统计缴费通知 【缴费提醒】点击数
                StatisticsManager.getInstance().event(mContext, "C端缴费通知列表·缴费提醒", "C端缴费通知列表·缴费提醒");
                Bundle bundle = new Bundle();
                bundle.putLong("schoolId", noticeItem.getSchoolId());
                bundle.putLong("childId", noticeItem.getChildId());
                Router.sharedRouter().open("yxb://pay_remind_parent", bundle);
            }
        }

        // 学校通知
        else if (CustomConversation.SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(message.getFrom())) {
            Bundle bundle = new Bundle();
            bundle.putLong("schoolId", noticeItem.getSchoolId()); // 学校id
            bundle.putString("messageId", noticeItem.getId()); // 消息id
            Router.sharedRouter().open("yxb://school_notice_detail", bundle);
        }

        // 接送助手
        else if (CustomConversation.PICKUP_ASSISTANT.getConversationId().equalsIgnoreCase(message.getFrom())) {
            // Last branch: FAMILY_NOTIFY, YUANXIAOBO and other senders fall through with only the
            // row refresh done.
            Bundle bundle = new Bundle();
            bundle.putLong("schoolId", noticeItem.getSchoolId()); // 学校id
            bundle.putLong("childId", noticeItem.getChildId()); // 宝贝id
            Router.sharedRouter().open("yxb://pickup_assistant", bundle);
        }
    }

    /**
     * 家庭园地消息不要省略号
     * @return
     */
    public boolean getEllipsizeEnd() {
        // Returns false only when the screen title equals FAMILY_NOTIFY's localized title,
        // ignoring case. A null title gives true.
        return !CustomConversation.FAMILY_NOTIFY.getConversationName().equalsIgnoreCase(title);
    }

    /**
     * 获取未读的消息数
     * @param messageList
     * @return
     */
    public int getUnReadCount(List<EMMessage> messageList) {
        // Counts messages still flagged unread in memory, e.g. flags [true, false, true] give 2.
        // An empty list gives 0.
        int unReadCount = 0;
        for (EMMessage entryValue : messageList) {
            if (entryValue.isUnread()) {
                unReadCount += 1;
            }
        }
        return unReadCount;
    }

    public void setMessageReaded(EMConversation conversation, List<EMMessage> messageList) {

        for(EMMessage emMessage : messageList) {
            // Marks each message read both in the SDK conversation by id and on the EMMessage
            // itself, so getUnReadCount on the same list then returns 0.
            conversation.markMessageAsRead(emMessage.getMsgId());
            emMessage.setUnread(false);
        }
    }

}
