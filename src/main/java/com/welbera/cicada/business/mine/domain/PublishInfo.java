/*
 * Holds one published message record: identifiers, role names, linked class, school and user
 * objects, timestamps as boxed longs, media lists, status codes, text and two JSON strings.
 * Getters and setters read and replace fields directly, with no checks or copying. The record
 * moves between Android components through Parcelable. writeToParcel emits all 36 fields in one
 * fixed sequence, and the Parcel constructor reads them back in exactly that sequence. CREATOR
 * rebuilds instances by calling that constructor. The class is also declared Serializable.
 */
package com.welbera.cicada.business.mine.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;

import java.io.Serializable;

/**
 * 发布信息
 */
public class PublishInfo  implements Serializable,Parcelable  {

    /**
     * The linked class, school and user objects are written with writeParcelable, so their types
     * must be Parcelable; any of them may be null and comes back as null.
     */
    private ClassInfo classInfo;
    /**
     * Numeric ids and times are boxed Long, so an absent value stays null rather than becoming 0;
     * writeValue and readValue carry that null across the parcel.
     */
    private Long masterId;
    private Long lastModDateAsDate;
    private SchoolInfo schoolInfo;
    private Long creator;
    private String masterRoleName;
    private String roleName;
    private Long id;
    private String masterRoleId;
    private Long lastModDate;
    private Long userId;
    private Long lastModifier;
    private Long startTime;
    private Long endTime;
    private Long messageSendTime;
    private ContextUserInfo masterInfo;
    private ContextUserInfo userInfo;
    private ContextUserInfo senderUserInfo;
    /**
     * This is the only primitive field: it defaults to false and is parcelled as a single byte
     * rather than through writeValue.
     */
    private boolean replied;
    private Long createDate;
    /**
     * Media lists are plain arrays. A null array survives parcelling, since writeStringArray
     * records the null and createStringArray returns null for it.
     */
    private String[] messageVideos;
    private String[] messagePics;
    private String[] messageVoices;
    private String[] messageAudios;
    /**
     * Status-like codes are boxed Integer, so null is kept apart from every numeric code; nothing
     * in this class checks their values.
     */
    private Integer status;
    private Integer hiddenStatus;
    private Integer isSend;
    private Long createDateAsDate;
    private String messageType;
    private String content;
    private Long schoolId;
    private String messageId;
    /**
     * shareJson and pasteInfoJson hold raw JSON text; nothing in this class parses them.
     */
    private String shareJson;
    private String pasteInfoJson;
    private Integer confirmStatus;
    private String messageContent;

    public String getShareJson() {
        return shareJson;
    }

