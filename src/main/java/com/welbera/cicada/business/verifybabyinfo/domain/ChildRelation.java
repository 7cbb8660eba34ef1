package com.welbera.cicada.business.verifybabyinfo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A child matching the name, sex and birth date the user entered, with its class and the
 * relatives already in its family.
 */
public class ChildRelation {

    /**
     * 幼儿id
     */
    private long childId;

    /**
     * 班级名称
     */
    private String className;

    /**
     * 班级自定义名称
     */
    private String customName;

    /**
     * 年级名称
     */
    private String gradeName;

    /**
     * 已有的亲属
     */
    private List<RelativesBean> relatives;

    public ChildRelation() {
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

    public List<RelativesBean> getRelatives() {
        return relatives;
    }

    public void setRelatives(List<RelativesBean> relatives) {
        this.relatives = relatives;
    }

    /**
     * A relative of the child: the relation and phone number. selected is the pick state on the
     * relative list.
     */
    public static class RelativesBean implements Parcelable {

        /**
         * 与幼儿的关系
         */
        private String relation;

        /**
         * 手机号
         */
        private String phoneNum;

        private boolean selected;

        public RelativesBean() {
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.relation);
            dest.writeString(this.phoneNum);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected RelativesBean(Parcel in) {
            this.relation = in.readString();
            this.phoneNum = in.readString();
            this.selected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<RelativesBean> CREATOR = new Parcelable.Creator<RelativesBean>() {
            @Override
            public RelativesBean createFromParcel(Parcel source) {
                return new RelativesBean(source);
            }

            @Override
            public RelativesBean[] newArray(int size) {
                return new RelativesBean[size];
            }
        };
    }
}
