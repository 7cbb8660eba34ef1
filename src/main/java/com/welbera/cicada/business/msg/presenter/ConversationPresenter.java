package com.welbera.cicada.business.msg.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.publish.view.impl.PublishActivity;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.msg.domain.BizConversation;
import com.welbera.cicada.business.msg.domain.CardRecordMsg;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.domain.FreshMsg;
import com.welbera.cicada.business.msg.domain.NoticeMsg;
import com.welbera.cicada.business.msg.utils.ChatCommonUtils;
import com.welbera.cicada.business.msg.view.IConversationView;
import com.welbera.cicada.im.ImUtils;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.cicada.storage.db.model.BaseClassInfo;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.CustomPopWindow;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ConversationPresenter {

    private Context mContext;
    private IConversationView conversationView;

    public ConversationPresenter() {
    }

    public ConversationPresenter(Context mContext, IConversationView conversationView) {
        this.mContext = mContext;
        this.conversationView = conversationView;
    }

    private CustomPopWindow pop = null;
    private final int PUBLISH = 10;

    /**
     * 发布
     */
    public void showPublishPopWin(final Activity context, View parent, int freshStatus) {
        final ArrayList<String> nameList = new ArrayList<String>();

        final ArrayList<Integer> drawableList = new ArrayList<Integer>();

        // For customer type 1, the news entry needs the permission and at least one school. With
        // exactly one school, freshStatus must also be 1. With several schools, freshStatus is
        // ignored. An empty school list shows no news entry.
        if (1 == UserPreferences.getInstance().getCustomType()) {
            List<BaseSchoolInfo> list = DBContactsHelper.getInstance(context).getSchoolList();
            if (ListUtils.isNotEmpty(list)) {
                if (list.size() > 1) {
                    if (DBPermissionHelper.getInstance(context).hasPermission("rMessageNotice")) {
                        nameList.add(context.getResources().getString(R.string.refresh));
                        drawableList.add(R.drawable.newthing);
                    }
                } else {
                    if (1 == freshStatus) {
                        if (DBPermissionHelper.getInstance(context).hasPermission("rMessageNotice")) {
                            nameList.add(context.getResources().getString(R.string.refresh));
                            drawableList.add(R.drawable.newthing);
                        }
                    }
                }
            }
        } else {
            if (DBPermissionHelper.getInstance(context).hasPermission("rMessageNotice")) {
                nameList.add(context.getResources().getString(R.string.refresh));
                drawableList.add(R.drawable.newthing);
            }
        }
        if (DBPermissionHelper.getInstance(context).hasSendLeaveRequestPermission()) {
            nameList.add(context.getResources().getString(R.string.leave));
            drawableList.add(R.drawable.leave);
        }
        if (DBPermissionHelper.getInstance(context).hasSendWarnRequestPermission()) {
            nameList.add(context.getResources().getString(R.string.exhort));
            drawableList.add(R.drawable.exhort);
        }
        if (DBPermissionHelper.getInstance(context).hasSendMasterLetterPermission()) {
            nameList.add(context.getResources().getString(R.string.master_mail));
            drawableList.add(R.drawable.headmaster);
        }
        if (DBPermissionHelper.getInstance(context).hasPermission("rHomework")) {
            nameList.add(context.getResources().getString(R.string.home_work));
            drawableList.add(R.drawable.homework);
        }
        if (DBPermissionHelper.getInstance(context).hasPermission("myLeaveRequest")) {
            nameList.add(context.getResources().getString(R.string.leave));
            drawableList.add(R.drawable.leave);
        }
        if (DBPermissionHelper.getInstance(context).hasPermission("rSchoolNotice")) {
            nameList.add(context.getResources().getString(R.string.school_notify));
            drawableList.add(R.drawable.schoolnotify);
        }

        // Copied into plain arrays because the popup takes int[] and String[]. Index i in both
        // arrays must describe the same item.
        int[] drawable = new int[drawableList.size()];
        for (int i = 0; i < drawableList.size(); i++) {
            drawable[i] = drawableList.get(i);
        }

        String[] name = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            name[i] = nameList.get(i);
        }

        // The popup is built on every call, with the icons and names from that call, so the
        // items shown always match the list the click listener reads.
        if (pop != null) {
            pop.dismiss();
        }
        pop = new CustomPopWindow(context,
                ScreenUtils.dip2px(context, 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT, drawable, name);
        pop.getListView().setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        pop.dismiss();
                        // The clicked position is looked up in this call's nameList. Entries are
                        // told apart by their display text, so both permission paths that add the
                        // leave label lead to the same branch.
                        String type = nameList.get(position);
                        if (TextUtils.equals(context.getResources().getString(R.string.leave),
                                type)) {
                            // If no stored login response exists, a click on the leave entry only
                            // dismisses the popup.
                            LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(AppContext.getContext(), "user_info");
                            if (response != null) {
                                // Customer type 1 publishes leave through PublishActivity. Every
                                // other type goes to the teacher leave route.
                                if (1 == response.getLiteUserContext().getCustomerType()) {
                                    Intent intent = new Intent(context, PublishActivity.class);
                                    StatisticsManager.getInstance().event(context, "消息首页·发布按钮", "消息首页·发布按钮·" + type);
                                    intent.putExtra("title", type);
                                    // PUBLISH is the request code, so the caller's
                                    // onActivityResult must check for 10.
                                    context.startActivityForResult(intent, PUBLISH);
                                } else {
                                    Bundle bd = new Bundle();
                                    bd.putString("from", "1");
                                    Router.sharedRouter().open("yxb://teacher_publish_leave", bd);
                                }
                            }
                        } else {
                            Intent intent = new Intent(context, PublishActivity.class);
                            StatisticsManager.getInstance().event(context, "消息首页·发布按钮", "消息首页·发布按钮·" + type);
                            intent.putExtra("title", type);
                            context.startActivityForResult(intent, PUBLISH);
                        }
                    }
                });
        // The popup is shown relative to parent, offset 30 on the first axis and 0 on the second.
        pop.showPopupWindow(parent, 30, 0);
    }

    public List<BizConversation> loadAllConversation() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, BizConversation>> sortList = new ArrayList<Pair<Long, BizConversation>>();
        // The map comes from the chat SDK, so iteration is locked on it to keep the collection
        // from changing mid-loop. Every entry in sortList is built inside this block.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                long lastMsgTime;
                if (conversation.getAllMessages() != null && conversation.getAllMessages().size() > 0) {
                    lastMsgTime = conversation.getLastMessage().getMsgTime();
                } else {
                    lastMsgTime = 0L;
                }
                // The last message time is cached in the conversation's ext field. A conversation
                // whose messages are not loaded can then still sort by its real time instead of 0.
                // The cached value is only read back when no message time is available. The stored
                // text must parse as a long, or Long.valueOf throws.
                if (lastMsgTime > 0) {
                    conversation.setExtField(String.valueOf(lastMsgTime));
                } else {
                    if (!TextUtils.isEmpty(conversation.getExtField())) {
                        lastMsgTime = Long.valueOf(conversation.getExtField());
                    }
                }

                // The order of these checks matters. Fixed ids are matched first, then the
                // "school_" prefix, then plain one-to-one chats. Any conversation that matches
                // none of them and is not of Chat type never reaches the list.
                if (CustomConversation.YUANXIAOBO.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    continue;
                }
                // The statistics conversation is skipped here even if it exists. It is added back
                // at the top after sorting, but only when the user has the "analysis" permission.
                if (CustomConversation.STATISTICAL_ANALYSIS.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //统计分析
                    continue;

                }

                if (CustomConversation.SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //学校通知
                    sortList.add(new Pair<>(lastMsgTime,
                            new BizConversation(CustomConversation.SCHOOL_NOTIFY.getConversationName(),
                                    CustomConversation.SCHOOL_NOTIFY.getConversationIcon(),
                                    conversation)));
                    continue;
                }
                if (CustomConversation.COMMENT_PRAISE.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //互动管理
                    sortList.add(new Pair<>(lastMsgTime,
                            new BizConversation(CustomConversation.COMMENT_PRAISE.getConversationName(),
                                    CustomConversation.COMMENT_PRAISE.getConversationIcon(),
                                    conversation)));
                    continue;
                }
                if (CustomConversation.FAMILY_NOTIFY.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //家庭通知
                    sortList.add(new Pair<>(lastMsgTime, new BizConversation(CustomConversation.FAMILY_NOTIFY.getConversationName(), CustomConversation.FAMILY_NOTIFY.getConversationIcon(), conversation)));
                    continue;
                }
                if (CustomConversation.PAY_ASSISTANT.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //缴费助手
                    sortList.add(new Pair<>(lastMsgTime, new BizConversation(CustomConversation.PAY_ASSISTANT.getConversationName(),
                            CustomConversation.PAY_ASSISTANT.getConversationIcon(), conversation)));
                    continue;
                }
                if (CustomConversation.PAY_SUCCESS.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //缴费成功
                    sortList.add(new Pair<>(lastMsgTime,
                            new BizConversation(CustomConversation.PAY_SUCCESS.getConversationName(),
                                    CustomConversation.PAY_SUCCESS.getConversationIcon(), conversation)));
                    continue;
                }
                if (CustomConversation.PICKUP_ASSISTANT.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //接送助手
                    sortList.add(new Pair<>(lastMsgTime, new BizConversation(CustomConversation.PICKUP_ASSISTANT.getConversationName(), CustomConversation.PICKUP_ASSISTANT.getConversationIcon(), conversation)));
                    continue;
                }
                if (CustomConversation.CHILD_HOMEWORK.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //孩子作业
                    sortList.add(new Pair<>(lastMsgTime,
                            new BizConversation(CustomConversation.CHILD_HOMEWORK.getConversationName(),
                                    CustomConversation.CHILD_HOMEWORK.getConversationIcon(), conversation)));
                    continue;
                }
                if (CustomConversation.EXHORT.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //告诫
                    sortList.add(new Pair<>(lastMsgTime,
                            new BizConversation(CustomConversation.EXHORT.getConversationName(),
                                    CustomConversation.EXHORT.getConversationIcon(), conversation)));
                    continue;
                }
                if (CustomConversation.LEAVE.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //请假
                    sortList.add(new Pair<>(lastMsgTime,
                            new BizConversation(CustomConversation.LEAVE.getConversationName(),
                                    CustomConversation.LEAVE.getConversationIcon(), conversation)));
                    continue;
                }
                if (CustomConversation.MASTER_MAILBOX.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //校长信箱
                    sortList.add(new Pair<>(lastMsgTime,
                            new BizConversation(CustomConversation.MASTER_MAILBOX.getConversationName(),
                                    CustomConversation.MASTER_MAILBOX.getConversationIcon(), conversation)));
                    continue;
                }

                // Any conversation id with this prefix is treated as a news feed. It is listed
                // only when its last message parses to a FreshMsg with reminder type 14. Otherwise
                // it is silently dropped, while the loop still continues past the later checks.
                if (conversation.conversationId().startsWith("school_")) {
                    //新鲜事
                    EMMessage lastMessage = conversation.getLastMessage();
                    if (lastMessage != null) {
                        FreshMsg freshMsg = ChatCommonUtils.getFreshMsg(lastMessage);
                        if (freshMsg != null) {
                            if (14 == freshMsg.getReminderType()) {
                                sortList.add(new Pair<>(lastMsgTime,
                                        new BizConversation(CustomConversation.REFRESH.getConversationName(),
                                                CustomConversation.REFRESH.getConversationIcon(), conversation)));
                            }
                        }
                    }
                    continue;
                }
                // The title shown comes from the last message, not from CustomConversation. If the
                // last message is missing or does not parse, the conversation does not appear at
                // all.
                if (CustomConversation.CARD_RECORD.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //打卡记录
                    EMMessage lastMessage = conversation.getLastMessage();
                    if (lastMessage != null) {
                        CardRecordMsg cardRecordMsg = ImUtils.getCardRecordMsg(lastMessage);
                        if (cardRecordMsg != null) {
                            sortList.add(new Pair<>(lastMsgTime,
                                    new BizConversation(cardRecordMsg.getTitle(), CustomConversation.CARD_RECORD.getConversationIcon(), conversation)));
                        }
                    }
                    continue;
                }
                if (CustomConversation.TEACHER_LEAVE.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //我的请假
                    EMMessage lastMessage = conversation.getLastMessage();
                    if (lastMessage != null) {
                        NoticeMsg noticeMsg = ImUtils.getNoticeMsg(lastMessage);
                        if (noticeMsg != null) {
                            sortList.add(new Pair<>(lastMsgTime,
                                    new BizConversation(noticeMsg.getTitle(),
                                            CustomConversation.TEACHER_LEAVE.getConversationIcon(), conversation)));
                        }
                    }
                    continue;
                }
                // Unlike the salary and leave entries, this one keeps the fixed name. The parsed
                // notice only decides whether the entry appears.
                if (CustomConversation.APPROVE.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //审批
                    EMMessage lastMessage = conversation.getLastMessage();
                    if (lastMessage != null) {
                        NoticeMsg noticeMsg = ImUtils.getNoticeMsg(lastMessage);
                        if (noticeMsg != null) {
                            sortList.add(new Pair<>(lastMsgTime,
                                    new BizConversation(CustomConversation.APPROVE.getConversationName(),
                                            CustomConversation.APPROVE.getConversationIcon(), conversation)));
                        }
                    }
                    continue;
                }
                if (CustomConversation.SALARY_BILL.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    //工资单
                    EMMessage lastMessage = conversation.getLastMessage();
                    if (lastMessage != null) {
                        NoticeMsg noticeMsg = ImUtils.getNoticeMsg(lastMessage);
                        if (noticeMsg != null) {
                            sortList.add(new Pair<>(lastMsgTime, new BizConversation(noticeMsg.getTitle(), CustomConversation.SALARY_BILL.getConversationIcon(), conversation)));
                        }
                    }
                    continue;
                }

                // The sender info is taken from the latest message sent by the other side and
                // cached in the contacts database. When there is no such message, the cached copy
                // is used instead. If neither exists, the chat is left out.
                if (EMConversationType.Chat == conversation.getType()) {
                    ChatUserInfo chatUserInfo;
                    EMMessage message = conversation.getLatestMessageFromOthers();
                    if (message != null) {
                        chatUserInfo = ImUtils.getExtChatUserInfo(message);
                        if (chatUserInfo != null) {
                            DBContactsHelper.getInstance(mContext).insertOrReplaceChatUserInfo(chatUserInfo);
                        }
                    } else {
                        chatUserInfo = DBContactsHelper.getInstance(mContext).getChatUserInfoWithUserId(conversation.conversationId());
                    }
                    if (null != chatUserInfo) {
                        sortList.add(new Pair<>(lastMsgTime, new BizConversation(chatUserInfo, conversation)));
                    }

                }

            }
        }


        // A failure while sorting is only printed. The list is then returned in whatever order the
        // SDK map produced.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }


        List<BizConversation> list = new ArrayList<>();
        for (Pair<Long, BizConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }

        if (DBPermissionHelper.getInstance(mContext).hasPermission("analysis")) {
            // Inserted at index 0 after sorting, so this entry always stays on top regardless of
            // its time.
            list.add(0, getStatisticalAnalysisConversation());
        }

        // The view is notified every time this runs, including when it is called only to count
        // unread messages.
        if (conversationView != null) {
            conversationView.loadAllConversationSuccess(list);
        }
        return list;
    }

    /**
     * Sorts newest first by the stored time. Pairs with equal times compare as 0. Collections.sort
     * is stable, so ties keep their loop order. Example: times 5, 9, 5 come out as 9, 5, 5.
     */
    private void sortConversationByLastChatTime(List<Pair<Long, BizConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, BizConversation>>() {
            @Override
            public int compare(final Pair<Long, BizConversation> con1, final Pair<Long, BizConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }


    private BizConversation getYuanXiaoBaoConversation() {
        // Passing true lets the SDK create the conversation, so this entry exists even before any
        // message arrives.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(CustomConversation.YUANXIAOBO.getConversationId(), EMConversationType.Chat, true);
        return new BizConversation(CustomConversation.YUANXIAOBO.getConversationName(), CustomConversation.YUANXIAOBO.getConversationIcon(), conversation);
    }

    private BizConversation getStatisticalAnalysisConversation() {
        // Created on demand for the same reason. It is inserted at the top by loadAllConversation
        // when the "analysis" permission is present.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(CustomConversation.STATISTICAL_ANALYSIS.getConversationId(), EMConversationType.Chat, true);
        return new BizConversation(CustomConversation.STATISTICAL_ANALYSIS.getConversationName(), CustomConversation.STATISTICAL_ANALYSIS.getConversationIcon(), conversation);
    }

    /**
     * 统计全部会话的未读消息数
     */
    public int getTotalUnReadCount() {
        int unreadMsgCountTotal = 0;
        List<BizConversation> cicadaConversationList = loadAllConversation();
        if (ListUtils.isNotEmpty(cicadaConversationList)) {
            for (BizConversation conversation : cicadaConversationList) {
                unreadMsgCountTotal += conversation.getConversation().getUnreadMsgCount();
            }
        }
        return unreadMsgCountTotal;
    }


    public void conversationOnClick(BizConversation conversation) {
        Bundle bundle = new Bundle();
        bundle.putString("to_chat_id", conversation.getConversation().conversationId());
        bundle.putString("to_chat_name", conversation.getConversationName());
        // The route takes 1 for a one-to-one chat and 2 for any other conversation type.
        bundle.putInt("to_chat_type", conversation.getConversation().getType() == EMConversationType.Chat ? 1 : 2);
        String conversationId = conversation.getConversation().conversationId();
        // All of these fixed ids open the shared notice list, with the id, name and type in the
        // bundle.
        if (CustomConversation.COMMENT_PRAISE.getConversationId().equalsIgnoreCase(conversationId)
                || CustomConversation.SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(conversationId)
                || CustomConversation.CHILD_HOMEWORK.getConversationId().equalsIgnoreCase(conversationId)
                || CustomConversation.MASTER_MAILBOX.getConversationId().equalsIgnoreCase(conversationId)
                || CustomConversation.LEAVE.getConversationId().equalsIgnoreCase(conversationId)
                || CustomConversation.EXHORT.getConversationId().equalsIgnoreCase(conversationId)
                || CustomConversation.FAMILY_NOTIFY.getConversationId().equalsIgnoreCase(conversationId)
                || CustomConversation.PAY_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId)
                || CustomConversation.SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(conversationId)
                || CustomConversation.PICKUP_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId)) {
            Router.sharedRouter().open("yxb://noticeList", bundle);
            StatisticsManager.getInstance().event(mContext, "消息首页·消息列表", "消息首页·消息列表·" + CustomConversation.getConversationName(conversationId));
        } else if (CustomConversation.STATISTICAL_ANALYSIS.getConversationId().equalsIgnoreCase(conversationId)) {
            Router.sharedRouter().open("yxb://smart_report");
            StatisticsManager.getInstance().event(mContext, "消息·智能报表", "消息·智能报表");
        } else if (CustomConversation.CARD_RECORD.getConversationId().equalsIgnoreCase(conversationId)) {
            StatisticsManager.getInstance().event(mContext, "消息首页·消息列表", "消息首页·消息列表·打卡成功");
            // The detail page opens only when the conversation's data parses to a CardRecordMsg.
            // Otherwise the click records the event and does nothing else.
            CardRecordMsg cardRecordMsg = ImUtils.getCardRecordMsg(conversation.getConversation());
            if (cardRecordMsg != null) {
                Bundle bundleCardRecord = new Bundle();
                bundleCardRecord.putParcelable("transfer_data", cardRecordMsg);
                Router.sharedRouter().open("yxb://card_record", bundleCardRecord);
            }
        } else if (CustomConversation.TEACHER_LEAVE.getConversationId().equalsIgnoreCase(conversationId)) {
            StatisticsManager.getInstance().event(mContext, "消息首页·我的请假", "消息首页·我的请假");
            NoticeMsg noticeMsg = ImUtils.getNoticeMsg(conversation.getConversation());
            if (noticeMsg != null) {
                Bundle bundleCardRecord = new Bundle();
                bundleCardRecord.putLong("schoolId", noticeMsg.getSchoolId());
                Router.sharedRouter().open("yxb://teacher_leave_list", bundleCardRecord);
            }
        } else if (CustomConversation.APPROVE.getConversationId().equalsIgnoreCase(conversationId)) {
            StatisticsManager.getInstance().event(mContext, "消息首页·审批", "消息首页·审批");
            NoticeMsg noticeMsg = ImUtils.getNoticeMsg(conversation.getConversation());
            // The approval page needs a positive school id. A missing notice or a school id of 0
            // or less shows an error toast instead.
            if (noticeMsg != null && noticeMsg.getSchoolId() > 0) {
                Bundle bundleCardRecord = new Bundle();
                bundleCardRecord.putLong("schoolId", noticeMsg.getSchoolId());
                Router.sharedRouter().open("yxb://approve", bundleCardRecord);
            } else {
                ToastUtils.showToastImage(AppContext.getContext(), "错误的通知", 0);
            }
        } else if (CustomConversation.PAY_SUCCESS.getConversationId().equalsIgnoreCase(conversationId)) {
            StatisticsManager.getInstance().event(mContext, "消息首页·缴费成功", "消息首页·缴费成功");
            NoticeMsg noticeMsg = ImUtils.getNoticeMsg(conversation.getConversation());
            if (noticeMsg != null) {
                Bundle bd = new Bundle();
                bd.putLong("schoolId", noticeMsg.getSchoolId());
                Router.sharedRouter().open("yxb://pay_success", bd);
            }
        } else if (CustomConversation.SALARY_BILL.getConversationId().equalsIgnoreCase(conversationId)) {
            StatisticsManager.getInstance().event(mContext, "消息首页·工资条", "消息首页·工资条");
            NoticeMsg noticeMsg = ImUtils.getNoticeMsg(conversation.getConversation());

            if (noticeMsg != null) {
                Bundle bd = new Bundle();
                bd.putLong("schoolId", noticeMsg.getSchoolId());
                // The salary page receives both the school from the notice and the current user
                // id.
                bd.putLong("userid", AppPreferences.getInstance().getUserId());
                Router.sharedRouter().open("yxb://salary", bd);
            }

        } else if (conversationId.startsWith("school_")) {
            //新鲜事
            FreshMsg freshMsg = getFreshMsg(conversation.getConversation());
            if (freshMsg != null) {
                StatisticsManager.getInstance().event(mContext, "消息首页·新鲜事", "消息首页·新鲜事", freshMsg.getSchoolName(), freshMsg.getSchoolId());
                // Every class of the school is passed both as parcelable ClassInfo objects and as
                // a JSON array of class ids. If the school has no classes, "[]" and an empty list
                // are sent.
                List<BaseClassInfo> baseclassList = DBContactsHelper.getInstance(mContext).getBaseClassInfoListBySchoolId(freshMsg.getSchoolId());
                ArrayList<ClassInfo> classList = new ArrayList<>();
                JSONArray classIdArray = new JSONArray();
                if (ListUtils.isNotEmpty(baseclassList)) {
                    for (BaseClassInfo baseClassInfo : baseclassList) {
                        classList.add(new ClassInfo(baseClassInfo));
                        classIdArray.add(baseClassInfo.getClassId());
                    }
                }
                Bundle bd = new Bundle();
                bd.putString("classId", classIdArray.toJSONString());
                bd.putParcelableArrayList("classList", classList);
                bd.putLong("schoolId", freshMsg.getSchoolId());
                Router.sharedRouter().open("yxb://fresh", bd);
            }

        } else {
            // The statistics event is recorded only for the conversation whose name equals the app
            // name. Every other chat opens without an event.
            if (CustomConversation.getConversationName(conversationId).equals(AppContext.getContext().getResources().getString(R.string.app_name))) {
                StatisticsManager.getInstance().event(mContext, "消息首页·消息列表", "消息首页·消息列表·" + AppContext.getContext().getResources().getString(R.string.app_name));
            }
            Router.sharedRouter().open("yxb://chat", bundle);
        }
    }

    /**
     * Returns null when the conversation has no last message or when it does not parse.
     */
    private FreshMsg getFreshMsg(EMConversation conversation) {
        EMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            return ChatCommonUtils.getFreshMsg(lastMessage);
        }
        return null;
    }

    public EMConversation markAllMessagesAsRead(String concersationId, EMConversationType conversationType) {
        // Passing true lets the SDK create the conversation if it does not exist yet. Marking it
        // read then still works for an id that has no messages.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(concersationId, conversationType, true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        return conversation;
    }
}
