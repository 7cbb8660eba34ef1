package com.welbera.cicada.business.contact_addteacher_child.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The child sent to the add-child call (as its "base" parameter), for a new child (id 0) or to
 * update an existing one: the child, its classes, its family members and its attendance cards.
 */
public class AddChildRequestData {

    /**
     * 幼儿id; 0 for a new child.
     */
    private Long id;

    /**
     * 姓名
     */
    private String name;

    /**
     * 生日 (epoch milliseconds)
     */
    private Long birth;

    /**
     * 性别
     */
    private String sex;

    /**
     * 家庭成员
     */
    private List<FamilyListBean> familyList;

    /**
     * 所在班级
     */
    private List<Long> classIds;

    /**
     * 考勤卡
     */
    private List<CardNumber> cardNumbers;

    public AddChildRequestData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getBirth() {
        return birth;
    }

    public void setBirth(Long birth) {
        this.birth = birth;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<FamilyListBean> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(List<FamilyListBean> familyList) {
        this.familyList = familyList;
    }

    public List<Long> getClassIds() {
        return classIds;
    }

    public void setClassIds(List<Long> classIds) {
        this.classIds = classIds;
    }

    public List<CardNumber> getCardNumbers() {
        return cardNumbers;
    }

    public void setCardNumbers(List<CardNumber> cardNumbers) {
        this.cardNumbers = cardNumbers;
    }

    /**
     * A family member of the child: an existing user (id set) or a new one to be created from the
     * name and phone number (id null or 0). The relation (such as 爸爸) is unique within a family.
     */
    public static class FamilyListBean implements Parcelable {

        /**
         * 用户id; null or 0 for a member not yet saved.
         */
        private Long id;

        /**
         * 姓名
         */
        private String name;

        /**
         * 与幼儿的关系
         */
        private String relation;

        /**
         * 手机号
         */
        private String phoneNum;

        public FamilyListBean() {
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id goes through writeValue so that a null id (a member not yet saved) stays null.
            dest.writeValue(this.id);
            dest.writeString(this.name);
            dest.writeString(this.relation);
            dest.writeString(this.phoneNum);
        }

        protected FamilyListBean(Parcel in) {
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.name = in.readString();
            this.relation = in.readString();
            this.phoneNum = in.readString();
        }

        public static final Parcelable.Creator<FamilyListBean> CREATOR = new Parcelable.Creator<FamilyListBean>() {
            @Override
            public FamilyListBean createFromParcel(Parcel source) {
                return new FamilyListBean(source);
            }

            @Override
            public FamilyListBean[] newArray(int size) {
                return new FamilyListBean[size];
            }
        };
    }
}
