/*
 * Holds a flat set of user context fields (type codes, ids, names, class and contact data) with
 * getters and setters, and can be filled from a ContextUserInfo by copying every field one to one.
 * The copy constructor does nothing on a null source, so the result then matches the no-argument
 * constructor: every int is 0 and every String and the Long userId are null. Nothing here
 * validates or derives values; each field is exactly what was passed in or copied.
 */
package com.welbera.cicada.storage.db.model;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;

public class BaseContextUserInfo {
    /**
     * 客户类型
     */
    private int customerType;
    /**
     * 是否是一个班级的班主任
     */
    private int isHeader;

    /**
     * 用户类型
     */
    private int userType;

    /**
     * 学科id
     */
    private int subjectId;

    /**
     * 头像
     */
    private String userIcon;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 用户名称
     */
    private String userName;

    /**
     * 用户简称(如组织成员为姓名,老师为某老师,家长为某爸爸)
     */
    private String userNickName;

    /**
     * 关系
     */
    private String relation;

    /**
     * Set only from outside or copied from ContextUserInfo; nothing here computes it from
     * userName, so the two can disagree after setUserName.
     */
    private String userNamePinyin;

    /**
     * @see ContextUserInfo teach
     */
    private String teach;
    /**
     * 班级id
     */
    private int classId;

    /**
     * 是否绑定校园卡
     */
    private int isBindCard;

    /**
     * 用户性别
     */
    private String userSex;

    /**
     * Kept as a String, so leading zeros and separators stay exactly as given.
     */
    private String phoneNum;

    /**
     * 学段
     */
    private String sections;

    /**
     * Arguments follow field declaration order; several adjacent ones are int (customerType,
     * isHeader, userType, subjectId), so swapping two of them compiles and silently stores wrong
     * values.
     */
    public BaseContextUserInfo(int customerType, int isHeader, int userType, int subjectId, String userIcon, Long userId, String userName, String userNickName, String relation, String userNamePinyin, String teach, int classId, int isBindCard, String userSex, String phoneNum, String sections) {
        this.customerType = customerType;
        this.isHeader = isHeader;
        this.userType = userType;
        this.subjectId = subjectId;
        this.userIcon = userIcon;
        this.userId = userId;
        this.userName = userName;
        this.userNickName = userNickName;
        this.relation = relation;
        this.userNamePinyin = userNamePinyin;
        this.teach = teach;
        this.classId = classId;
        this.isBindCard = isBindCard;
        this.userSex = userSex;
        this.phoneNum = phoneNum;
        this.sections = sections;
    }

    /**
     * Copies field by field rather than keeping the source, so later setters on this object do not
     * change the ContextUserInfo.
     */
    public BaseContextUserInfo(ContextUserInfo contextUserInfo) {
        if(contextUserInfo != null) {
            this.customerType = contextUserInfo.getCustomerType();
            this.isHeader = contextUserInfo.getIsHeader();
            this.userType = contextUserInfo.getUserType();
            this.subjectId = contextUserInfo.getSubjectId();
            this.userIcon = contextUserInfo.getUserIcon();
            // userId is the only boxed numeric field, so it can stay null where the int fields
            // default to 0.
            this.userId = contextUserInfo.getUserId();
            this.userName = contextUserInfo.getUserName();
            this.userNickName = contextUserInfo.getUserNickName();
            this.relation = contextUserInfo.getRelation();
            this.userNamePinyin = contextUserInfo.getUserNamePinyin();
            this.teach = contextUserInfo.getTeach();
            this.classId = contextUserInfo.getClassId();
            this.isBindCard = contextUserInfo.getIsBindCard();
            this.userSex = contextUserInfo.getUserSex();
            this.phoneNum = contextUserInfo.getPhoneNum();
            this.sections = contextUserInfo.getSections();
        }
    }
    /**
     * Leaves all fields at their Java defaults; callers fill values through the setters.
     */
    public BaseContextUserInfo() {
    }
    /**
     * isHeader is an int, not a boolean; this class attaches no meaning to its values and only
     * stores them.
     */
    public int getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(int isHeader) {
        this.isHeader = isHeader;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getUserNamePinyin() {
        return userNamePinyin;
    }

    public void setUserNamePinyin(String userNamePinyin) {
        this.userNamePinyin = userNamePinyin;
    }

    public String getTeach() {
        return teach;
    }

    public void setTeach(String teach) {
        this.teach = teach;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * isBindCard is likewise an int code passed through unchanged.
     */
    public int getIsBindCard() {
        return isBindCard;
    }

    public void setIsBindCard(int isBindCard) {
        this.isBindCard = isBindCard;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    /**
     * customerType is declared first but its accessors come last; the order has no effect on
     * behavior.
     */
    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }
}
