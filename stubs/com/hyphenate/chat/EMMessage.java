// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One IM message: who sent it to whom, a body, string/boolean attributes, and its state. Sent
 * messages go out through {@link EMChatManager#sendMessage}; incoming ones are made with
 * {@link #createReceiveMessage} and handed to {@link EMChatManager#receiveMessages}, the
 * stand-in's way in for what the server would deliver.
 */
public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, VOICE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    public enum ChatType {
        Chat, GroupChat
    }

    /** Message ids count up from the start time, so they are unique and ordered. */
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() * 1000);

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private final long msgTime;
    private Status status = Status.CREATE;
    private int progress;
    private boolean unread;
    private boolean listened;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private EMCallBack messageStatusCallback;

    private EMMessage(Type type, Direct direct) {
        this.msgId = String.valueOf(NEXT_ID.incrementAndGet());
        this.type = type;
        this.direct = direct;
        this.msgTime = System.currentTimeMillis();
        // What the local user sent counts as read and heard.
        this.unread = direct == Direct.RECEIVE;
        this.listened = direct == Direct.SEND;
    }

    /**
     * A text message from the current user to {@code to} (a user id, or a group id after
     * {@link #setChatType} with GroupChat).
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Type.TXT, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    /**
     * A voice message from the current user to {@code to}, carrying the recording at
     * {@code filePath} and its length in seconds; null when there is no such file.
     */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.exists()) {
            return null;
        }
        EMMessage message = new EMMessage(Type.VOICE, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.body = new EMVoiceMessageBody(file, timeLength);
        return message;
    }

    /**
     * An incoming message addressed to the current user, unread; give it a sender with
     * {@link #setFrom} and content with {@link #addBody}.
     */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** Sets the content; it must match the type the message was created with. */
    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    /** Upload progress in percent while sending. */
    public int progress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** Whether a voice message has been played. */
    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    /**
     * @throws HyphenateException when there is no string attribute under the key
     */
    public String getStringAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " not found");
    }

    /**
     * Told how sending (or fetching the thumbnail of) this message ends.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    /**
     * The conversation the message belongs to: the other user of a one-to-one chat, or the group.
     */
    String conversationId() {
        if (chatType == ChatType.Chat && direct == Direct.RECEIVE) {
            return from;
        }
        return to;
    }

    EMConversation.EMConversationType conversationType() {
        return chatType == ChatType.GroupChat ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat;
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", type:" + type + ", from:" + from + ", to:" + to
                + ", body:" + body + ", attributes:" + attributes + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(msgId);
        out.writeString(type.name());
        out.writeString(direct.name());
        out.writeString(chatType.name());
        out.writeString(from);
        out.writeString(to);
        out.writeLong(msgTime);
        out.writeString(status.name());
        out.writeInt(progress);
        out.writeInt(unread ? 1 : 0);
        out.writeInt(listened ? 1 : 0);
        out.writeMap(attributes);
        out.writeInt(body == null ? 0 : 1);
        if (body != null) {
            body.writeTo(out);
        }
    }

    private EMMessage(Parcel in) {
        msgId = in.readString();
        type = Type.valueOf(in.readString());
        direct = Direct.valueOf(in.readString());
        chatType = ChatType.valueOf(in.readString());
        from = in.readString();
        to = in.readString();
        msgTime = in.readLong();
        status = Status.valueOf(in.readString());
        progress = in.readInt();
        unread = in.readInt() == 1;
        listened = in.readInt() == 1;
        in.readMap(attributes, EMMessage.class.getClassLoader());
        if (in.readInt() == 1) {
            body = EMMessageBody.readFrom(type, in);
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return new EMMessage(in);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
