/*
 * Carries full-attendance figures: current and previous month totals, percentages kept as strings,
 * a school creation timestamp and a list of ClassInfo. It moves them between Android components as
 * a Parcelable. The numbers are boxed, so each may be null, and the parcel methods keep that null
 * through writeValue and readValue. writeToParcel and the Parcel constructor must list the eight
 * fields in the same order.
 */
package com.welbera.cicada.business.attendance_child.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.business.contact.domain.ClassInfo;

import java.util.List;

public class FullAttendanceBabyInfo implements Parcelable {

    /**
     * Because these types are boxed, an unset count is null rather than 0, and auto-unboxing one
     * into an int throws NullPointerException.
     */
    private Integer currentFullTotal;
    private Integer currentMonthTotal;
    /**
     * Percentages are stored as already formatted strings, so no arithmetic is done on them here.
     */
    private String fullAttendancePer;
    private String increasePer;
    private String preFullAttendancePer;
    private Integer preMonthTotal;
    private Long schoolCreateDate;
    private List<ClassInfo> classInfoices;

    public Integer getCurrentFullTotal () {
        return currentFullTotal;
    }

    public void setCurrentFullTotal (Integer currentFullTotal) {
        this.currentFullTotal = currentFullTotal;
    }

    public Integer getCurrentMonthTotal () {
        return currentMonthTotal;
    }

    public void setCurrentMonthTotal (Integer currentMonthTotal) {
        this.currentMonthTotal = currentMonthTotal;
    }

    public String getFullAttendancePer () {
        return fullAttendancePer;
    }

    public void setFullAttendancePer (String fullAttendancePer) {
        this.fullAttendancePer = fullAttendancePer;
    }

    public String getIncreasePer () {
        return increasePer;
    }

    public void setIncreasePer (String increasePer) {
        this.increasePer = increasePer;
    }

    public String getPreFullAttendancePer () {
        return preFullAttendancePer;
    }

    public void setPreFullAttendancePer (String preFullAttendancePer) {
        this.preFullAttendancePer = preFullAttendancePer;
    }

    public Integer getPreMonthTotal () {
        return preMonthTotal;
    }

    public void setPreMonthTotal (Integer preMonthTotal) {
        this.preMonthTotal = preMonthTotal;
    }

    public List<ClassInfo> getClassInfoices () {
        return classInfoices;
    }

    public void setClassInfoices (List<ClassInfo> classInfoices) {
        this.classInfoices = classInfoices;
    }

    public Long getSchoolCreateDate () {
        return schoolCreateDate;
    }

    public void setSchoolCreateDate (Long schoolCreateDate) {
        this.schoolCreateDate = schoolCreateDate;
    }


    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeValue(this.currentFullTotal);
        dest.writeValue(this.currentMonthTotal);
        dest.writeString(this.fullAttendancePer);
        dest.writeString(this.increasePer);
        dest.writeString(this.preFullAttendancePer);
        dest.writeValue(this.preMonthTotal);
        dest.writeValue(this.schoolCreateDate);
        dest.writeTypedList(this.classInfoices);
    }

    public FullAttendanceBabyInfo () {
    }

    /**
     * Reads in write order. readValue returns Object, hence the casts, and createTypedArrayList
     * uses ClassInfo.CREATOR to rebuild the list, giving null when null was written.
     */
    protected FullAttendanceBabyInfo (Parcel in) {
        this.currentFullTotal = (Integer) in.readValue(Integer.class.getClassLoader());
        this.currentMonthTotal = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fullAttendancePer = in.readString();
        this.increasePer = in.readString();
        this.preFullAttendancePer = in.readString();
        this.preMonthTotal = (Integer) in.readValue(Integer.class.getClassLoader());
        this.schoolCreateDate = (Long) in.readValue(Long.class.getClassLoader());
        this.classInfoices = in.createTypedArrayList(ClassInfo.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<FullAttendanceBabyInfo> CREATOR = new Parcelable.Creator<FullAttendanceBabyInfo>() {
        @Override
        public FullAttendanceBabyInfo createFromParcel (Parcel source) {return new FullAttendanceBabyInfo(source);}

        @Override
        public FullAttendanceBabyInfo[] newArray (int size) {return new FullAttendanceBabyInfo[size];}
    };
}
