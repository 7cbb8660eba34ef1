/*
 * Carries a list of image path strings, a directory string, a position index and two flags between
 * Android components as a Parcelable. writeToParcel writes curPosition, the path list, the
 * directory, showDelete and save in that order, and the Parcel constructor reads them back in the
 * same order. The thumbnail path list is static and is never parcelled.
 */
package com.welbera.image.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PreviewTransferData implements Parcelable {
    private ArrayList<String> imageFilePathList;
    /**
     * Static, so every instance shares one list, and setImageThumbFilePathList on any instance
     * replaces what all instances return. It is never written to the Parcel, so it is only seen
     * within the same process.
     */
    private static ArrayList<String> imageThumbFilePathList;
    private String appSaveImageDir;
    private int curPosition;
    private boolean showDelete;
    private boolean save;
    /**
     * Android calls this to rebuild instances, and createFromParcel passes the Parcel to the
     * protected constructor.
     */
    public static final Creator<PreviewTransferData> CREATOR = new Creator<PreviewTransferData>() {
        @Override
        public PreviewTransferData createFromParcel(Parcel source) {
            return new PreviewTransferData(source);
        }

        @Override
        public PreviewTransferData[] newArray(int size) {
            return new PreviewTransferData[size];
        }
    };

    public String getAppSaveImageDir() {
        return appSaveImageDir;
    }

    public void setAppSaveImageDir(String appSaveImageDir) {
        this.appSaveImageDir = appSaveImageDir;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public ArrayList<String> getImageFilePathList() {
        return imageFilePathList;
    }

    public void setImageFilePathList(ArrayList<String> imageFilePathList) {
        this.imageFilePathList = imageFilePathList;
    }

    public ArrayList<String> getImageThumbFilePathList() {
        return imageThumbFilePathList;
    }

    public void setImageThumbFilePathList(ArrayList<String> imageThumbFilePathList) {
        PreviewTransferData.imageThumbFilePathList = imageThumbFilePathList;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from field declaration order, with curPosition first, and the
        // Parcel constructor must mirror it exactly.
        dest.writeInt(this.curPosition);
        dest.writeStringList(imageFilePathList);
        dest.writeString(this.appSaveImageDir);
        // Each boolean is sent as byte 1 or 0 and read back as true when nonzero.
        dest.writeByte(showDelete ? (byte) 1 : (byte) 0);
        dest.writeByte(save ? (byte) 1 : (byte) 0);
    }

    public PreviewTransferData() {
    }

    protected PreviewTransferData(Parcel in) {
        this.curPosition = in.readInt();
        // Pairs with writeStringList, so the receiver gets a newly built ArrayList, not the
        // sender's instance.
        imageFilePathList = in.createStringArrayList();
        this.appSaveImageDir = in.readString();
        this.showDelete = in.readByte() != 0;
        this.save = in.readByte() != 0;
    }
}
