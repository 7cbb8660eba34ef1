/*
 * Holds one row of the verify-baby list and passes it between Android components through a Parcel.
 * Which fields are filled depends on the constructor: a title row, a class row (child id with
 * class, grade and custom names) or a relative row (child id with a relative). getFinalClassName
 * builds the display label for a class row from the three names. writeToParcel and the Parcel
 * constructor must keep exactly the same field order, because a Parcel is read back in the order
 * it was written.
 */
package com.welbera.cicada.business.verifybabyinfo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BizVerifybabyInfo implements Parcelable {
    /**
     * Set only by the two-argument constructor or the setter, so it is null on title and class
     * rows unless set later.
     */
    private ChildRelation.RelativesBean relativesBean;
    private long childId;
    private String className;
    private String customName;
    private String gradeName;

    /**
     * Set only by the title constructor or setTitle; other rows carry null here.
     */
    private String title;

    // custom name, followed by "(grade class)" when either of them is set
    public String getFinalClassName() {
        String finalClassName = "";
        if (!(TextUtils.isEmpty(className) && TextUtils.isEmpty(gradeName))) {
            // Once grade or class is non-empty, a null gradeName or className is overwritten with
            // "" in the field itself. For example, custom "Sun", grade "Grade 1" and class null
            // give "Sun(Grade 1)", and className stays "" afterwards.
            if (gradeName == null)
                gradeName = "";
            if (className == null)
                className = "";
            String classNameStr = "(" + gradeName + className + ")";
            finalClassName = finalClassName + classNameStr;
        }
        // A null customName is likewise stored back as "", so getCustomName returns "" and not
        // null after this call. With grade and class both empty the label is the custom name
        // alone.
        if (customName == null)
            customName = "";
        finalClassName = customName + finalClassName;
        return finalClassName;
    }

    public BizVerifybabyInfo(String title) {
        this.title = title;
    }

    public BizVerifybabyInfo(long childId, ChildRelation.RelativesBean relativesBean) {
        this.childId = childId;
        this.relativesBean = relativesBean;
    }

    public BizVerifybabyInfo(long childId, String className, String customName, String gradeName) {
        this.childId = childId;
        this.className = className;
        this.customName = customName;
        this.gradeName = gradeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public ChildRelation.RelativesBean getRelativesBean() {
        return relativesBean;
    }

    public void setRelativesBean(ChildRelation.RelativesBean relativesBean) {
        this.relativesBean = relativesBean;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor; adding a field
        // means adding it at the same position in both.
        dest.writeParcelable(this.relativesBean, flags);
        dest.writeLong(this.childId);
        dest.writeString(this.className);
        dest.writeString(this.customName);
        dest.writeString(this.gradeName);
        dest.writeString(this.title);
    }

    protected BizVerifybabyInfo(Parcel in) {
        // The RelativesBean class loader is passed so the nested Parcelable's class can be
        // resolved when it is read back.
        this.relativesBean = in.readParcelable(ChildRelation.RelativesBean.class.getClassLoader());
        this.childId = in.readLong();
        this.className = in.readString();
        this.customName = in.readString();
        this.gradeName = in.readString();
        this.title = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel, and it delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<BizVerifybabyInfo> CREATOR = new Creator<BizVerifybabyInfo>() {
        @Override
        public BizVerifybabyInfo createFromParcel(Parcel source) {
            return new BizVerifybabyInfo(source);
        }

        @Override
        public BizVerifybabyInfo[] newArray(int size) {
            return new BizVerifybabyInfo[size];
        }
    };
}
