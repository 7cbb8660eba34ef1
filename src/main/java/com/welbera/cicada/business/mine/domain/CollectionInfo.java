/*
 * Holds one collected item parsed from JSON and carries it between Android components as a
 * Parcelable. objectFromData builds an instance from a JSON string with Gson, matching JSON keys
 * to field names. writeToParcel and the Parcel constructor flatten and restore every field, and
 * CREATOR lets the framework call that constructor. Both sequences must list the same fields in
 * the same order with the same types, because Parcel stores values by position, without names.
 */
package com.welbera.cicada.business.mine.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class CollectionInfo implements Parcelable {

  /**
   * shareJson, pasteInfoJson and messageLinks are kept as raw strings, and this class never parses
   * them further.
   */
  private String shareJson;

  private String pasteInfoJson;
  private String messageLinks;


  public String getShareJson() {
    return shareJson;
  }

  public void setShareJson(String shareJson) {
    this.shareJson = shareJson;
  }

  public String getPasteInfoJson() {
    return pasteInfoJson;
  }

  public void setPasteInfoJson(String pasteInfoJson) {
    this.pasteInfoJson = pasteInfoJson;
  }

  public String getMessageLinks() {
    return messageLinks;
  }

  public void setMessageLinks(String messageLinks) {
    this.messageLinks = messageLinks;
  }

  /**
   * Uses a new Gson with default settings, so JSON keys must equal the field names exactly. Fields
   * missing from the JSON keep their Java defaults (null, 0 or 0L), and malformed JSON makes Gson
   * throw.
   */
  public static CollectionInfo objectFromData(String str) {
    return new Gson().fromJson(str, CollectionInfo.class);
  }

  /**
   * For JSON, the order in which fields are declared does not matter. In the parcel, their order
   * is fixed by writeToParcel.
   */
  private String collectionType;
  private String sourceTitle;
  private int status;
  private String sourceIcon;
  /**
   * createDateAsDate and lastModDateAsDate are separate long values from createDate and
   * lastModDate, and nothing in this class links the two pairs.
   */
  private long createDateAsDate;
  private long lastModDateAsDate;
  private int sourceBizType;
  /**
   * Id-like fields mix int (creator, userId, lastModifier, collectionId) and long (sourceBizId,
   * sendUserId). Changing one of these types means changing its writeInt/writeLong and
   * readInt/readLong calls together.
   */
  private int creator;
  private String content;
  private int id;
  private String title;
  private long sourceBizId;
  private String coverImg;
  private long lastModDate;
  private String internalUrl;
  private int userId;
  private int lastModifier;
  private long createDate;
  private int collectionId;
  private String sendUserName;
  private String sendUserIcon;
  private long messageSendTime;
  private String messageContent;
  private long sendUserId;
  private int messageType;
  private int bizType;
  private String messageId;
  /**
   * The getters and setters hand out and store these array references directly, so a caller and
   * this object share one array.
   */
  private String[] waterPics;
  private String[] messagePics;
  private String[] messageVoices;

  public String getCollectionType() {
    return collectionType;
  }

  public void setCollectionType(String collectionType) {
    this.collectionType = collectionType;
  }

  public String getSourceTitle() {
    return sourceTitle;
  }

  public void setSourceTitle(String sourceTitle) {
    this.sourceTitle = sourceTitle;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getSourceIcon() {
    return sourceIcon;
  }

  public void setSourceIcon(String sourceIcon) {
    this.sourceIcon = sourceIcon;
  }

  public long getCreateDateAsDate() {
    return createDateAsDate;
  }

  public void setCreateDateAsDate(long createDateAsDate) {
    this.createDateAsDate = createDateAsDate;
  }

  public long getLastModDateAsDate() {
    return lastModDateAsDate;
  }

  public void setLastModDateAsDate(long lastModDateAsDate) {
    this.lastModDateAsDate = lastModDateAsDate;
  }

  public int getSourceBizType() {
    return sourceBizType;
  }

  public void setSourceBizType(int sourceBizType) {
    this.sourceBizType = sourceBizType;
  }

  public int getCreator() {
    return creator;
  }

  public void setCreator(int creator) {
    this.creator = creator;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public long getSourceBizId() {
    return sourceBizId;
  }

  public void setSourceBizId(long sourceBizId) {
    this.sourceBizId = sourceBizId;
  }

  public String getCoverImg() {
    return coverImg;
  }

  public void setCoverImg(String coverImg) {
    this.coverImg = coverImg;
  }

  public long getLastModDate() {
    return lastModDate;
  }

  public void setLastModDate(long lastModDate) {
    this.lastModDate = lastModDate;
  }

  public String getInternalUrl() {
    return internalUrl;
  }

  public void setInternalUrl(String internalUrl) {
    this.internalUrl = internalUrl;
  }

  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public int getLastModifier() {
    return lastModifier;
  }

  public void setLastModifier(int lastModifier) {
    this.lastModifier = lastModifier;
  }

  public long getCreateDate() {
    return createDate;
  }

  public void setCreateDate(long createDate) {
    this.createDate = createDate;
  }

  public int getCollectionId() {
    return collectionId;
  }

  public void setCollectionId(int collectionId) {
    this.collectionId = collectionId;
  }

  public String getSendUserName() {
    return sendUserName;
  }

  public void setSendUserName(String sendUserName) {
    this.sendUserName = sendUserName;
  }

  public String getSendUserIcon() {
    return sendUserIcon;
  }

  public void setSendUserIcon(String sendUserIcon) {
    this.sendUserIcon = sendUserIcon;
  }

  public long getMessageSendTime() {
    return messageSendTime;
  }

  public void setMessageSendTime(long messageSendTime) {
    this.messageSendTime = messageSendTime;
  }

  public String getMessageContent() {
    return messageContent;
  }

  public void setMessageContent(String messageContent) {
    this.messageContent = messageContent;
  }

  public long getSendUserId() {
    return sendUserId;
  }

  public void setSendUserId(long sendUserId) {
    this.sendUserId = sendUserId;
  }

  public int getMessageType() {
    return messageType;
  }

  public void setMessageType(int messageType) {
    this.messageType = messageType;
  }

  public int getBizType() {
    return bizType;
  }

  public void setBizType(int bizType) {
    this.bizType = bizType;
  }

  public String getMessageId() {
    return messageId;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public String[] getWaterPics() {
    return waterPics;
  }

  public void setWaterPics(String[] waterPics) {
    this.waterPics = waterPics;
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

  /**
   * The no-argument constructor lets Gson create an instance, starting every field at its default
   * before JSON values are applied.
   */
  public CollectionInfo() {
  }

  @Override
  public int describeContents() {
    // Zero states that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.collectionType);
    dest.writeString(this.sourceTitle);
    dest.writeInt(this.status);
    dest.writeString(this.sourceIcon);
    dest.writeLong(this.createDateAsDate);
    dest.writeLong(this.lastModDateAsDate);
    dest.writeInt(this.sourceBizType);
    dest.writeInt(this.creator);
    dest.writeString(this.content);
    dest.writeInt(this.id);
    dest.writeString(this.title);
    dest.writeLong(this.sourceBizId);
    dest.writeString(this.coverImg);
    dest.writeLong(this.lastModDate);
    dest.writeString(this.internalUrl);
    dest.writeInt(this.userId);
    dest.writeInt(this.lastModifier);
    dest.writeLong(this.createDate);
    dest.writeInt(this.collectionId);
    dest.writeString(this.sendUserName);
    dest.writeString(this.sendUserIcon);
    dest.writeLong(this.messageSendTime);
    dest.writeString(this.messageContent);
    dest.writeLong(this.sendUserId);
    // The three JSON-string fields are written after sendUserId, not in declaration order. The
    // constructor reads them at the same point, so both places must change together.
    dest.writeString(this.shareJson);
    dest.writeString(this.pasteInfoJson);
    dest.writeString(this.messageLinks);
    dest.writeInt(this.messageType);
    dest.writeInt(this.bizType);
    dest.writeString(this.messageId);
    // A null array is written as length -1 and comes back as null from createStringArray. An empty
    // array comes back empty.
    dest.writeStringArray(this.waterPics);
    dest.writeStringArray(this.messagePics);
    dest.writeStringArray(this.messageVoices);
  }

  /**
   * Reads in exactly the order writeToParcel used. A single mismatch shifts every later value; for
   * example, reading status as an int where a string was written.
   */
  protected CollectionInfo(Parcel in) {
    this.collectionType = in.readString();
    this.sourceTitle = in.readString();
    this.status = in.readInt();
    this.sourceIcon = in.readString();
    this.createDateAsDate = in.readLong();
    this.lastModDateAsDate = in.readLong();
    this.sourceBizType = in.readInt();
    this.creator = in.readInt();
    this.content = in.readString();
    this.id = in.readInt();
    this.title = in.readString();
    this.sourceBizId = in.readLong();
    this.coverImg = in.readString();
    this.lastModDate = in.readLong();
    this.internalUrl = in.readString();
    this.userId = in.readInt();
    this.lastModifier = in.readInt();
    this.createDate = in.readLong();
    this.collectionId = in.readInt();
    this.sendUserName = in.readString();
    this.sendUserIcon = in.readString();
    this.messageSendTime = in.readLong();
    this.messageContent = in.readString();
    this.sendUserId = in.readLong();
    this.shareJson = in.readString();
    this.pasteInfoJson = in.readString();
    this.messageLinks = in.readString();
    this.messageType = in.readInt();
    this.bizType = in.readInt();
    this.messageId = in.readString();
    this.waterPics = in.createStringArray();
    this.messagePics = in.createStringArray();
    this.messageVoices = in.createStringArray();
  }

  /**
   * Framework hook that rebuilds an instance from a parcel and allocates arrays when a list of
   * this type is unparceled.
   */
  public static final Parcelable.Creator<CollectionInfo> CREATOR = new Parcelable.Creator<CollectionInfo>() {
    @Override
    public CollectionInfo createFromParcel(Parcel source) {
      return new CollectionInfo(source);
    }

    @Override
    public CollectionInfo[] newArray(int size) {
      return new CollectionInfo[size];
    }
  };
}
