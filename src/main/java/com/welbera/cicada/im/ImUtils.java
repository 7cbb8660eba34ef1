/*
 * Turns Hyphenate chat messages into display text: a one-line digest for the message list and a
 * title/content pair for system notifications. The choice of format depends on the sender id
 * (`getFrom()`), which is compared case-insensitively with `CustomConversation` ids. Structured
 * messages carry JSON in their text body, and fastjson parses that JSON into `NoticeMsg` or
 * `CardRecordMsg`. Sender identity travels as JSON in a message extension attribute, which
 * `setExtUserInfo` writes and `getExtChatUserInfo` reads. `getMessageDigest` and
 * `getMessageNotificationInfo` both build their text in `getTxtDigest`; the `isNtfy` flag decides
 * which prefixes that method adds.
 */
package com.welbera.cicada.im;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.msg.domain.CardRecordMsg;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.domain.FreshMsg;
import com.welbera.cicada.business.msg.domain.MsgWithLink;
import com.welbera.cicada.business.msg.domain.NoticeMsg;
import com.welbera.cicada.business.msg.utils.ChatCommonUtils;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.utils.StringUtil;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

/**
 * @brief 工具类
 */
public class ImUtils
{
    /**
     * Attribute key under which `setExtUserInfo` stores a JSON-serialized `ChatUserInfo` and
     * `getExtChatUserInfo` reads it back.
     */
    public static final String EXT_USERINFO = "ZLChatUserInfo"; // 自定义消息附加字段，保存用户信息

    /**
     * 获取EMMessage消息内容，用于在消息列表展示
     *
     * @param message
     * @param context
     * @return
     */
    public static String getMessageDigest(EMMessage message, Context context)
    {
        // Fallback text kept for any message type other than TXT, IMAGE, VOICE or VIDEO.
        String digest = "您有一条新消息";
        // The sender id doubles as the conversation id, so messages from system accounts select a
        // formatting branch in `getTxtDigest`.
        String conversationId = message.getFrom();
        if (EMMessage.Type.TXT == message.getType())
        {
            // With `isNtfy` false, `getTxtDigest` adds no sender prefix; for group messages the
            // block below adds it instead.
            digest = getTxtDigest(context, message, conversationId, false);
        }
        else if (EMMessage.Type.IMAGE == message.getType())
        {
            digest = context.getResources().getString(R.string.picture_prefix);
        }
        else if (EMMessage.Type.VOICE == message.getType())
        {
            digest = context.getResources().getString(R.string.voice_prefix);
        }
        else if (EMMessage.Type.VIDEO == message.getType())
        {
            digest = context.getResources().getString(R.string.video_prefix);
        }

        //附加消息来源名称
        if (EMMessage.Direct.SEND == message.direct() || EMMessage.ChatType.Chat == message.getChatType())
        {
            //我发的消息和单聊消息不处理
        }
        else
        {
            // Only received messages outside single chat reach this point. The nickname is
            // preferred and the user name is the fallback, so nickname "" with name "Li" and
            // digest "hi" gives "Li：hi". Without the extension attribute, the digest stays as it
            // is.
            ChatUserInfo userInfo = getExtChatUserInfo(message);
            if (null != userInfo)
            {
                String name = userInfo.getZlUserNickName();
                if (TextUtils.isEmpty(name))
                {
                    name = userInfo.getZlUserName();
                }
                digest = name + "：" + digest;//添加发送人名称
            }
        }
        return digest;
    }

    //获取消息扩散字段中用户信息
    public static ChatUserInfo getExtChatUserInfo(EMMessage message)
    {
        // Yields null when the attribute is missing or empty or when Hyphenate throws. Only
        // `HyphenateException` is caught, so a fastjson parse error reaches the caller.
        ChatUserInfo userInfo = null;
        try
        {
            String extuserInfo = message.getStringAttribute(EXT_USERINFO);
            if (!TextUtils.isEmpty(extuserInfo))
            {
                userInfo = JSON.parseObject(extuserInfo, ChatUserInfo.class);
            }
        }
        catch (HyphenateException e)
        {
        }
        return userInfo;
    }

