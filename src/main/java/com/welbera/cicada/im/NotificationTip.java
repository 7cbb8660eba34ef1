package com.welbera.cicada.im;

/**
 * Title and text of the system notification shown for a new chat message.
 */
public class NotificationTip {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
