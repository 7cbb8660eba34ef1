package com.welbera.cicada.business.activity.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the publish screen needs to post an entry for an activity, taken as strings from the
 * link's parameters.
 */
public class ParticipateActivityTransferData implements Parcelable {

    private String type;

    /**
     * 活动id
     */
    private String activityId;

    /**
     * 参与方式
     */
    private String joinType;

    /**
     * 活动话题
     */
    private String messageTopic;

    public ParticipateActivityTransferData() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public String getMessageTopic() {
        return messageTopic;
    }

    public void setMessageTopic(String messageTopic) {
        this.messageTopic = messageTopic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.activityId);
        dest.writeString(this.joinType);
        dest.writeString(this.messageTopic);
    }

    protected ParticipateActivityTransferData(Parcel in) {
        this.type = in.readString();
        this.activityId = in.readString();
        this.joinType = in.readString();
        this.messageTopic = in.readString();
    }

    public static final Parcelable.Creator<ParticipateActivityTransferData> CREATOR = new Parcelable.Creator<ParticipateActivityTransferData>() {
        @Override
        public ParticipateActivityTransferData createFromParcel(Parcel source) {
            return new ParticipateActivityTransferData(source);
        }

        @Override
        public ParticipateActivityTransferData[] newArray(int size) {
            return new ParticipateActivityTransferData[size];
        }
    };
}