    //构建文本信息
    private static String getTxtDigest(Context context, EMMessage message, String conversationId, boolean isNtfy)
    {
        // The branches test the conversation id in order and the first match wins. Any branch that
        // fails to parse or match keeps this default. After the chain, notification prefixes are
        // applied, and an empty result is replaced by `R.string.new_msg`.
        String digest = "您有一条新消息";
        // Read up front, but only the joinClass/txt branch below uses it.
        String msgExtType = ChatCommonUtils.getExtMsgType(message);
        if (CustomConversation.STATISTICAL_ANALYSIS.getConversationId().equalsIgnoreCase(conversationId))
        {
            // Statistical-analysis messages show their raw text body unchanged.
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            digest = txtBody.getMessage();
        }
        else if (CustomConversation.PAY_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId))
        {
            // The pay assistant body is JSON. A notification shows only the title. In the list,
            // BILL gives "title：content" (content alone when the title is empty), PAYMENT_NOTICE
            // gives the tip, and any other type keeps the default.
            NoticeMsg noticeMsg = getNoticeMsg(message);
            if (null != noticeMsg)
            {
                if (isNtfy)
                {
                    digest = noticeMsg.getTitle();
                }
                else
                {
                    if ("BILL".equalsIgnoreCase(noticeMsg.getMsgType()))
                    {
                        digest = noticeMsg.getContent();
                        if (TextUtils.isEmpty(noticeMsg.getTitle()))
                        {
                        }
                        else
                        {
                            digest = noticeMsg.getTitle() + "：" + digest;
                        }
                    }
                    else if ("PAYMENT_NOTICE".equalsIgnoreCase(noticeMsg.getMsgType()))
                    {
                        digest = noticeMsg.getTip();
                    }
                }
            }
        }
        else if (CustomConversation.PAY_SUCCESS.getConversationId().equalsIgnoreCase(conversationId))
        {
            // Payment-success messages show the `msg` field of the parsed notice.
            NoticeMsg noticeMsg = getNoticeMsg(message);
            if (null != noticeMsg)
            {
                digest = noticeMsg.getMsg();
            }
        }
        else if (CustomConversation.SALARY_BILL.getConversationId().equalsIgnoreCase(conversationId))
        {
            // Salary bills use the same `msg` field as payment success.
            NoticeMsg noticeMsg = getNoticeMsg(message);
            if (null != noticeMsg)
            {
                digest = noticeMsg.getMsg();
            }
        }
        else if (CustomConversation.CARD_RECORD.getConversationId().equalsIgnoreCase(conversationId))
        {
            // The digest is the request date, prefixed by the user name and two spaces when a name
            // exists, for example "Wang  " followed by the date.
            CardRecordMsg cardRecordMsg = getCardRecordMsg(message);
            if (null != cardRecordMsg)
            {
                digest = cardRecordMsg.getRequestDate();
                if (TextUtils.isEmpty(cardRecordMsg.getUserName()))
                {
                }
                else
                {
                    digest = cardRecordMsg.getUserName() + "  " + digest;
                }
            }
        }
        else if (CustomConversation.COMMENT_PRAISE.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(conversationId) ||
                CustomConversation.CHILD_HOMEWORK.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.MASTER_MAILBOX.getConversationId().equalsIgnoreCase(conversationId) ||
                CustomConversation.LEAVE.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.EXHORT.getConversationId().equalsIgnoreCase(conversationId) ||
                CustomConversation.FAMILY_NOTIFY.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.PAY_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId)
                || CustomConversation.SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.PICKUP_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId))
        {
            // Notice-style conversations show "title：content", or content alone when the title is
            // empty. A failed parse leaves the default.
            NoticeMsg noticeMsg = getNoticeMsg(message);
            if (null != noticeMsg)
            {
                digest = noticeMsg.getContent();
                if (TextUtils.isEmpty(noticeMsg.getTitle()))
                {
                }
                else
                {
                    digest = noticeMsg.getTitle() + "：" + digest;
                }
            }
        }
        else if (conversationId.startsWith("school_"))
        {
            // For conversations whose id begins with "school_", only reminder type 14 replaces the
            // default, and it uses the school name. Other types keep "您有一条新消息".
            FreshMsg msg = ChatCommonUtils.getFreshMsg(message);
            if (null != msg)
            {
                if (14 == msg.getReminderType())
                {
                    digest = msg.getSchoolName();//校园动态
                }
            }
        }
        else if (CustomConversation.TEACHER_LEAVE.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.APPROVE.getConversationId().equalsIgnoreCase(conversationId))
        {
            // Teacher-leave and approval messages show the content only and never the title.
            NoticeMsg noticeMsg = getNoticeMsg(message);
            if (null != noticeMsg)
            {
                digest = noticeMsg.getContent();
            }
        }
        else if (!TextUtils.isEmpty(msgExtType) && ("joinClass".equalsIgnoreCase(msgExtType) || "txt".equalsIgnoreCase(msgExtType)))
        {
            // Messages whose ext type is joinClass or txt (either case) show the content of the
            // link message parsed by `ChatCommonUtils`.
            MsgWithLink msgWithLinkMsg = ChatCommonUtils.getJoinClassMsg(message);
            digest = msgWithLinkMsg.getContent();
        }
        else if (message.getBody() instanceof EMTextMessageBody)
        {
            // Last resort: use any plain text body as is. Non-text bodies keep the default.
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            digest = txtBody.getMessage();
        }
        //通知，要加上prefix
        if (isNtfy)
        {
            // In notification mode the school digest is rebuilt with the REFRESH conversation name
            // as prefix. For reminder types other than 14, the digest from the chain above is
            // kept.
            if (conversationId.startsWith("school_"))
            {
                FreshMsg msg = ChatCommonUtils.getFreshMsg(message);
                if (null != msg)
                {
                    if (14 == msg.getReminderType())
                    {
                        digest = CustomConversation.REFRESH.getConversationName() + "：" + msg.getSchoolName();//校园动态
                    }
                }
            }
            else if (CustomConversation.YUANXIAOBO.getConversationId().equalsIgnoreCase(conversationId))
            {
                // The YUANXIAOBO account is prefixed with its conversation name rather than a
                // sender name.
                digest = CustomConversation.YUANXIAOBO.getConversationName() + "：" + digest;
            }
            else
            {
                // Every other sender gets the same nickname-or-name prefix as `getMessageDigest`,
                // but here it applies whatever the chat type or direction.
                ChatUserInfo userInfo = getExtChatUserInfo(message);
                if (null != userInfo)
                {
                    String name = userInfo.getZlUserNickName();
                    if (TextUtils.isEmpty(name))
                    {
                        name = userInfo.getZlUserName();
                    }
                    digest = name + "：" + digest;//添加发送人名称
                }
            }
        }
        // Catches null or empty results, for example a notice with empty title and content, or a
        // card record with no request date and no user name.
        if (TextUtils.isEmpty(digest))
        {
            digest = context.getResources().getString(R.string.new_msg);
        }
        return digest;
    }

    /**
     * 添加用户信息到消息的扩展属性字段
     *
     * @param context
     * @param message
     */
    public static void setExtUserInfo(Context context, EMMessage message)
    {
        // Meant to be called on outgoing messages so that receivers can show the sender's name and
        // icon. If no local user info is stored, the message is left without the attribute.
        ContextUserInfo contextUserInfo = DBContactsHelper.getInstance(context).getMyUserInfo();
        if (null != contextUserInfo)
        {
            ChatUserInfo chatUserInfo = new ChatUserInfo();
            // The numeric user id is stored as a string in the JSON.
            chatUserInfo.setZlUserId(String.valueOf(contextUserInfo.getUserId()));
            chatUserInfo.setZlUserIcon(contextUserInfo.getUserIcon());
            chatUserInfo.setZlUserName(contextUserInfo.getUserName());
            chatUserInfo.setZlUserNickName(contextUserInfo.getUserNickName());//添加用户昵称
            // Overwrites any earlier value under the same key.
            message.setAttribute(EXT_USERINFO, JSON.toJSONString(chatUserInfo));
        }
    }

    /**
     * 获取最后一条消息内容，带格式
     *
     * @param conversation
     * @return
     */
    public static NoticeMsg getNoticeMsg(EMConversation conversation)
    {
        // Returns null for a conversation that has no last message. Otherwise it delegates to the
        // message overload.
        NoticeMsg noticeMsg = null;
        if (null != conversation.getLastMessage())
        {
            noticeMsg = getNoticeMsg(conversation.getLastMessage());
        }
        return noticeMsg;
    }

    /**
     * 获取消息内容，带格式
     *
     * @param message
     * @return
     */
    public static NoticeMsg getNoticeMsg(EMMessage message)
    {
        NoticeMsg noticeMsg = null;
        // Requires a text-body message, since the cast assumes `EMTextMessageBody`. Any parse
        // failure is swallowed, so callers only ever see a `NoticeMsg` or null.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        if (!TextUtils.isEmpty(txtBody.getMessage()))
        {
            try
            {
                noticeMsg = JSON.parseObject(txtBody.getMessage(), NoticeMsg.class);
            }
            catch (Exception e)
            {
            }
        }
        return noticeMsg;
    }

    /**
     * 获取消息内容，带格式
     *
     * @param message
     * @return
     */
    public static CardRecordMsg getCardRecordMsg(EMMessage message)
    {
        CardRecordMsg noticeMsg = null;
        // Same contract as `getNoticeMsg`: the body must be text, and a parse failure or empty
        // body gives null.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        if (!TextUtils.isEmpty(txtBody.getMessage()))
        {
            try
            {
                noticeMsg = JSON.parseObject(txtBody.getMessage(), CardRecordMsg.class);
            }
            catch (Exception e)
            {
            }
        }
        return noticeMsg;
    }

    /**
     * 获取会话最后一条消息，带格式
     *
     * @param conversation
     * @return
     */
    public static CardRecordMsg getCardRecordMsg(EMConversation conversation)
    {
        // Null when the conversation is empty. Otherwise the last message is parsed as a card
        // record.
        CardRecordMsg noticeMsg = null;
        if (null != conversation.getLastMessage())
        {
            noticeMsg = getCardRecordMsg(conversation.getLastMessage());
        }
        return noticeMsg;
    }

    /**
     * 获取分析报告对应的tab
     *
     * @param conversation
     * @return
     */
    public static int getAnalysisTab(EMConversation conversation)
    {
        // The last message may be null; the message overload handles that.
        return getAnalysisTab(conversation.getLastMessage());
    }

    /**
     * 获取分析报告对应的tab
     *
     * @param message
     * @return
     */
    public static int getAnalysisTab(EMMessage message)
    {
        // The tab comes from the ext message type when that type is all digits, so ext type "2"
        // gives tab 2. A null message, a missing type or a non-numeric type gives tab 0.
        int tab = 0;
        if (null != message)
        {
            String msgExtType = ChatCommonUtils.getExtMsgType(message);
            if (!TextUtils.isEmpty(msgExtType) && StringUtil.isDigital(msgExtType))
            {
                tab = Integer.valueOf(msgExtType);
            }
        }
        return tab;
    }

    /**
     * 获取环信消息通知信息
     *
     * @param message
     * @param context
     * @return
     */
    public static NotificationTip getMessageNotificationInfo(EMMessage message, Context context)
    {
        // The content is always built by `getTxtDigest` in notification mode, whatever the message
        // type. The title starts as the app name and changes only for TXT messages.
        NotificationTip tip = new NotificationTip();
        String conversationId = message.getFrom();
        String title = context.getResources().getString(R.string.app_name);
        tip.setContent(getTxtDigest(context, message, conversationId, true));

        if (EMMessage.Type.TXT == message.getType())
        {
            //系统消息的标题
            if (CustomConversation.YUANXIAOBO.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(conversationId)
                    || CustomConversation.CHILD_HOMEWORK.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.MASTER_MAILBOX.getConversationId().equalsIgnoreCase(conversationId)
                    || CustomConversation.LEAVE.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.EXHORT.getConversationId().equalsIgnoreCase(conversationId)
                    || CustomConversation.FAMILY_NOTIFY.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.PAY_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId)
                    || CustomConversation.PAY_SUCCESS.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.SALARY_BILL.getConversationId().equalsIgnoreCase(conversationId)
                    || CustomConversation.SCHOOL_NOTIFY.getConversationId().equalsIgnoreCase(conversationId) || CustomConversation.PICKUP_ASSISTANT.getConversationId().equalsIgnoreCase(conversationId)
                    || CustomConversation.APPROVE.getConversationId().equalsIgnoreCase(conversationId))
            {
                // System conversations use their registered conversation name as the notification
                // title.
                title = CustomConversation.getConversationName(conversationId);
            }
            else
            {
                if (CustomConversation.CARD_RECORD.getConversationId().equalsIgnoreCase(conversationId))
                {
                    // Card records take their title from the parsed body. If parsing fails, the
                    // title falls back to the app name.
                    CardRecordMsg cardRecordMsg = ImUtils.getCardRecordMsg(message);
                    if (null != cardRecordMsg)
                    {
                        title = cardRecordMsg.getTitle();
                    }
                    else
                    {
                        title = context.getResources().getString(R.string.app_name);
                    }
                }
                else if (CustomConversation.TEACHER_LEAVE.getConversationId().equalsIgnoreCase(conversationId))
                {
                    // Teacher-leave notices take the title from the parsed `NoticeMsg`, with the
                    // app name as fallback.
                    NoticeMsg msg = ImUtils.getNoticeMsg(message);
                    if (null != msg)
                    {
                        title = msg.getTitle();
                    }
                    else
                    {
                        title = context.getResources().getString(R.string.app_name);
                    }
                }
                else if (CustomConversation.COMMENT_PRAISE.getConversationId().equalsIgnoreCase(conversationId))
                {
                    // Comment and praise messages use a fixed resource title instead of anything
                    // from the message.
                    title = context.getResources().getString(R.string.new_praise_and_comment);
                }
                else
                {
                    // Ordinary chats keep the app name as title, and the sender appears in the
                    // content prefix instead.
                    title = context.getResources().getString(R.string.app_name);
                }
            }
        }
        tip.setTitle(title);
        return tip;
    }


}
