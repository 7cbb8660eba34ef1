/*
 * Holds a page URL and two flags that travel through a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order: url, then hasRefresh, then hasLoading, with each
 * boolean stored as one byte, 1 or 0.
 */
package com.welbera.cicada.hybrid.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class HybridParams implements Parcelable {

    private String url;
    private boolean hasRefresh;
    private boolean hasLoading;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }

    public void setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
    }

    public boolean isHasLoading() {
        return hasLoading;
    }

    public void setHasLoading(boolean hasLoading) {
        this.hasLoading = hasLoading;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // Any nonzero byte reads back as true, so the value 1 written here restores true.
        dest.writeByte(this.hasRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasLoading ? (byte) 1 : (byte) 0);
    }

    public HybridParams() {
    }

    protected HybridParams(Parcel in) {
        this.url = in.readString();
        this.hasRefresh = in.readByte() != 0;
        this.hasLoading = in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, reading fields in the same
     * order they were written.
     */
    public static final Parcelable.Creator<HybridParams> CREATOR = new Parcelable.Creator<HybridParams>() {
        @Override
        public HybridParams createFromParcel(Parcel source) {
            return new HybridParams(source);
        }

        @Override
        public HybridParams[] newArray(int size) {
            return new HybridParams[size];
        }
    };
}