    public void setShareJson(String shareJson) {
        this.shareJson = shareJson;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public Long getMasterId() {
        return masterId;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    public Long getLastModDateAsDate() {
        return lastModDateAsDate;
    }

    public void setLastModDateAsDate(Long lastModDateAsDate) {
        this.lastModDateAsDate = lastModDateAsDate;
    }

    public SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public void setSchoolInfo(SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public String getMasterRoleName() {
        return masterRoleName;
    }

    public void setMasterRoleName(String masterRoleName) {
        this.masterRoleName = masterRoleName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMasterRoleId() {
        return masterRoleId;
    }

    public void setMasterRoleId(String masterRoleId) {
        this.masterRoleId = masterRoleId;
    }

    public Long getLastModDate() {
        return lastModDate;
    }

    public void setLastModDate(Long lastModDate) {
        this.lastModDate = lastModDate;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getLastModifier() {
        return lastModifier;
    }

    public void setLastModifier(Long lastModifier) {
        this.lastModifier = lastModifier;
    }

    public ContextUserInfo getMasterInfo() {
        return masterInfo;
    }

    public void setMasterInfo(ContextUserInfo masterInfo) {
        this.masterInfo = masterInfo;
    }

    public ContextUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ContextUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ContextUserInfo getSenderUserInfo() {
        return senderUserInfo;
    }

    public void setSenderUserInfo(ContextUserInfo senderUserInfo) {
        this.senderUserInfo = senderUserInfo;
    }

    public boolean isReplied() {
        return replied;
    }

    public void setReplied(boolean replied) {
        this.replied = replied;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the stored array itself, so a caller that changes an element also changes this
     * record; the other array getters and setters share references the same way.
     */
    public String[] getMessageVideos() {
        return messageVideos;
    }

    public void setMessageVideos(String[] messageVideos) {
        this.messageVideos = messageVideos;
    }

    public String[] getMessagePics() {
        return messagePics;
    }

    public void setMessagePics(String[] messagePics) {
        this.messagePics = messagePics;
    }

    public String[] getMessageVoices() {
        return messageVoices;
    }

    public void setMessageVoices(String[] messageVoices) {
        this.messageVoices = messageVoices;
    }

    public String[] getMessageAudios() {
        return messageAudios;
    }

    public void setMessageAudios(String[] messageAudios) {
        this.messageAudios = messageAudios;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getHiddenStatus() {
        return hiddenStatus;
    }

    public void setHiddenStatus(Integer hiddenStatus) {
        this.hiddenStatus = hiddenStatus;
    }

    public Integer getIsSend() {
        return isSend;
    }

    public void setIsSend(Integer isSend) {
        this.isSend = isSend;
    }

    public Long getCreateDateAsDate() {
        return createDateAsDate;
    }

    public void setCreateDateAsDate(Long createDateAsDate) {
        this.createDateAsDate = createDateAsDate;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getMessageSendTime() {
        return messageSendTime;
    }

    public void setMessageSendTime(Long messageSendTime) {
        this.messageSendTime = messageSendTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Integer getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(Integer confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getPasteInfoJson() {
        return pasteInfoJson;
    }

    public void setPasteInfoJson(String pasteInfoJson) {
        this.pasteInfoJson = pasteInfoJson;
    }

    /**
     * Returning 0 declares that none of the written values is a special object such as a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with PublishInfo(Parcel), because each value is read back by
     * position. Adding, removing or moving a field on only one side shifts every later read. For
     * example, if a String were written before masterId here but not read there, the constructor
     * would read that String into masterId's slot, and the Long cast would throw a
     * ClassCastException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed through so that each nested Parcelable's own writeToParcel sees the same
        // write context.
        dest.writeParcelable(this.classInfo, flags);
        dest.writeValue(this.masterId);
        dest.writeValue(this.lastModDateAsDate);
        dest.writeParcelable(this.schoolInfo, flags);
        dest.writeValue(this.creator);
        dest.writeString(this.masterRoleName);
        dest.writeString(this.roleName);
        dest.writeValue(this.id);
        dest.writeString(this.masterRoleId);
        dest.writeValue(this.lastModDate);
        dest.writeValue(this.userId);
        dest.writeValue(this.lastModifier);
        dest.writeValue(this.messageSendTime);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeParcelable(this.masterInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.senderUserInfo, flags);
        // true becomes byte 1 and false becomes byte 0; the constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.replied ? (byte) 1 : (byte) 0);
        dest.writeValue(this.createDate);
        dest.writeStringArray(this.messageVideos);
        dest.writeStringArray(this.messagePics);
        dest.writeStringArray(this.messageVoices);
        dest.writeStringArray(this.messageAudios);
        // confirmStatus is declared last among the fields but is written before status; only the
        // matching slot in the constructor matters, not declaration order.
        dest.writeValue(this.confirmStatus);
        dest.writeValue(this.status);
        dest.writeValue(this.hiddenStatus);
        dest.writeValue(this.isSend);
        dest.writeValue(this.createDateAsDate);
        dest.writeString(this.messageType);
        dest.writeString(this.content);
        dest.writeString(this.messageContent);
        dest.writeString(this.pasteInfoJson);
        dest.writeValue(this.schoolId);
        // shareJson is written last, after messageId; the constructor reads it at the same point.
        dest.writeString(this.messageId);
        dest.writeString(this.shareJson);
    }

    /**
     * The no-arg constructor leaves every object field null and replied false; callers fill the
     * record through the setters.
     */
    public PublishInfo() {
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them. Each readParcelable and
     * readValue call passes the class loader of the expected type so nested objects can be
     * instantiated. The casts to Long or Integer succeed on null and throw only if a slot holds a
     * value of another type.
     */
    protected PublishInfo(Parcel in) {
        this.classInfo = in.readParcelable(ClassInfo.class.getClassLoader());
        this.masterId = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModDateAsDate = (Long) in.readValue(Long.class.getClassLoader());
        this.schoolInfo = in.readParcelable(SchoolInfo.class.getClassLoader());
        this.creator = (Long) in.readValue(Long.class.getClassLoader());
        this.masterRoleName = in.readString();
        this.roleName = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.masterRoleId = in.readString();
        this.lastModDate = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModifier = (Long) in.readValue(Long.class.getClassLoader());
        this.messageSendTime = (Long) in.readValue(Long.class.getClassLoader());
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.masterInfo = in.readParcelable(ContextUserInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(ContextUserInfo.class.getClassLoader());
        this.senderUserInfo = in.readParcelable(ContextUserInfo.class.getClassLoader());
        // This reverses the byte written for replied: 0 gives false, and 1 or any other non-zero
        // value gives true.
        this.replied = in.readByte() != 0;
        this.createDate = (Long) in.readValue(Long.class.getClassLoader());
        // Returns a new array, or null if writeStringArray recorded a null array.
        this.messageVideos = in.createStringArray();
        this.messagePics = in.createStringArray();
        this.messageVoices = in.createStringArray();
        this.messageAudios = in.createStringArray();
        this.confirmStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hiddenStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSend = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createDateAsDate = (Long) in.readValue(Long.class.getClassLoader());
        this.messageType = in.readString();
        this.content = in.readString();
        this.messageContent = in.readString();
        this.pasteInfoJson = in.readString();
        this.schoolId = (Long) in.readValue(Long.class.getClassLoader());
        this.messageId = in.readString();
        this.shareJson = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild PublishInfo
     * objects from a Parcel; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<PublishInfo> CREATOR = new Parcelable.Creator<PublishInfo>() {
        @Override
        public PublishInfo createFromParcel(Parcel source) {
            return new PublishInfo(source);
        }

        @Override
        public PublishInfo[] newArray(int size) {
            // Allocates an array of the requested length filled with nulls; it is used when a
            // whole array of PublishInfo is unparcelled.
            return new PublishInfo[size];
        }
    };
}
