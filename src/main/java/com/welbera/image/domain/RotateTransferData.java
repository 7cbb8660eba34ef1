package com.welbera.image.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the image rotating screen is opened with, as a Parcelable under "transfer_data": the
 * picture to rotate, the file the result is written to, the folder for the working copy and the
 * rotation (in degrees) to start from.
 */
public class RotateTransferData implements Parcelable {
    private String strInputFilePath;
    private String strOutputFilePath;
    private String appSaveImageDir;
    private int degree;

    public String getStrInputFilePath() {
        return strInputFilePath;
    }

    public String getStrOutputFilePath() {
        return strOutputFilePath;
    }

    public String getAppSaveImageDir() {
        return appSaveImageDir;
    }

    public int getDegree() {
        return degree;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.strInputFilePath);
        dest.writeString(this.strOutputFilePath);
        dest.writeString(this.appSaveImageDir);
        dest.writeInt(this.degree);
    }

    protected RotateTransferData(Parcel in) {
        this.strInputFilePath = in.readString();
        this.strOutputFilePath = in.readString();
        this.appSaveImageDir = in.readString();
        this.degree = in.readInt();
    }

    public static final Creator<RotateTransferData> CREATOR = new Creator<RotateTransferData>() {
        @Override
        public RotateTransferData createFromParcel(Parcel source) {
            return new RotateTransferData(source);
        }

        @Override
        public RotateTransferData[] newArray(int size) {
            return new RotateTransferData[size];
        }
    };
}
