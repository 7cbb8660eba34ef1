package com.welbera.cicada.hybrid.urihandler.impl.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What is shared: title, text, image address and the link opened from the share. Pages send it as
 * JSON ("api.sharePlatform.sharePage"); it is Parcelable because the share panel hands it on to
 * the in-app release page.
 */
public class ShareMsg implements Parcelable {
    private String title;
    private String content;
    private String img;
    private String url;

    public ShareMsg() {
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.img);
        dest.writeString(this.url);
    }

    protected ShareMsg(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.img = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ShareMsg> CREATOR = new Parcelable.Creator<ShareMsg>() {
        @Override
        public ShareMsg createFromParcel(Parcel source) {
            return new ShareMsg(source);
        }

        @Override
        public ShareMsg[] newArray(int size) {
            return new ShareMsg[size];
        }
    };
}
