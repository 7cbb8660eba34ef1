/*
 * Holds one letter record (text, ids, timestamps, attachment arrays, a reply flag, linked class,
 * school and user objects, and a list of replies) and can travel between Android components as a
 * Parcelable. Parcel data carries no field names, so writeToParcel and the Parcel constructor must
 * handle the fields in the same order, each with a matching write and read call. CREATOR is how
 * the platform rebuilds an instance from a Parcel. Getters and setters pass the stored arrays and
 * list by reference.
 */
package com.welbera.cicada.business.appliance.masterletter.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MasterLetterInfo implements Serializable,Parcelable {
    private String content;
    private Long createDate;
    /**
     * Stored and parcelled separately from createDate; nothing here derives one from the other.
     */
    private Long createDateAsDate;
    private Long creator;
    private Long id;
    private Long lastModDate;
    private Long lastModDateAsDate;
    private Long lastModifier;
    private Long masterId;
    private Long masterRoleId;
    private String masterRoleName;
    private String messageId;
    /**
     * Each of the four arrays may be null; writeStringArray and createStringArray carry a null
     * array back as null.
     */
    private String[] messageLinks;
    private String[] messageVoices;
    private String[] messagePics;
    private String[] messageVideos;
    /**
     * Primitive, so it defaults to false and is parcelled as a single byte.
     */
    private boolean replied;
    private Long schoolId;
    private Integer status;
    private Long userId;

    /**
     * The four linked objects go through writeParcelable, so their types must implement
     * Parcelable.
     */
    private ClassInfo classInfo;
    private ContextUserInfo masterInfo;
    private ContextUserInfo userInfo;
    private SchoolInfo schoolInfo;

    /**
     * Parcelled with writeList, which writes each element with writeValue, so elements must be of
     * a type Parcel can write.
     */
    private List<MasterLetterReplyTo> replys;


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

    public Long getMasterId() {
        return masterId;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    public Long getMasterRoleId() {
        return masterRoleId;
    }

    public void setMasterRoleId(Long masterRoleId) {
        this.masterRoleId = masterRoleId;
    }

    public String getMasterRoleName() {
        return masterRoleName;
    }

    public void setMasterRoleName(String masterRoleName) {
        this.masterRoleName = masterRoleName;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String[] getMessageLinks() {
        return messageLinks;
    }

    public void setMessageLinks(String[] messageLinks) {
        this.messageLinks = messageLinks;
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

    public String[] getMessageVideos() {
        return messageVideos;
    }

    public void setMessageVideos(String[] messageVideos) {
        this.messageVideos = messageVideos;
    }

    public boolean isReplied() {
        return replied;
    }

    public void setReplied(boolean replied) {
        this.replied = replied;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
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

    public SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public void setSchoolInfo(SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    public List<MasterLetterReplyTo> getReplys() {
        return replys;
    }

    public void setReplys(List<MasterLetterReplyTo> replys) {
        this.replys = replys;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: every write below is matched, in sequence, by a read in the Parcel
        // constructor.
        dest.writeString(this.content);
        // writeValue is used for the boxed numbers because it writes a type tag, so a null Long is
        // restored as null rather than 0.
        dest.writeValue(this.createDate);
        dest.writeValue(this.createDateAsDate);
        dest.writeValue(this.creator);
        dest.writeValue(this.id);
        dest.writeValue(this.lastModDate);
        dest.writeValue(this.lastModDateAsDate);
        dest.writeValue(this.lastModifier);
        dest.writeValue(this.masterId);
        dest.writeValue(this.masterRoleId);
        dest.writeString(this.masterRoleName);
        dest.writeString(this.messageId);
        dest.writeStringArray(this.messageLinks);
        dest.writeStringArray(this.messageVoices);
        dest.writeStringArray(this.messagePics);
        dest.writeStringArray(this.messageVideos);
        // Encoded as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.replied ? (byte) 1 : (byte) 0);
        dest.writeValue(this.schoolId);
        dest.writeValue(this.status);
        dest.writeValue(this.userId);
        // writeParcelable writes the class name before the contents and accepts null, which is
        // read back as null.
        dest.writeParcelable(this.classInfo, flags);
        dest.writeParcelable(this.masterInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.schoolInfo, flags);
        // A null replys is written as a length of -1. readList then adds nothing, so the receiver
        // gets an empty list instead of null.
        dest.writeList(this.replys);
    }

    /**
     * No-arg constructor for building an instance field by field through the setters.
     */
    public MasterLetterInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected MasterLetterInfo(Parcel in) {
        this.content = in.readString();
        // If the read order drifts from the write order, these casts either throw
        // ClassCastException or silently load the wrong field.
        this.createDate = (Long) in.readValue(Long.class.getClassLoader());
        this.createDateAsDate = (Long) in.readValue(Long.class.getClassLoader());
        this.creator = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModDate = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModDateAsDate = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModifier = (Long) in.readValue(Long.class.getClassLoader());
        this.masterId = (Long) in.readValue(Long.class.getClassLoader());
        this.masterRoleId = (Long) in.readValue(Long.class.getClassLoader());
        this.masterRoleName = in.readString();
        this.messageId = in.readString();
        this.messageLinks = in.createStringArray();
        this.messageVoices = in.createStringArray();
        this.messagePics = in.createStringArray();
        this.messageVideos = in.createStringArray();
        this.replied = in.readByte() != 0;
        this.schoolId = (Long) in.readValue(Long.class.getClassLoader());
        // status was written as an Integer, so it is cast back to Integer, not Long.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        // The class loader lets readParcelable find the CREATOR of the concrete class named in the
        // stream.
        this.classInfo = in.readParcelable(ClassInfo.class.getClassLoader());
        this.masterInfo = in.readParcelable(ContextUserInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(ContextUserInfo.class.getClassLoader());
        this.schoolInfo = in.readParcelable(SchoolInfo.class.getClassLoader());
        // readList only appends to a list it is given, so a new list must exist before the read.
        this.replys = new ArrayList<MasterLetterReplyTo>();
        in.readList(this.replys, MasterLetterReplyTo.class.getClassLoader());
    }

    /**
     * Must be a public static final field named CREATOR; the platform finds it by that name when
     * unparcelling.
     */
    public static final Parcelable.Creator<MasterLetterInfo> CREATOR = new Parcelable.Creator<MasterLetterInfo>() {
        @Override
        public MasterLetterInfo createFromParcel(Parcel source) {
            return new MasterLetterInfo(source);
        }

        @Override
        public MasterLetterInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Parcel fills it when
            // reading typed arrays.
            return new MasterLetterInfo[size];
        }
    };
}
