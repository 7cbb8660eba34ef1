/*
 * Plain data holder for a child record: birth, class and school ids, icon, name, sex, a VIP flag
 * and expiry, a QR code string, a relation string and a list of class entries. It has no logic:
 * every getter returns its field unchanged, so nulls and zeros pass straight through to callers.
 * The nested ChildClassInfosBean describes each entry of childClassInfos. Both classes are filled
 * through the default constructor and setters, so any tool that uses the no-arg constructor and
 * setters can populate them.
 */
package com.welbera.cicada.business.pickupassistant.domain;

import java.util.List;

public class SchoolChildInfo {

    /**
     * Kept as a raw long rather than a date object, and nothing here states its unit.
     */
    private long childBirth;
    /**
     * The class and school ids are strings here, while childId is a long. Matching them against
     * numeric ids elsewhere needs a conversion.
     */
    private String childClassId;
    private String childIcon;
    private long childId;
    private String childName;
    private String childSchoolId;
    private String childSex;
    /**
     * Int-coded flag. An unset value reads as 0, and this class gives no meaning to other values.
     */
    private int isVipChild;
    private String qrCode;
    private String relation;
    /**
     * Expiry is held as a string, unlike childBirth, so date comparisons need parsing first.
     */
    private String vipExpireTime;
    /**
     * Null until set, with no empty default list. Callers must check for null before iterating.
     */
    private List<ChildClassInfosBean> childClassInfos;

    public long getChildBirth() {
        return childBirth;
    }

    public void setChildBirth(long childBirth) {
        this.childBirth = childBirth;
    }

    public String getChildClassId() {
        return childClassId;
    }

    public void setChildClassId(String childClassId) {
        this.childClassId = childClassId;
    }

    public String getChildIcon() {
        return childIcon;
    }

    public void setChildIcon(String childIcon) {
        this.childIcon = childIcon;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildSchoolId() {
        return childSchoolId;
    }

    public void setChildSchoolId(String childSchoolId) {
        this.childSchoolId = childSchoolId;
    }

    public String getChildSex() {
        return childSex;
    }

    public void setChildSex(String childSex) {
        this.childSex = childSex;
    }

    public int getIsVipChild() {
        return isVipChild;
    }

    public void setIsVipChild(int isVipChild) {
        this.isVipChild = isVipChild;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public List<ChildClassInfosBean> getChildClassInfos() {
        return childClassInfos;
    }

    public void setChildClassInfos(List<ChildClassInfosBean> childClassInfos) {
        this.childClassInfos = childClassInfos;
    }

    /**
     * Static nested bean, so it can be created without an outer SchoolChildInfo instance, which is
     * how a parser builds list elements.
     */
    public static class ChildClassInfosBean {

        private String classCode;
        private String classIcon;
        private String classId;
        private String className;
        /**
         * createDateAsDate, lastModDate and lastModDateAsDate are independent longs. Nothing here
         * keeps them consistent with one another.
         */
        private long createDateAsDate;
        private String customName;
        private String gradeName;
        private long lastModDate;
        private long lastModDateAsDate;
        private String schoolName;
        /**
         * Wildcard element types: items can only be read as Object, and the setters accept a list
         * of any element type.
         */
        private List<?> classHeaderList;
        private List<?> classMemberCountDTOList;

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getClassIcon() {
            return classIcon;
        }

        public void setClassIcon(String classIcon) {
            this.classIcon = classIcon;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public long getCreateDateAsDate() {
            return createDateAsDate;
        }

        public void setCreateDateAsDate(long createDateAsDate) {
            this.createDateAsDate = createDateAsDate;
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

        public long getLastModDate() {
            return lastModDate;
        }

        public void setLastModDate(long lastModDate) {
            this.lastModDate = lastModDate;
        }

        public long getLastModDateAsDate() {
            return lastModDateAsDate;
        }

        public void setLastModDateAsDate(long lastModDateAsDate) {
            this.lastModDateAsDate = lastModDateAsDate;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public List<?> getClassHeaderList() {
            return classHeaderList;
        }

        public void setClassHeaderList(List<?> classHeaderList) {
            this.classHeaderList = classHeaderList;
        }

        public List<?> getClassMemberCountDTOList() {
            return classMemberCountDTOList;
        }

        public void setClassMemberCountDTOList(List<?> classMemberCountDTOList) {
            this.classMemberCountDTOList = classMemberCountDTOList;
        }
    }
}
