// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations and messages, reached through {@link EMClient#chatManager()}. Everything lives in
 * memory, one set of conversations per user (what the SDK keeps in each user's database), so
 * logging out and in again as the same user finds the conversations as they were.
 */
public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Loads the stored conversations into memory; with everything already in memory, nothing to do. */
    public void loadAllConversations() {
    }

    /** The current user's conversations by id (a copy: deleting while iterating is safe). */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversationsByUser) {
            return new HashMap<>(conversations());
        }
    }

    /**
     * The conversation with this id; when there is none it is created if {@code createIfNotExists},
     * otherwise null is returned.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        synchronized (conversationsByUser) {
            Map<String, EMConversation> conversations = conversations();
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    /**
     * Removes the conversation. Its messages go with it whatever {@code deleteMessages} says,
     * since nothing outside memory keeps them.
     *
     * @return whether there was such a conversation
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (conversationsByUser) {
            return conversations().remove(id) != null;
        }
    }

    /**
     * Sends a message: it lands at the end of its conversation (created if needed) and its status
     * callback is told the result. With nobody logged in it fails with
     * {@link EMError#USER_NOT_LOGIN} and stays in the conversation as FAIL, to be sent again:
     * a message sent again keeps its place in the conversation.
     */
    public void sendMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId(), message.conversationType(), true);
        if (!conversation.contains(message.getMsgId())) {
            conversation.appendMessage(message);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        EMCallBack callback = message.getMessageStatusCallback();
        if (EMClient.getInstance().isLoggedInBefore()) {
            message.setProgress(100);
            message.setStatus(EMMessage.Status.SUCCESS);
            if (callback != null) {
                callback.onProgress(100, null);
                callback.onSuccess();
            }
        } else {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
        }
    }

    /**
     * Delivers incoming messages as the server would: each lands at the end of its conversation
     * (the sender's, or the group's), then every message listener gets the list.
     */
    public void receiveMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (message.getTo() == null) {
                message.setTo(EMClient.getInstance().getCurrentUser());
            }
            message.setStatus(EMMessage.Status.SUCCESS);
            getConversation(message.conversationId(), message.conversationType(), true).appendMessage(message);
        }
        List<EMMessage> delivered = new ArrayList<>(messages);
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(delivered);
        }
    }

    /**
     * Fetches the thumbnail of an image or video message. Without a file server the thumbnail is
     * the local file, so this only checks it is there, and tells the message's status callback.
     */
    public void downloadThumbnail(EMMessage message) {
        EMMessageBody body = message.getBody();
        String thumbnail = null;
        if (body instanceof EMImageMessageBody) {
            thumbnail = ((EMImageMessageBody) body).thumbnailLocalPath();
        } else if (body instanceof EMVideoMessageBody) {
            thumbnail = ((EMVideoMessageBody) body).getLocalThumb();
        }
        boolean found = thumbnail != null && new File(thumbnail).exists();
        if (body instanceof EMVideoMessageBody) {
            ((EMVideoMessageBody) body).setThumbnailDownloadStatus(found
                    ? EMFileMessageBody.EMDownloadStatus.SUCCESSED : EMFileMessageBody.EMDownloadStatus.FAILED);
        }
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            if (found) {
                callback.onSuccess();
            } else {
                callback.onError(EMError.FILE_NOT_FOUND, "thumbnail not found: " + thumbnail);
            }
        }
    }

    /** The current user's conversations; callers hold the lock on conversationsByUser. */
    private Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        String key = user == null ? "" : user;
        Map<String, EMConversation> conversations = conversationsByUser.get(key);
        if (conversations == null) {
            conversations = new HashMap<>();
            conversationsByUser.put(key, conversations);
        }
        return conversations;
    }
}
