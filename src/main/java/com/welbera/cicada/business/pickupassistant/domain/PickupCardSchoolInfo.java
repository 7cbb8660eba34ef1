/*
 * Holds one school's view of a pickup card: school id, name and address, the card number,
 * int-coded flags for teacher card, teacher, bound teacher card and first scan, and a same-school
 * flag. It also keeps two lists of PickupCardChildInfo, one for children without a class and one
 * for the rest. It travels through Java serialization, which also walks both lists, so their
 * elements must stay Serializable. toString prints the object as JSON via fastjson.
 */
package com.welbera.cicada.business.pickupassistant.domain;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable together with its lists of PickupCardChildInfo.
 */
public class PickupCardSchoolInfo implements Serializable {

    /**
     * Fixed serialization version. Streams written with a different value fail to deserialize into
     * this class.
     */
    private static final long serialVersionUID = 1L;
    // 学校ID
    private long schoolId;

    // 学校名称
    private String schoolName;

    // 学校地址
    private String schoolAddress;

    // 卡号
    private String cardNumber;

    // 是否老师卡
    private int isTeacherCard;

    // 卡孩子是否和账号存在同校
    private boolean hasSameSchool;

    // 是否老师
    private int isTeacher;
    // 是否已绑定老师卡
    private int hasBindTeacherCard;

    // 是否首次扫卡
    private int isFirstScan;

    // 未加入班级的孩子信息
    private List<PickupCardChildInfo> childInfosOfNoClass = new ArrayList<>();

    // 孩子信息
    private List<PickupCardChildInfo> childInfos = new ArrayList<>();

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * The list starts as an empty ArrayList, but the setter accepts any list, including null.
     * After a replacement, callers cannot assume it is non-null.
     */
    public List<PickupCardChildInfo> getChildInfos() {
        return childInfos;
    }

    public void setChildInfos(List<PickupCardChildInfo> childInfos) {
        this.childInfos = childInfos;
    }

    /**
     * Stored as an int, not a boolean, as are isTeacher, hasBindTeacherCard and isFirstScan. This
     * class attaches no meaning to any particular value.
     */
    public int getIsTeacherCard() {
        return isTeacherCard;
    }

    public void setIsTeacherCard(int isTeacherCard) {
        this.isTeacherCard = isTeacherCard;
    }

    public boolean isHasSameSchool() {
        return hasSameSchool;
    }

    public void setHasSameSchool(boolean hasSameSchool) {
        this.hasSameSchool = hasSameSchool;
    }


    public int getHasBindTeacherCard() {
        return hasBindTeacherCard;
    }

    public void setHasBindTeacherCard(int hasBindTeacherCard) {
        this.hasBindTeacherCard = hasBindTeacherCard;
    }

    public int getIsFirstScan() {
        return isFirstScan;
    }

    public void setIsFirstScan(int isFirstScan) {
        this.isFirstScan = isFirstScan;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    /**
     * Like childInfos, this starts as an empty list and is swapped wholesale by the setter, not
     * merged.
     */
    public List<PickupCardChildInfo> getChildInfosOfNoClass() {
        return childInfosOfNoClass;
    }

    public void setChildInfosOfNoClass(List<PickupCardChildInfo> childInfosOfNoClass) {
        this.childInfosOfNoClass = childInfosOfNoClass;
    }
}
