/*
 * Carries one feed post: its message, praise and reply counts, lists of praisers and replies,
 * receiver and sender. The same object can be passed through Java serialization or an Android
 * Parcel. writeToParcel and the Parcel constructor must read and write the same fields in the same
 * order. The fields personCenterHeaderView and canComment are not part of the parcel, so they come
 * back as false and null after a round trip.
 */
package com.welbera.cicada.business.appliance.fresh.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 新鲜事，朋友圈信息
 */

public class FreshInfo implements Serializable,Parcelable{
    private Integer collectionFlag;
    private boolean isPraised;
    /**
     * Separate from isPraised: no accessor reads or writes it, and it is only copied through the
     * parcel.
     */
    private boolean praised;
    private Integer praiserCount;
    private Integer replyCount;
    private MessageInfo messageInfo;
    private List<Praisers> praisers;
    private ReceiverInfo receiverInfo;
    private ContextUserInfo sender;
    private List<Reply> replys;
    /**
     * Not parceled, so a FreshInfo rebuilt from a Parcel always has false here.
     */
    private boolean personCenterHeaderView=false;
    private Integer canComment;

    public boolean isPersonCenterHeaderView() {
        return personCenterHeaderView;
    }

    public void setPersonCenterHeaderView(boolean personCenterHeaderView) {
        this.personCenterHeaderView = personCenterHeaderView;
    }

    public Integer getCanComment() {
        return canComment;
    }

    public void setCanComment(Integer canComment) {
        this.canComment = canComment;
    }

    public Integer getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(Integer collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public List<Praisers> getPraisers() {
        return praisers;
    }

    public void setPraisers(List<Praisers> praisers) {
        this.praisers = praisers;
    }

    public List<Reply> getReplys() {
        return replys;
    }

    public void setReplys(List<Reply> replys) {
        this.replys = replys;
    }

    public boolean isPraised() {
        return isPraised;
    }

    /**
     * Writes the isPraised field, not the praised field declared beside it.
     */
    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public Integer getPraiserCount() {
        return praiserCount;
    }

    public void setPraiserCount(Integer praiserCount) {
        this.praiserCount = praiserCount;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public ReceiverInfo getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(ReceiverInfo receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public ContextUserInfo getSender() {
        return sender;
    }

    public void setSender(ContextUserInfo sender) {
        this.sender = sender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.collectionFlag);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        dest.writeByte(this.praised ? (byte) 1 : (byte) 0);
        dest.writeValue(this.praiserCount);
        dest.writeValue(this.replyCount);
        // messageInfo and praisers use their own Parcelable formats, so any change to MessageInfo
        // or Praisers parceling flows into this one.
        dest.writeParcelable(this.messageInfo, flags);
        dest.writeTypedList(this.praisers);
        dest.writeParcelable(this.receiverInfo, flags);
        dest.writeParcelable(this.sender, flags);
        dest.writeTypedList(this.replys);
    }

    public FreshInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Swapping two reads would
     * silently assign the wrong values, or fail on a type cast, because a Parcel has no field
     * names.
     */
    protected FreshInfo(Parcel in) {
        this.collectionFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any nonzero byte counts as true. writeToParcel only ever writes 1 or 0.
        this.isPraised = in.readByte() != 0;
        this.praised = in.readByte() != 0;
        this.praiserCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.replyCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.messageInfo = in.readParcelable(MessageInfo.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so praisers
        // and replys can stay null after a round trip.
        this.praisers = in.createTypedArrayList(Praisers.CREATOR);
        this.receiverInfo = in.readParcelable(ReceiverInfo.class.getClassLoader());
        this.sender = in.readParcelable(ContextUserInfo.class.getClassLoader());
        this.replys = in.createTypedArrayList(Reply.CREATOR);
    }

    /**
     * Android finds this static CREATOR field by name when unmarshalling a FreshInfo, for example
     * through readParcelable.
     */
    public static final Parcelable.Creator<FreshInfo> CREATOR = new Parcelable.Creator<FreshInfo>() {
        @Override
        public FreshInfo createFromParcel(Parcel source) {
            return new FreshInfo(source);
        }

        @Override
        public FreshInfo[] newArray(int size) {
            return new FreshInfo[size];
        }
    };
}
