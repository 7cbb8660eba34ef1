/*
 * Holds one camera's data: device, school, class, image, counts, status values and a list of
 * OpenTime entries, plus two flags used for check selection. It implements Parcelable so it can be
 * passed between Android components. writeToParcel and the protected Parcel constructor handle the
 * fields in the same fixed order, and CREATOR links the framework to that constructor. Any field
 * that is added, removed or moved must change in both places in the same position. Otherwise every
 * later field is read from the wrong bytes.
 */
package com.welbera.cicada.business.live.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CameraInfo implements Parcelable {
    private boolean allow;
    private long classId;
    private String deviceId;
    private String deviceName;
    private String imgUrl;
    private long schoolId;
    private String schoolName;
    private int total;
    private int videoStatus;
    /**
     * Elements must be OpenTime objects that the Parcel can write, because the whole list is
     * written to and read from parcels.
     */
    private List<OpenTime> timeSettingList;
    /**
     * Selection state flags kept next to the server fields and also included in the parcel.
     */
    private boolean isNeedCheck;
    private boolean isChecked;
    private int openSettingStatus;

    public int getOpenSettingStatus() {
        return openSettingStatus;
    }

    public void setOpenSettingStatus(int openSettingStatus) {
        this.openSettingStatus = openSettingStatus;
    }

    public List<OpenTime> getTimeSettingList() {
        return timeSettingList;
    }

    public void setTimeSettingList(List<OpenTime> timeSettingList) {
        this.timeSettingList = timeSettingList;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isAllow() {
        return allow;
    }

    public long getClassId() {
        return classId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getTotal() {
        return total;
    }

    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean writer here, so booleans are written as one byte, 1 or 0. The
        // constructor reads any non-zero byte as true.
        dest.writeByte(this.allow ? (byte) 1 : (byte) 0);
        dest.writeLong(this.classId);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeString(this.imgUrl);
        dest.writeLong(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeInt(this.total);
        dest.writeInt(this.videoStatus);
        // Written after videoStatus and before isNeedCheck. The constructor reads the list at the
        // same point.
        dest.writeList(this.timeSettingList);
        dest.writeByte(this.isNeedCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.openSettingStatus);
    }

    /**
     * Used when the object is filled through its setters rather than from a Parcel.
     */
    public CameraInfo() {
    }

    protected CameraInfo(Parcel in) {
        this.allow = in.readByte() != 0;
        this.classId = in.readLong();
        this.deviceId = in.readString();
        this.deviceName = in.readString();
        this.imgUrl = in.readString();
        this.schoolId = in.readLong();
        this.schoolName = in.readString();
        this.total = in.readInt();
        this.videoStatus = in.readInt();
        // readList adds into an existing list, so a fresh ArrayList is made first as the target.
        this.timeSettingList = new ArrayList<>();
        // OpenTime's class loader is needed so the list elements can be rebuilt as OpenTime
        // instances.
        in.readList(this.timeSettingList, OpenTime.class.getClassLoader());
        this.isNeedCheck = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.openSettingStatus = in.readInt();
    }

    /**
     * The Android framework uses this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CameraInfo> CREATOR = new Parcelable.Creator<CameraInfo>() {
        @Override
        public CameraInfo createFromParcel(Parcel source) {
            return new CameraInfo(source);
        }

        @Override
        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }
    };

}
