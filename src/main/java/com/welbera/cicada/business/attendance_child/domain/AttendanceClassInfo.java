/*
 * Holds a class's id, grade name, class name and custom name, and builds a display label from them
 * in getFinalClassName. It moves between Android components as a Parcelable, with writeToParcel
 * and the Parcel constructor handling the four fields in one shared order.
 */
package com.welbera.cicada.business.attendance_child.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AttendanceClassInfo implements Parcelable {
    private long classId;
    private String className;
    private String gradeName;
    private String customName;//班级名称

    public long getClassId () {
        return classId;
    }

    public void setClassId (long classId) {
        this.classId = classId;
    }

    public String getClassName () {
        return className;
    }

    public void setClassName (String className) {
        this.className = className;
    }

    /**
     * Builds customName followed by "(" + gradeName + className + ")": for example "Sunflower",
     * "Senior", "2" gives "Sunflower(Senior2)". With no custom name the parentheses are dropped,
     * so "Senior", "2" gives "Senior2". With only a custom name, that name is returned alone, and
     * all three empty give "". The method also writes "" back into customName when it was empty,
     * and into gradeName and className when either was non-empty, so later getters and parceling
     * see "" where null was.
     */
    public String getFinalClassName(){
        String finalClassName  ;
        String separator="";
        // TextUtils.isEmpty treats null and "" alike, so either counts as absent here.
        if(TextUtils.isEmpty(className)&&TextUtils.isEmpty(gradeName)){
            separator="";
        }else{
            if(gradeName==null)gradeName="";
            if(className==null)className="";
            separator="("+gradeName+className+")";


        }

        if(TextUtils.isEmpty(customName)){
            customName="";
            // grade and class names may still be null when both were empty
            separator=""+(gradeName==null?"":gradeName)+(className==null?"":className);
        }

        finalClassName=customName+separator;
        return finalClassName;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeLong(this.classId);
        dest.writeString(this.className);
        dest.writeString(this.gradeName);
        dest.writeString(this.customName);
    }

    public AttendanceClassInfo () {
    }

    protected AttendanceClassInfo (Parcel in) {
        this.classId = in.readLong();
        this.className = in.readString();
        this.gradeName = in.readString();
        this.customName = in.readString();
    }

    public static final Creator<AttendanceClassInfo> CREATOR = new Creator<AttendanceClassInfo>() {
        @Override
        public AttendanceClassInfo createFromParcel (Parcel source) {return new AttendanceClassInfo(source);}

        @Override
        public AttendanceClassInfo[] newArray (int size) {return new AttendanceClassInfo[size];}
    };

    public String getGradeName () {
        return gradeName;
    }

    public void setGradeName (String gradeName) {
        this.gradeName = gradeName;
    }

    public String getCustomName () {
        return customName;
    }

    public void setCustomName (String customName) {
        this.customName = customName;
    }
}
