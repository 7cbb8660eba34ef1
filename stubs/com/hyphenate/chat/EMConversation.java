// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user or in one group, oldest first, kept in memory. The unread
 * count is the number of messages still flagged unread.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    /** Whether several people write here, so senders need names. */
    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /** The newest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The newest received message, or null when the other side has written nothing. */
    public synchronized EMMessage getLatestMessageFromOthers() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) {
                return messages.get(i);
            }
        }
        return null;
    }

    /**
     * Up to {@code pageSize} messages just before the one with id {@code startMsgId}, oldest
     * first; an empty or null id gives the newest page, an unknown id nothing.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && startMsgId.length() > 0) {
            end = indexOf(startMsgId);
            if (end < 0) {
                return new ArrayList<>();
            }
        }
        int start = Math.max(0, end - pageSize);
        return new ArrayList<>(messages.subList(start, end));
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.get(index).setUnread(false);
        }
    }

    /** Deletes the message with this id, if the conversation holds it. */
    public synchronized void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.remove(index);
        }
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    /** Free text the app keeps with the conversation. */
    public synchronized String getExtField() {
        return extField;
    }

    public synchronized void setExtField(String extField) {
        this.extField = extField;
    }

    synchronized boolean contains(String msgId) {
        return indexOf(msgId) >= 0;
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
