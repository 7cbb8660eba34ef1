/*
 * Packs three path strings, a camera flag and two ints (quality and degree) into an Android
 * Parcelable. Callers fill it through the setters, writeToParcel flattens the fields into a
 * Parcel, and CREATOR rebuilds an instance through the Parcel constructor. That constructor must
 * read the fields in exactly the order writeToParcel writes them.
 */
package com.welbera.image.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class CropTransferData implements Parcelable {
    private String srcImagePath;
    private String destImageName;
    private String destImagePath;
    /**
     * camera starts false and degree starts 0, and quality is implicitly 0, so an instance sent
     * without setters carries these values.
     */
    private boolean camera = false;
    private int quality;
    private int degree = 0;
    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel, and each call delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<CropTransferData> CREATOR = new Creator<CropTransferData>() {
        @Override
        public CropTransferData createFromParcel(Parcel source) {
            return new CropTransferData(source);
        }

        @Override
        public CropTransferData[] newArray(int size) {
            return new CropTransferData[size];
        }
    };

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getDestImageName() {
        return destImageName;
    }

    public void setDestImageName(String destImageName) {
        this.destImageName = destImageName;
    }

    public String getDestImagePath() {
        return destImagePath;
    }

    public void setDestImagePath(String destImagePath) {
        this.destImagePath = destImagePath;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getSrcImagePath() {
        return srcImagePath;
    }

    public void setSrcImagePath(String srcImagePath) {
        this.srcImagePath = srcImagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.srcImagePath);
        dest.writeString(this.destImageName);
        dest.writeString(this.destImagePath);
        // Parcel has no boolean write here, so the flag travels as byte 1 or 0 and is read back as
        // true for any nonzero byte.
        dest.writeByte(this.camera ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quality);
        dest.writeInt(this.degree);
    }

    public CropTransferData() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them: three strings, then a byte,
     * quality, degree. Swapping only one side would silently put degree into quality.
     */
    protected CropTransferData(Parcel in) {
        this.srcImagePath = in.readString();
        this.destImageName = in.readString();
        this.destImagePath = in.readString();
        this.camera = in.readByte() != 0;
        this.quality = in.readInt();
        this.degree = in.readInt();
    }
}
