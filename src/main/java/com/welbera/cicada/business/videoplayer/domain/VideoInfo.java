package com.welbera.cicada.business.videoplayer.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.chat.EMMessage;

/**
 * What the player (yxb://live, under "transfer_data") plays: the stream or file address, the
 * thumbnail shown before it starts, a title, how to play it and in which orientation. Play type 0
 * with orientation 0 is a camera's live stream; 1 and 1 a recorded video. A video from a chat
 * also carries its message.
 */
public class VideoInfo implements Parcelable {
    private String videoUrl;
    private String videoThumbUrl;
    private String videoName;
    private int playType;
    private int SCREEN_ORIENTATION;
    private EMMessage message;

    public VideoInfo() {
    }

    public VideoInfo(String videoUrl, int playType, int SCREEN_ORIENTATION) {
        this.videoUrl = videoUrl;
        this.playType = playType;
        this.SCREEN_ORIENTATION = SCREEN_ORIENTATION;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl = videoThumbUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getSCREEN_ORIENTATION() {
        return SCREEN_ORIENTATION;
    }

    public void setSCREEN_ORIENTATION(int SCREEN_ORIENTATION) {
        this.SCREEN_ORIENTATION = SCREEN_ORIENTATION;
    }

    /**
     * Null unless the video comes from a chat message.
     */
    public EMMessage getMessage() {
        return message;
    }

    public void setMessage(EMMessage message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoThumbUrl);
        dest.writeString(this.videoName);
        dest.writeInt(this.playType);
        dest.writeInt(this.SCREEN_ORIENTATION);
        dest.writeParcelable(this.message, flags);
    }

    protected VideoInfo(Parcel in) {
        this.videoUrl = in.readString();
        this.videoThumbUrl = in.readString();
        this.videoName = in.readString();
        this.playType = in.readInt();
        this.SCREEN_ORIENTATION = in.readInt();
        this.message = in.readParcelable(EMMessage.class.getClassLoader());
    }

    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
