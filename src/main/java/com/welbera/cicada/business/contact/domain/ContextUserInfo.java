/*
 * Holds one contact person's profile: type codes, names, icon, class, card and sign-in markers,
 * role details and phone number. It is filled by setters, copied from a stored
 * BaseContextUserInfo, or rebuilt from a Parcel, and is also Serializable. getUserNickName is the
 * one accessor with logic: it falls back to userName when no nickname is set. writeToParcel and
 * the Parcel constructor must keep the same field order, because the parcel stores values by
 * position.
 */
package com.welbera.cicada.business.contact.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welbera.cicada.storage.db.model.BaseContextUserInfo;

import java.io.Serializable;

public class ContextUserInfo implements Serializable, Parcelable {
    private int customerType;
    private int isHeader; // 0-非班主任 1-班主任
    private int userType; // 用户类型 1-母亲，2-父亲，3-爷爷，4-外公，5-奶奶，6-外婆，9-其他
    private int subjectId; // 1语文老师 2数学老师
    /**
     * Icon, name and nickname start as empty strings rather than null under the no-argument
     * constructor. The copy and Parcel constructors overwrite them with whatever they read, which
     * may be null.
     */
    private String userIcon = "";
    /**
     * Boxed, so an id may be absent; it is parcelled with writeValue so that null survives.
     */
    private Long userId;
    private String userName = "";
    private String userNickName = "";
    private String relation; // 关系
    private String userNamePinyin;
    private String teach; // 老师简介
    private String displayName; // 班级名称
    private int classId; // 班级id
    private int isBindCard; // 是否绑定考勤卡 0-未绑定 1-已绑定
    private String userSex; // 枚举项:1 男  2 女
    private String phoneNum; // 电话号码
    private String sections; // 奶瓶颜色列表（用户id相同但不同班级只会显示一个颜色）
    private int isSigned; // 区分双胞胎是否签到:0-未签到，-1-已签到
    private String[] relations;
    /**
     * Stored in the parcel as one byte and read back as true for any non-zero value.
     */
    private boolean ifmaster; // 负责人
    private Long roleId;
    private String roleName; // 老师 角色  例 校长 班主任

    public int getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(int isSigned) {
        this.isSigned = isSigned;
    }

    public int getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(int isHeader) {
        this.isHeader = isHeader;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUserNamePinyin() {
        return userNamePinyin;
    }

    public void setUserNamePinyin(String userNamePinyin) {
        this.userNamePinyin = userNamePinyin;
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

    public String getUserNickName() {
        // Returns userNickName unless it is null or empty, in which case userName is returned;
        // with nickname "" and userName "A", the result is "A". The result is null only when the
        // nickname is null or empty and userName is also null.
        return TextUtils.isEmpty(userNickName) ? userName : userNickName;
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

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isIfmaster() {
        return ifmaster;
    }

    public void setIfmaster(boolean ifmaster) {
        this.ifmaster = ifmaster;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String[] getRelations() {
        return relations;
    }

    public void setRelations(String[] relations) {
        this.relations = relations;
    }

    public ContextUserInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four int codes go first, then strings, boxed values and later ints; each write here
        // has a matching read at the same position in the Parcel constructor.
        dest.writeInt(this.customerType);
        dest.writeInt(this.isHeader);
        dest.writeInt(this.userType);
        dest.writeInt(this.subjectId);
        dest.writeString(this.userIcon);
        // writeValue tags the value's type, so a null userId or roleId comes back as null.
        dest.writeValue(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userNickName);
        dest.writeString(this.relation);
        dest.writeString(this.userNamePinyin);
        dest.writeString(this.teach);
        dest.writeString(this.displayName);
        dest.writeInt(this.classId);
        dest.writeInt(this.isBindCard);
        dest.writeString(this.userSex);
        dest.writeString(this.phoneNum);
        dest.writeString(this.sections);
        dest.writeInt(this.isSigned);
        dest.writeByte(this.ifmaster ? (byte) 1 : (byte) 0);
        dest.writeValue(this.roleId);
        dest.writeString(this.roleName);
    }

    /**
     * Copies the fields the stored model provides; members not assigned here, such as isHeader,
     * displayName, roleId and roleName, keep their initial values. The argument must be non-null,
     * because its getters are called directly.
     */
    public ContextUserInfo(BaseContextUserInfo contactUserInfo) {
        this.customerType = contactUserInfo.getCustomerType();
        this.userType = contactUserInfo.getUserType();
        this.subjectId = contactUserInfo.getSubjectId();
        this.userIcon = contactUserInfo.getUserIcon();
        this.userId = contactUserInfo.getUserId();
        this.userName = contactUserInfo.getUserName();
        this.userNickName = contactUserInfo.getUserNickName();
        this.relation = contactUserInfo.getRelation();
        this.userNamePinyin = contactUserInfo.getUserNamePinyin();
        this.teach = contactUserInfo.getTeach();
        this.classId = contactUserInfo.getClassId();
        this.isBindCard = contactUserInfo.getIsBindCard();
        this.userSex = contactUserInfo.getUserSex();
        this.phoneNum = contactUserInfo.getPhoneNum();
        this.sections = contactUserInfo.getSections();
    }


    /**
     * Reads in the writer's order; readValue with Long's class loader yields either the boxed id
     * or null.
     */
    protected ContextUserInfo(Parcel in) {
        this.customerType = in.readInt();
        this.isHeader = in.readInt();
        this.userType = in.readInt();
        this.subjectId = in.readInt();
        this.userIcon = in.readString();
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userName = in.readString();
        this.userNickName = in.readString();
        this.relation = in.readString();
        this.userNamePinyin = in.readString();
        this.teach = in.readString();
        this.displayName = in.readString();
        this.classId = in.readInt();
        this.isBindCard = in.readInt();
        this.userSex = in.readString();
        this.phoneNum = in.readString();
        this.sections = in.readString();
        this.isSigned = in.readInt();
        this.ifmaster = in.readByte() != 0;
        this.roleId = (Long) in.readValue(Long.class.getClassLoader());
        this.roleName = in.readString();
    }

    /**
     * Parcel.readParcelable, used by BizMemberInfo and ContextInfo for this type, looks up this
     * static field by name to rebuild the object, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<ContextUserInfo> CREATOR = new Parcelable.Creator<ContextUserInfo>() {
        @Override
        public ContextUserInfo createFromParcel(Parcel source) {
            return new ContextUserInfo(source);
        }

        @Override
        public ContextUserInfo[] newArray(int size) {
            return new ContextUserInfo[size];
        }
    };
}
