/*
 * A plain data bean for one homework record: boxed ids and timestamps, text, role details, a
 * status, a reply count, four String arrays (links, pictures, videos, voices) and nested class and
 * user objects, all reached through getters and setters. It can be stored with Java serialization
 * and can also travel through an Android Parcel. The Parcel constructor must read fields in
 * exactly the order and with the matching methods that writeToParcel wrote them, because a Parcel
 * holds no field names. CREATOR is the hook Android calls to rebuild instances, and it hands the
 * Parcel to that constructor.
 */
package com.welbera.cicada.business.appliance.homework.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;

import java.io.Serializable;

/**
 * @ClassName HomeWorkInfo
 * @Description 作业
 */
public class HomeWorkInfo implements Serializable,Parcelable{

    /**
     * Every scalar field is a boxed type, so a missing value stays null instead of turning into
     * zero; writeValue keeps that null apart from 0 on the parcel path.
     */
    private Long classId;
    private String content;
    private Long createDate;
    private Long createDateAsDate;
    private Long creator;
    private Long id;
    private Long lastModDate;
    private Long lastModDateAsDate;
    private Long lastModifier;
    private String[] messageLinks;
    private String[] messagePics;
    private String[] messageVideos;
    private String[] messageVoices;
    private Long roleId;
    private String roleName;
    private Integer status;
    private Integer replyCount;
    private Long userId;
    /**
     * Java serialization of this object succeeds only if these two nested objects, when non-null,
     * can be serialized too.
     */
    private ClassInfo classInfo;
    private ContextUserInfo userInfo;

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getCreateDateAsDate() {
        return createDateAsDate;
    }

    public void setCreateDateAsDate(Long createDateAsDate) {
        this.createDateAsDate = createDateAsDate;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLastModDate() {
        return lastModDate;
    }

    public void setLastModDate(Long lastModDate) {
        this.lastModDate = lastModDate;
    }

    public Long getLastModDateAsDate() {
        return lastModDateAsDate;
    }

    public void setLastModDateAsDate(Long lastModDateAsDate) {
        this.lastModDateAsDate = lastModDateAsDate;
    }

    public Long getLastModifier() {
        return lastModifier;
    }

    public void setLastModifier(Long lastModifier) {
        this.lastModifier = lastModifier;
    }

    /**
     * The array getters and setters pass the same array reference back and forth, so a caller that
     * edits a returned array changes this object as well.
     */
    public String[] getMessageLinks() {
        return messageLinks;
    }

    public void setMessageLinks(String[] messageLinks) {
        this.messageLinks = messageLinks;
    }

    public String[] getMessagePics() {
        return messagePics;
    }

    public void setMessagePics(String[] messagePics) {
        this.messagePics = messagePics;
    }

    public String[] getMessageVideos() {
        return messageVideos;
    }

    public void setMessageVideos(String[] messageVideos) {
        this.messageVideos = messageVideos;
    }

    public String[] getMessageVoices() {
        return messageVoices;
    }

    public void setMessageVoices(String[] messageVoices) {
        this.messageVoices = messageVoices;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public ContextUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ContextUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Returning 0 declares that the flattened contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract for the Parcel constructor, so any field added, removed
     * or moved must change in both places at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.classId);
        dest.writeString(this.content);
        dest.writeValue(this.createDate);
        dest.writeValue(this.createDateAsDate);
        dest.writeValue(this.creator);
        dest.writeValue(this.id);
        dest.writeValue(this.lastModDate);
        dest.writeValue(this.lastModDateAsDate);
        dest.writeValue(this.lastModifier);
        // A null array is written as a null marker, and createStringArray turns it back into null
        // rather than an empty array.
        dest.writeStringArray(this.messageLinks);
        dest.writeStringArray(this.messagePics);
        dest.writeStringArray(this.messageVideos);
        dest.writeStringArray(this.messageVoices);
        dest.writeValue(this.roleId);
        dest.writeString(this.roleName);
        dest.writeValue(this.status);
        // replyCount is written between status and userId, which differs from the field
        // declaration order; the read side follows this write order.
        dest.writeValue(this.replyCount);
        dest.writeValue(this.userId);
        // Each nested object is written together with its class name, so readParcelable can
        // rebuild it; a null reference comes back as null.
        dest.writeParcelable(this.classInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
    }

    /**
     * Leaves every field null, so the object is filled afterwards through setters.
     */
    public HomeWorkInfo() {
    }

    /**
     * Reads fields in the same sequence as writeToParcel. If one read were missing, every later
     * read would take the next field's bytes; for example, status would receive the replyCount
     * value.
     */
    protected HomeWorkInfo(Parcel in) {
        // readValue returns a boxed Long or null, which the cast passes through unchanged.
        this.classId = (Long) in.readValue(Long.class.getClassLoader());
        this.content = in.readString();
        this.createDate = (Long) in.readValue(Long.class.getClassLoader());
        this.createDateAsDate = (Long) in.readValue(Long.class.getClassLoader());
        this.creator = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModDate = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModDateAsDate = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModifier = (Long) in.readValue(Long.class.getClassLoader());
        this.messageLinks = in.createStringArray();
        this.messagePics = in.createStringArray();
        this.messageVideos = in.createStringArray();
        this.messageVoices = in.createStringArray();
        this.roleId = (Long) in.readValue(Long.class.getClassLoader());
        this.roleName = in.readString();
        // These two were written as Integer, so they must be cast to Integer; casting them to Long
        // would throw a ClassCastException.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.replyCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        // Each class loader lets readParcelable find the nested type's own CREATOR.
        this.classInfo = in.readParcelable(ClassInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(ContextUserInfo.class.getClassLoader());
    }

    /**
     * Android looks up this exact public static field by name to recreate instances, including
     * when HomeWorkInfo sits inside a list or bundle.
     */
    public static final Creator<HomeWorkInfo> CREATOR = new Creator<HomeWorkInfo>() {
        @Override
        public HomeWorkInfo createFromParcel(Parcel source) {
            return new HomeWorkInfo(source);
        }

        @Override
        public HomeWorkInfo[] newArray(int size) {
            return new HomeWorkInfo[size];
        }
    };
}
