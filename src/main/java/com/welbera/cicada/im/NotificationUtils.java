/*
 * Decides how to alert the user about an incoming chat message, and builds the status-bar
 * notification that opens the matching screen. handleNotification resolves the conversation id
 * (the sender, or the target for group chats) and ignores messages from the logged-in user and
 * from shielded conversations. It then calls checkNotiftState, which throttles sound and vibration
 * with a timestamp kept in AppPreferences. If App reports an app count of zero, showNotify posts a
 * notification; otherwise only a sound and a vibration are played. State passes between these
 * methods through static fields, so showNotify relies on handleNotification having set
 * conversationId and the effective sound and vibrate flags.
 */
package com.welbera.cicada.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.domain.FreshMsg;
import com.welbera.cicada.business.msg.domain.NoticeMsg;
import com.welbera.cicada.business.msg.utils.ChatCommonUtils;
import com.welbera.cicada.business.msg.view.impl.ChatActivity;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.model.BaseClassInfo;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.image.utils.ImageUtils;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.UiHelper;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class NotificationUtils {
	/**
	 * Quiet window in milliseconds; a message arriving within this time of the last recorded alert
	 * gets no sound or vibration.
	 */
	public static final int MSG_VIBRATE_AND_SOUND_DELAYMILLIS = 5000;

	/**
	 * Assigned on each handled message, so clearNotify has no effect until at least one message
	 * has been processed.
	 */
	private static NotificationManager mNotificationManager = null;
	/**
	 * Used both as the notification id and as the PendingIntent request code, so each new
	 * notification replaces the previous one instead of stacking.
	 */
	private static int notifyId = 2501;
	public static int messageCount = 1;

	/**
	 * Set by handleNotification and read by showNotify to pick the click target, so showNotify
	 * must run after it is assigned.
	 */
	static String conversationId;
	private static boolean NOTIFY = true; //是否开启消息推送
	private static boolean SOUND = true; //是否开启声音
	private static boolean VIBRATE = true; //是否开启震动

	/**
	 * Effective per-message results computed by checkNotiftState; the alert code reads these
	 * rather than SOUND and VIBRATE.
	 */
	private static boolean notify_sound = true;
	private static boolean notify_vibrate = true;
	private static Context mContext = AppContext.getContext();

	private static UserPreferences user = UserPreferences.getInstance();

	/**
	 * 消息处理
	 *
	 * @param message 接收到的消息
	 */
	public static void handleNotification(EMMessage message) {

		// Reset for every message so a shielded conversation that cleared NOTIFY and SOUND does
		// not silence the next message.
		VIBRATE = true;
		SOUND = true;
		NOTIFY = true;

		mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		conversationId = message.getFrom();
		// Messages whose sender equals the logged-in user id produce no alert at all.
		if (!conversationId.equalsIgnoreCase(String.valueOf(AppPreferences.getInstance().getUserId()))) {
			if (EMMessage.ChatType.GroupChat == message.getChatType()) {
				// Group messages are keyed by their target rather than their sender, so shield
				// status and routing apply per group.
				conversationId = message.getTo();
			}
			// Shielded conversation: flags are cleared and nothing is shown or played.
			if (user.getChatShieldStatus(conversationId)) {
				NOTIFY = false;
				SOUND = false;

			} else {
				initNotifyState();
				if (NOTIFY) {
					checkNotiftState();
					if (App.getInstance().getAppCount() == 0) {
						showNotify(message);
					} else {
						// 不弹通知，只播放提示声和震动
						messageCount = 0;
						if (notify_sound)
							UiHelper.playDefaultSound(mContext);
						if (notify_vibrate) {
							// No initial delay and a single 150 ms buzz; the trailing zero-length
							// entries add nothing audible.
							long[] pattern = {0, 150, 0, 0};
							UiHelper.onVibrator(mContext, pattern, -1);
						}
					}
				}
			}

		}
	}

	private static void initNotifyState() {

	}

	/**
	 * 检查通知铃声状态
	 */
	private static void checkNotiftState() {
		// Throttle example: last alert at 10,000 ms and a message at 13,000 gives 3,000, which is
		// not above 5,000, so the message is silent and the stored time stays 10,000; a message at
		// 16,000 gives 6,000, so it alerts and the stored time becomes 16,000. Silent messages
		// never move the window.
		long curSystemTime = System.currentTimeMillis();
		if (AppPreferences.getInstance().getNotification_time() > 0) {

			if ((curSystemTime - AppPreferences.getInstance().getNotification_time()) > MSG_VIBRATE_AND_SOUND_DELAYMILLIS) {

				AppPreferences.getInstance().setNotification_time(curSystemTime);

				notify_sound = SOUND;
				notify_vibrate = VIBRATE;
			} else {
				notify_sound = false;
				notify_vibrate = false;
			}
		} else {
			// A stored time of zero or less means no alert has been recorded yet, so the first
			// message alerts and starts the window.
			notify_sound = SOUND;
			notify_vibrate = VIBRATE;
			AppPreferences.getInstance().setNotification_time(curSystemTime);
		}
		// Overrides the throttle result whenever notifications are switched off.
		if (!NOTIFY) {
			SOUND = false;
			notify_sound = false;
			VIBRATE = false;
			notify_vibrate = false;
		}
	}

	/**
	 * 通知栏消息提醒
	 *
	 * @param message 接收到的消息
	 */
	private static void showNotify(EMMessage message) {

		// Title and body text come from ImUtils, derived from the message.
		NotificationTip notificationTip = ImUtils.getMessageNotificationInfo(message, mContext);
		mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mNotificationBuilder =
				new NotificationCompat.Builder(mContext);
		// The content intent set here wraps an empty Intent; it is replaced further down, before
		// build is called.
		mNotificationBuilder.setContentTitle(notificationTip.getTitle())
				.setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL))
				.setWhen(System.currentTimeMillis())
				.setSmallIcon(R.mipmap.app_icon)
				.setLargeIcon(ImageUtils.getBitmapFromResFileID(mContext, R.mipmap.app_icon))
				.setAutoCancel(true);

		// Replaces the small icon set above: API 21 and later use one icon, older versions
		// another.
		if (Build.VERSION.SDK_INT >= 21)
			mNotificationBuilder.setSmallIcon(R.mipmap.icon_zhiliao);
		else
			mNotificationBuilder.setSmallIcon(R.mipmap.icon_notification);


		mNotificationBuilder.setContentText(notificationTip.getContent())
				.setTicker(notificationTip.getContent());

		// Starts from the app's launch intent, so a branch that sets no class still opens the
		// app's default entry activity.
		Intent resultIntent = mContext.getPackageManager().getLaunchIntentForPackage(AppManager.getPackageName(mContext));
		resultIntent.putExtra("noticeclick", "noticeOnClick");
		// Branches are tested in order against conversationId and the first match wins; each sets
		// route extras and a target activity.
		if (CustomConversation.isBizNoticeConversation(conversationId)) {
			//公告
			resultIntent.putExtra("to_chat_id", conversationId);
			resultIntent.putExtra("to_chat_name", CustomConversation.getConversationName(conversationId));
			resultIntent.putExtra("to_chat_type", 1);
			resultIntent.putExtra("router_fragment_protocol", "yxb://noticeList");
			resultIntent.setClass(mContext, CompontentActivity.class);
		} else if (CustomConversation.YUANXIAOBO.getConversationId().equalsIgnoreCase(conversationId)) {
			resultIntent.putExtra("to_chat_id", CustomConversation.YUANXIAOBO.getConversationId());
			resultIntent.putExtra("to_chat_name", CustomConversation.YUANXIAOBO.getConversationName());
			resultIntent.putExtra("to_chat_type", 1);
			resultIntent.setClass(mContext, ChatActivity.class);
		} else if (conversationId.startsWith("school_")) {
			// For conversations whose id starts with "school_", the school's classes are read from
			// the local database into a parcelable list plus a JSON array of class ids; if the
			// message yields no FreshMsg or the school has no classes, the intent falls back to
			// MainActivity.
			FreshMsg freshMsg = ChatCommonUtils.getFreshMsg(message);
			if (null != freshMsg) {
				List<BaseClassInfo> baseclassList =
						DBContactsHelper.getInstance(mContext).getBaseClassInfoListBySchoolId(freshMsg.getSchoolId());
				ArrayList<ClassInfo> classList = new ArrayList<ClassInfo>();
				JSONArray classIdArray = new JSONArray();
				if (ListUtils.isNotEmpty(baseclassList)) {
					for (BaseClassInfo baseClassInfo : baseclassList) {
						classList.add(new ClassInfo(baseClassInfo));
						classIdArray.add(baseClassInfo.getClassId());
					}
					resultIntent.putExtra("classId", classIdArray.toJSONString());
					resultIntent.putParcelableArrayListExtra("classList", classList);
					resultIntent.putExtra("schoolId", freshMsg.getSchoolId());
					resultIntent.putExtra("router_fragment_protocol", "yxb://fresh");
					resultIntent.setClass(mContext, CompontentActivity.class);
				} else {
					resultIntent.setClass(mContext, MainActivity.class);
				}
			} else {
				resultIntent.setClass(mContext, MainActivity.class);
			}
		} else if (CustomConversation.STATISTICAL_ANALYSIS.getConversationId().equalsIgnoreCase(conversationId)) {
			//统计报告
			resultIntent.putExtra("router_fragment_protocol", "yxb://smart_report");
			resultIntent.setClass(mContext, CompontentActivity.class);
		} else if (CustomConversation.CARD_RECORD.getConversationId().equalsIgnoreCase(conversationId)) {
			resultIntent.putExtra("transfer_data", ImUtils.getCardRecordMsg(message));
			resultIntent.putExtra("router_fragment_protocol", "yxb://card_record");
			resultIntent.setClass(mContext, CompontentActivity.class);
		} else if (CustomConversation.TEACHER_LEAVE.getConversationId().equalsIgnoreCase(conversationId)) {
			//请假通知
			NoticeMsg noticeMsg = ImUtils.getNoticeMsg(message);
			// The route and activity are set even without a parsed notice; only the schoolId extra
			// is skipped.
			if (null != noticeMsg) {
				resultIntent.putExtra("schoolId", noticeMsg.getSchoolId());
			}
			resultIntent.putExtra("router_fragment_protocol", "yxb://teacher_leave_list");
			resultIntent.setClass(mContext, CompontentActivity.class);
		} else if (CustomConversation.APPROVE.getConversationId().equalsIgnoreCase(conversationId)) {
			//审批
			NoticeMsg noticeMsg = ImUtils.getNoticeMsg(message);
			// If no notice can be parsed, the intent keeps the plain launch target with no route.
			if (null != noticeMsg) {
				resultIntent.putExtra("schoolId", noticeMsg.getSchoolId());
				resultIntent.putExtra("router_fragment_protocol", "yxb://approve");
				resultIntent.setClass(mContext, CompontentActivity.class);
			}
		} else if (CustomConversation.CARD_RECORD.getConversationId().equalsIgnoreCase(conversationId)) {
			//考勤记录
			resultIntent.putExtra("transfer_data", ImUtils.getCardRecordMsg(message));
			resultIntent.putExtra("router_fragment_protocol", "yxb://card_record");
			resultIntent.setClass(mContext, CompontentActivity.class);
		} else if (CustomConversation.PAY_SUCCESS.getConversationId().equalsIgnoreCase(conversationId)) {
			//缴费通知
			NoticeMsg noticeMsg = ImUtils.getNoticeMsg(message);
			if (null != noticeMsg) {
				resultIntent.putExtra("schoolId", noticeMsg.getSchoolId());
				resultIntent.putExtra("router_fragment_protocol", "yxb://pay_success");
				resultIntent.setClass(mContext, CompontentActivity.class);
			}
		} else if (CustomConversation.SALARY_BILL.getConversationId().equalsIgnoreCase(conversationId)) {
			//工资通知
			NoticeMsg noticeMsg = ImUtils.getNoticeMsg(message);
			if (null != noticeMsg) {
				resultIntent.putExtra("schoolId", noticeMsg.getSchoolId());
				resultIntent.putExtra("userid", AppPreferences.getInstance().getUserId());
				resultIntent.putExtra("router_fragment_protocol", "yxb://salary");
				resultIntent.setClass(mContext, CompontentActivity.class);
			}
		} else {
			//单聊或群聊
			ChatUserInfo chatUserInfo = ImUtils.getExtChatUserInfo(message);
			if (null != chatUserInfo) {
				DBContactsHelper.getInstance(mContext).insertOrReplaceChatUserInfo(chatUserInfo);
				resultIntent.putExtra("to_chat_id", chatUserInfo.getZlUserId());
				resultIntent.putExtra("to_chat_name", chatUserInfo.getZlUserName());
				resultIntent.putExtra("to_chat_type",
						EMMessage.ChatType.Chat == message.getChatType() ? 1 : 2);
				resultIntent.setClass(mContext, ChatActivity.class);
			}
		}
		// NEW_TASK is needed because the activity is started from outside an activity context;
		// SINGLE_TOP reuses an instance already on top.
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
				notifyId, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		mNotificationBuilder.setContentIntent(pendingIntent);
		Notification mNotification = mNotificationBuilder.build();
		// Maps the two flags to notification defaults; when both are false, sound and vibrate are
		// nulled so the notification is posted silently.
		if (notify_sound || notify_vibrate) {
			if (notify_sound && notify_vibrate) {// 同时声音震动
				mNotification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
			} else if (notify_sound && !notify_vibrate) {// 声音
				mNotification.defaults = Notification.DEFAULT_SOUND;
			} else if (!notify_sound && notify_vibrate) {// 震动
				mNotification.defaults = Notification.DEFAULT_VIBRATE;
			} else {// 静音
				mNotification.sound = null;
				mNotification.vibrate = null;
			}
		} else {// 静音
			mNotification.sound = null;
			mNotification.vibrate = null;
		}
		// 1 matches Notification.PRIORITY_HIGH.
		mNotification.priority = 1;
		mNotificationManager.notify(notifyId, mNotification);
	}

	/**
	 * 清除notification
	 */
	public static void clearNotify() {
		if (mNotificationManager != null) {
			// Removes the one notification this class posts, since every post uses the same
			// notifyId.
			mNotificationManager.cancel(notifyId);
		}
	}

	/**
	 * 获取默认的PendingIntent
	 */
	private static PendingIntent getDefalutIntent(int flags) {
		// Wraps an empty Intent under the shared request code; it is used only as the builder's
		// initial content intent.
		PendingIntent pendingIntent =
				PendingIntent.getActivity(mContext, notifyId, new Intent(), flags);
		return pendingIntent;
	}

}
