/*
 * Binds a voice message to its chat row: the bubble width grows with the recorded length, the
 * length label shows only for positive lengths, and the icon depends on whether the static play
 * state in ChatRowVoicePlayClickListener names this message. onFindViewById must assign the view
 * fields before onSetUpView or onBubbleClick use them. Received rows also show an unread marker,
 * and a progress bar while the body is downloading or pending.
 */
package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.cicada.business.msg.view.widget.ChatRowVoicePlayClickListener;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DeviceUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

public class ChatRowVoice extends ChatRow {

	private ImageView voiceImageView;
	private TextView voiceLengthView;
	private ImageView readStatusView;

	protected RelativeLayout bubble;
	private static final int MIN_TIMES_SECOND = 1;
	private static final int MAX_TIMES_SECOND = 60;


	public ChatRowVoice(Context context, EMConversation conversation, MultiItemTypeAdapter<EMMessage> adapter, MessageItemClickListener messageItemClickListener) {
		super(context, conversation, adapter, messageItemClickListener);
	}

	@Override
	protected int onGetItemViewLayoutId() {
		// Picks the layout from the direction of the current message field, so this class serves
		// both directions; the subclasses fix one layout each.
		return EMMessage.Direct.RECEIVE == message.direct() ? R.layout.activity_chat_row_received_voice : R.layout.activity_chat_row_sent_voice;
	}

	@Override
	protected boolean onIsForViewType(EMMessage emMessage, int position) {
		// Accepts every voice message in either direction.
		return EMMessage.Type.VOICE == emMessage.getType();
	}

	@Override
	protected void onSetUpView(ViewHolder holder) {
		EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
		int messageLength = voiceBody.getLength();
		// Width is set before the length check, so a zero or negative length still gets the
		// one-second width.
		bubble.setLayoutParams(getVoiceViewLayoutParams(messageLength));
		if(messageLength > 0){
			voiceLengthView.setText(voiceBody.getLength() + "\"");
			voiceLengthView.setVisibility(View.VISIBLE);
			
		}else{
			voiceLengthView.setVisibility(View.INVISIBLE);
		}
		// Play state is static and shared by all rows, so only the row whose message id matches
		// playMsgId while isPlaying is true takes the first icon pair.
		if (ChatRowVoicePlayClickListener.playMsgId != null
				&& ChatRowVoicePlayClickListener.playMsgId.equals(message.getMsgId())
				&& ChatRowVoicePlayClickListener.isPlaying) {
			if (EMMessage.Direct.RECEIVE == message.direct())
				voiceImageView.setBackgroundResource(R.drawable.voice_from_icon);
			else
				voiceImageView.setBackgroundResource(R.drawable.voice_to_icon);
		} else {
			if (EMMessage.Direct.RECEIVE == message.direct())
				voiceImageView.setBackgroundResource(R.drawable.chat_from_voice_playing);
			else
				voiceImageView.setBackgroundResource(R.drawable.chat_to_voice_playing);
		}
		if (EMMessage.Direct.RECEIVE == message.direct()) {
			if (message.isListened()) {
				readStatusView.setVisibility(View.INVISIBLE);
			} else {
				readStatusView.setVisibility(View.VISIBLE);
			}
			if ( ((voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING) || ((voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING)))) {
				progressBar.setVisibility(View.VISIBLE);
				// Registers for download callbacks only while the body is pending or downloading;
				// any other status just hides the bar.
				setMessageReceiveCallback();
			} else {
				progressBar.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onFindViewById(ViewHolder holder) {
		voiceImageView = (ImageView) holder.getView(R.id.iv_voice);
		voiceLengthView = (TextView) holder.getView(R.id.tv_length);
		readStatusView = (ImageView) holder.getView(R.id.iv_unread_voice);
		bubble = (RelativeLayout) holder.getView(R.id.bubble);
	}

	@Override
	protected void onBubbleClick(EMMessage emMessage, ViewHolder holder) {
		// A new listener is built on each click from the holder's views and run at once, with the
		// voiceImageView field passed as the clicked view.
		new ChatRowVoicePlayClickListener(emMessage, (ImageView) holder.getView(R.id.iv_voice), (ImageView) holder.getView(R.id.iv_unread_voice), adapter, activity).onClick(voiceImageView);
	}

	/**
	 * 根据语音时长计算气泡布局宽度
	 */
	private LinearLayout.LayoutParams getVoiceViewLayoutParams(int voiceLength) {
		if (voiceLength <= 0)
			voiceLength = 1;
		// Example: if dip2px gives 400 and 140, singleStep is 260 / 59 = 4 after integer division,
		// so a 10-second clip gets 140 + 40 = 180 px.
		int maxVoiceSize = DeviceUtils.dip2px(activity,200);
		int minVoiceSize = DeviceUtils.dip2px(activity,70);
        int singleStep = (maxVoiceSize-minVoiceSize)/(MAX_TIMES_SECOND-MIN_TIMES_SECOND);
		return new LinearLayout.LayoutParams(minVoiceSize + (singleStep * voiceLength), LinearLayout.LayoutParams.WRAP_CONTENT);
	}
}
