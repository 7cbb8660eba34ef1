package com.welbera.cicada.business.appliance.fresh.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;

import java.io.Serializable;

/**
 * 一条评论。Fresh replies name their author in creator, homework replies in userInfo; replyTo is
 * null for a top-level comment. Serializable and Parcelable because it travels inside FreshInfo.
 */
public class Reply implements Serializable, Parcelable {
    private Long messageId;
    private String content;
    private ContextUserInfo creator;//评论人（新鲜事）
    private ContextUserInfo userInfo;//评论人（作业）
    private ContextUserInfo replyTo;//被回复的人

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ContextUserInfo getCreator() {
        return creator;
    }

    public void setCreator(ContextUserInfo creator) {
        this.creator = creator;
    }

    public ContextUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ContextUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ContextUserInfo getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(ContextUserInfo replyTo) {
        this.replyTo = replyTo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.messageId);
        dest.writeString(this.content);
        dest.writeParcelable(this.creator, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.replyTo, flags);
    }

    public Reply() {
    }

    protected Reply(Parcel in) {
        this.messageId = (Long) in.readValue(Long.class.getClassLoader());
        this.content = in.readString();
        this.creator = in.readParcelable(ContextUserInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(ContextUserInfo.class.getClassLoader());
        this.replyTo = in.readParcelable(ContextUserInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<Reply> CREATOR = new Parcelable.Creator<Reply>() {
        @Override
        public Reply createFromParcel(Parcel source) {
            return new Reply(source);
        }

        @Override
        public Reply[] newArray(int size) {
            return new Reply[size];
        }
    };
}
