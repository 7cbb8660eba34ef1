package com.welbera.cicada.business.appliance.masterletter.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 园长来信的一条回复。replyTo is the id of the user answered, 0 for a top-level reply; it is a
 * primitive so that a reply added locally without a target reads as 0.
 * Serializable and Parcelable because it travels inside MasterLetterInfo.
 */
public class MasterLetterReplyTo implements Serializable, Parcelable {
    private String messageId;
    private String content;
    private Long sendUserId;//回复人id
    private String sendUserName;//回复人名字
    private long replyTo;//被回复人id
    private String replyToUserName;//被回复人名字

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(Long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public long getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(long replyTo) {
        this.replyTo = replyTo;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        dest.writeString(this.content);
        dest.writeValue(this.sendUserId);
        dest.writeString(this.sendUserName);
        dest.writeLong(this.replyTo);
        dest.writeString(this.replyToUserName);
    }

    public MasterLetterReplyTo() {
    }

    protected MasterLetterReplyTo(Parcel in) {
        this.messageId = in.readString();
        this.content = in.readString();
        this.sendUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.sendUserName = in.readString();
        this.replyTo = in.readLong();
        this.replyToUserName = in.readString();
    }

    public static final Parcelable.Creator<MasterLetterReplyTo> CREATOR = new Parcelable.Creator<MasterLetterReplyTo>() {
        @Override
        public MasterLetterReplyTo createFromParcel(Parcel source) {
            return new MasterLetterReplyTo(source);
        }

        @Override
        public MasterLetterReplyTo[] newArray(int size) {
            return new MasterLetterReplyTo[size];
        }
    };
}
