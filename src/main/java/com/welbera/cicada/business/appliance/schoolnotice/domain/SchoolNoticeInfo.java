/*
 * Holds one school notice: ids, status, author role and user info, timestamps, text content, and
 * arrays of link, video, voice and picture strings. The endpoints in SchoolNoticeModel return it.
 * It can be passed between Android components as a Parcelable, and it is also Serializable.
 * writeToParcel and the Parcel constructor form a pair that must write and read the same fields in
 * the same order, and CREATOR is how the framework reaches that constructor. The getters and
 * setters only store and return fields, with no checks.
 */
package com.welbera.cicada.business.appliance.schoolnotice.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;

import java.io.Serializable;

public class SchoolNoticeInfo implements Serializable,Parcelable {

    /**
     * Boxed types rather than primitives, so an absent value stays null. writeValue and readValue
     * carry that null through the parcel.
     */
    private Long id;
    private Integer status;
    private String messageId;
    private Long roleId;
    /**
     * Nested object written with writeParcelable, so ContextUserInfo has to implement Parcelable.
     */
    private ContextUserInfo userInfo;
    private Long createDate;
    private Long lastModDate;
    private Long lastModifier;
    /**
     * These four arrays may be null: writeStringArray writes a null marker, and createStringArray
     * turns it back into null.
     */
    private String[] messageLinks;
    private String[] messageVideos;
    private String[] messageVoices;
    private String[] messagePics;
    private Long userId;
    private Long createDateAsDate;
    private Long creator;
    private String roleName;
    private Long lastModDateAsDate;
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public ContextUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ContextUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getLastModDate() {
        return lastModDate;
    }

    public void setLastModDate(Long lastModDate) {
        this.lastModDate = lastModDate;
    }

    public Long getLastModifier() {
        return lastModifier;
    }

    public void setLastModifier(Long lastModifier) {
        this.lastModifier = lastModifier;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Long getLastModDateAsDate() {
        return lastModDateAsDate;
    }

    public void setLastModDateAsDate(Long lastModDateAsDate) {
        this.lastModDateAsDate = lastModDateAsDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored array itself, so a caller changing its elements changes this notice.
     */
    public String[] getMessageLinks() {
        return messageLinks;
    }

    public void setMessageLinks(String[] messageLinks) {
        this.messageLinks = messageLinks;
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

    public String[] getMessagePics() {
        return messagePics;
    }

    public void setMessagePics(String[] messagePics) {
        this.messagePics = messagePics;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type before the value itself, which is why the
        // reader can cast the result of readValue back to Long or Integer.
        dest.writeValue(this.id);
        dest.writeValue(this.status);
        dest.writeString(this.messageId);
        dest.writeValue(this.roleId);
        // Flags are passed on unchanged to the nested user info.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeValue(this.createDate);
        dest.writeValue(this.lastModDate);
        dest.writeValue(this.lastModifier);
        // The four arrays go in the order links, videos, voices, pictures. The constructor reads
        // them in that same order, and swapping any two would hand each array to the wrong field.
        dest.writeStringArray(this.messageLinks);
        dest.writeStringArray(this.messageVideos);
        dest.writeStringArray(this.messageVoices);
        dest.writeStringArray(this.messagePics);
        dest.writeValue(this.userId);
        dest.writeValue(this.createDateAsDate);
        dest.writeValue(this.creator);
        dest.writeString(this.roleName);
        dest.writeValue(this.lastModDateAsDate);
        dest.writeString(this.content);
    }

    /**
     * Empty instance for callers that fill the fields through the setters.
     */
    public SchoolNoticeInfo() {
    }

    /**
     * Reads in exactly writeToParcel's order. If, say, messageId and roleId were written in the
     * other order, readString would consume the tagged Long. Every later field would then read
     * from the wrong position.
     */
    protected SchoolNoticeInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.messageId = in.readString();
        this.roleId = (Long) in.readValue(Long.class.getClassLoader());
        // ContextUserInfo's class loader lets readParcelable find that class's CREATOR.
        this.userInfo = in.readParcelable(ContextUserInfo.class.getClassLoader());
        this.createDate = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModDate = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModifier = (Long) in.readValue(Long.class.getClassLoader());
        this.messageLinks = in.createStringArray();
        this.messageVideos = in.createStringArray();
        this.messageVoices = in.createStringArray();
        this.messagePics = in.createStringArray();
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.createDateAsDate = (Long) in.readValue(Long.class.getClassLoader());
        this.creator = (Long) in.readValue(Long.class.getClassLoader());
        this.roleName = in.readString();
        this.lastModDateAsDate = (Long) in.readValue(Long.class.getClassLoader());
        this.content = in.readString();
    }

    /**
     * The framework looks up this static CREATOR to rebuild notices from a parcel. newArray
     * supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<SchoolNoticeInfo> CREATOR = new Parcelable.Creator<SchoolNoticeInfo>() {
        @Override
        public SchoolNoticeInfo createFromParcel(Parcel source) {
            return new SchoolNoticeInfo(source);
        }

        @Override
        public SchoolNoticeInfo[] newArray(int size) {
            return new SchoolNoticeInfo[size];
        }
    };
}
