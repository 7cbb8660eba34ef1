/*
 * Holds the detail of one feed message: text, picture, audio and voice string arrays, share and
 * paste JSON strings, id, send time and several Integer type codes. It can be passed through Java
 * serialization or an Android Parcel. The parcel format is the write order in writeToParcel, and
 * the MessageInfo(Parcel) constructor mirrors it read for read. FreshInfo embeds this object
 * through writeParcelable, so a change here changes the parcel format of FreshInfo too.
 */
package com.welbera.cicada.business.appliance.fresh.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述：新鲜事详情
 */

public class MessageInfo implements Serializable ,Parcelable{
    private Integer bizType;
    /**
     * isSend and setSend use this field. The separate field send, declared at the end of the
     * class, has no accessor.
     */
    private boolean isSend;
    private  Integer canComment;

    public String getShareJson() {
        return shareJson;
    }

    public void setShareJson(String shareJson) {
        this.shareJson = shareJson;
    }

    public String getPasteInfoJson() {
        return pasteInfoJson;
    }

    public void setPasteInfoJson(String pasteInfoJson) {
        this.pasteInfoJson = pasteInfoJson;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public Integer getTimeMachineMsgType() {
        return timeMachineMsgType;
    }

    public void setTimeMachineMsgType(Integer timeMachineMsgType) {
        this.timeMachineMsgType = timeMachineMsgType;
    }

    public Integer getVisibility() {
        return visibility;
    }

    public void setVisibility(Integer visibility) {
        this.visibility = visibility;
    }

    public String[] getMessagePics() {
        return messagePics;
    }

    public void setMessagePics(String[] messagePics) {
        this.messagePics = messagePics;
    }

    public String[] getMessageAudios() {
        return messageAudios;
    }

    public void setMessageAudios(String[] messageAudios) {
        this.messageAudios = messageAudios;
    }

    public String[] getMessageVoices() {
        return messageVoices;
    }

    public void setMessageVoices(String[] messageVoices) {
        this.messageVoices = messageVoices;
    }

    /**
     * Fields declared below the accessors are still part of the parcel; where a field is declared
     * does not change its place in the write order.
     */
    private Integer timeMachineMsgType;
    private Integer visibility;
    private String messageContent;
    private String [] messagePics;
    private String[] messageAudios;
    private String[] messageVoices;
    private String shareJson;

    private String pasteInfoJson;
    private String messageId;
    private Long messageSendTime;
    private Integer messageType;

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getMessageSendTime() {
        return messageSendTime;
    }

    public void setMessageSendTime(Long messageSendTime) {
        this.messageSendTime = messageSendTime;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public Integer getCanComment() {
        return canComment;
    }

    public void setCanComment(Integer canComment) {
        this.canComment = canComment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.bizType);
        dest.writeByte(this.isSend ? (byte) 1 : (byte) 0);
        dest.writeValue(this.canComment);
        dest.writeString(this.messageContent);
        dest.writeString(this.pasteInfoJson);
        dest.writeString(this.messageId);
        dest.writeValue(this.messageSendTime);
        dest.writeValue(this.messageType);
        // This byte sits between messageType and timeMachineMsgType. Removing or moving it would
        // shift every later read in MessageInfo(Parcel).
        dest.writeByte(this.send ? (byte) 1 : (byte) 0);
        dest.writeValue(this.timeMachineMsgType);
        dest.writeValue(this.visibility);
        // A null array is written as length -1, and createStringArray turns that back into null
        // rather than an empty array.
        dest.writeStringArray(this.messagePics);
        dest.writeStringArray(this.messageAudios);
        dest.writeStringArray(this.messageVoices);
        dest.writeString(this.shareJson);
    }

    public MessageInfo() {
    }

    /**
     * Mirrors writeToParcel exactly. Each readValue needs the cast back to Integer or Long because
     * it returns Object, and the cast fails if the order drifts.
     */
    protected MessageInfo(Parcel in) {
        this.bizType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSend = in.readByte() != 0;
        this.canComment = (Integer) in.readValue(Integer.class.getClassLoader());
        this.messageContent = in.readString();
        this.pasteInfoJson = in.readString();
        this.messageId = in.readString();
        // Long, not Integer, matching the Long that writeValue recorded for messageSendTime.
        this.messageSendTime = (Long) in.readValue(Long.class.getClassLoader());
        this.messageType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.send = in.readByte() != 0;
        this.timeMachineMsgType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.visibility = (Integer) in.readValue(Integer.class.getClassLoader());
        this.messagePics = in.createStringArray();
        this.messageAudios = in.createStringArray();
        this.messageVoices = in.createStringArray();
        this.shareJson = in.readString();
    }

    /**
     * Android finds this static CREATOR by name. FreshInfo relies on it when readParcelable
     * rebuilds its messageInfo field.
     */
    public static final Parcelable.Creator<MessageInfo> CREATOR = new Parcelable.Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel source) {
            return new MessageInfo(source);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };

    /**
     * Only writeToParcel and the Parcel constructor touch this field; isSend() returns the other
     * boolean.
     */
    private boolean send;


}
