package com.welbera.image.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What the image choose screen is opened with, as a Parcelable under "transfer_data": where
 * pictures are saved, how many may be chosen, the paths already chosen (null for none) and whether
 * a chosen picture is cropped.
 */
public class ChooseTransferData implements Parcelable {
    private String appSaveImageDir;
    private int maxCount;
    private ArrayList<String> selectedPhoto;
    private boolean crop;

    public ChooseTransferData() {
    }

    public String getAppSaveImageDir() {
        return appSaveImageDir;
    }

    public void setAppSaveImageDir(String appSaveImageDir) {
        this.appSaveImageDir = appSaveImageDir;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public ArrayList<String> getSelectedPhoto() {
        return selectedPhoto;
    }

    public void setSelectedPhoto(ArrayList<String> selectedPhoto) {
        this.selectedPhoto = selectedPhoto;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null selection is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appSaveImageDir);
        dest.writeInt(this.maxCount);
        dest.writeStringList(this.selectedPhoto);
        dest.writeByte(this.crop ? (byte) 1 : (byte) 0);
    }

    protected ChooseTransferData(Parcel in) {
        this.appSaveImageDir = in.readString();
        this.maxCount = in.readInt();
        this.selectedPhoto = in.createStringArrayList();
        this.crop = in.readByte() != 0;
    }

    public static final Creator<ChooseTransferData> CREATOR = new Creator<ChooseTransferData>() {
        @Override
        public ChooseTransferData createFromParcel(Parcel source) {
            return new ChooseTransferData(source);
        }

        @Override
        public ChooseTransferData[] newArray(int size) {
            return new ChooseTransferData[size];
        }
    };
}
