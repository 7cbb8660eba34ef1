/*
 * Holds one consumable purchase request. It carries applicant and poster ids and names, a business
 * company, department, class, code and current auditor name, several Long status codes, two Long
 * time fields, a total price and a list of HistoryConsumable entries. All fields are boxed or
 * String, so any of them can be null. The Parcelable methods move the object between Android
 * components. The getters follow their own order, but writeToParcel and the Parcel constructor
 * both follow the field declaration order exactly, with the list last.
 */
package com.welbera.cicada.business.appliance.material.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConsumableApplyPurchaseInfo implements Parcelable {
  /**
   * applyType is a Long here, so comparing it with an int literal unboxes it, and a null applyType
   * then throws NullPointerException.
   */
  private Long applyType;
  private Long applyUser;
  private String applyUserName;
  /**
   * auditorStatus, reqStatus, cancelStatus and status are separate raw Long codes; no constants or
   * checks here say which values are valid.
   */
  private Long auditorStatus;
  private String businessCompany;
  private Long businessCompanyId;
  private Long departmentId;
  private String departmentName;
  private String des;
  private String classId;
  private String className;
  private String code;
  private String currentAuditName;
  private Long id;
  /**
   * createDate and postTime are plain Long values with no unit or time zone applied here.
   */
  private Long createDate;
  private Long postTime;
  private Long postUser;
  private String postUserName;
  private Long reqStatus;
  private Long cancelStatus;
  private Long schoolId;
  private Long status;
  /**
   * totalPrice is a Double, so amounts carry binary floating-point rounding; for example, 0.1 plus
   * 0.2 gives 0.30000000000000004.
   */
  private Double totalPrice;
  /**
   * May be null after unparcelling if it was null when written.
   */
  private List<HistoryConsumable> reqGoodsHistoryList;

  /**
   * Getters and setters pass values through unchanged, with no null checks or defaults.
   */
  public Long getApplyType() {
    return applyType;
  }

  public void setApplyType(Long applyType) {
    this.applyType = applyType;
  }

  public Long getApplyUser() {
    return applyUser;
  }

  public void setApplyUser(Long applyUser) {
    this.applyUser = applyUser;
  }

  public String getApplyUserName() {
    return applyUserName;
  }

  public void setApplyUserName(String applyUserName) {
    this.applyUserName = applyUserName;
  }

  public Long getAuditorStatus() {
    return auditorStatus;
  }

  public void setAuditorStatus(Long auditorStatus) {
    this.auditorStatus = auditorStatus;
  }

  public String getBusinessCompany() {
    return businessCompany;
  }

  public void setBusinessCompany(String businessCompany) {
    this.businessCompany = businessCompany;
  }

  public Long getBusinessCompanyId() {
    return businessCompanyId;
  }

  public void setBusinessCompanyId(Long businessCompanyId) {
    this.businessCompanyId = businessCompanyId;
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

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCurrentAuditName() {
    return currentAuditName;
  }

  public void setCurrentAuditName(String currentAuditName) {
    this.currentAuditName = currentAuditName;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Long getPostTime() {
    return postTime;
  }

  public void setPostTime(Long postTime) {
    this.postTime = postTime;
  }

  public Long getPostUser() {
    return postUser;
  }

  public void setPostUser(Long postUser) {
    this.postUser = postUser;
  }

  public String getPostUserName() {
    return postUserName;
  }

  public void setPostUserName(String postUserName) {
    this.postUserName = postUserName;
  }

  public Long getReqStatus() {
    return reqStatus;
  }

  public void setReqStatus(Long reqStatus) {
    this.reqStatus = reqStatus;
  }

  public Long getCancelStatus() {
    return cancelStatus;
  }

  public void setCancelStatus(Long cancelStatus) {
    this.cancelStatus = cancelStatus;
  }

  public Long getSchoolId() {
    return schoolId;
  }

  public void setSchoolId(Long schoolId) {
    this.schoolId = schoolId;
  }

  public Long getStatus() {
    return status;
  }

  public void setStatus(Long status) {
    this.status = status;
  }

  public Double getTotalPrice() {
    return totalPrice;
  }

  public void setTotalPrice(Double totalPrice) {
    this.totalPrice = totalPrice;
  }

  public Long getDepartmentId() {
    return departmentId;
  }

  public void setDepartmentId(Long departmentId) {
    this.departmentId = departmentId;
  }

  public String getDepartmentName() {
    return departmentName;
  }

  public void setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
  }

  public String getDes() {
    return des;
  }

  public void setDes(String des) {
    this.des = des;
  }

  public List<HistoryConsumable> getReqGoodsHistoryList() {
    return reqGoodsHistoryList;
  }

  public void setReqGoodsHistoryList(List<HistoryConsumable> reqGoodsHistoryList) {
    this.reqGoodsHistoryList = reqGoodsHistoryList;
  }

  public Long getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Long createDate) {
    this.createDate = createDate;
  }

  @Override
  public int describeContents() {
    // Zero: no file descriptors among the written fields.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each boxed value with its type, so a null id is read back as null and a 42L
    // id as Long 42, never as 0.
    dest.writeValue(this.applyType);
    dest.writeValue(this.applyUser);
    dest.writeString(this.applyUserName);
    dest.writeValue(this.auditorStatus);
    dest.writeString(this.businessCompany);
    dest.writeValue(this.businessCompanyId);
    dest.writeValue(this.departmentId);
    dest.writeString(this.departmentName);
    dest.writeString(this.des);
    dest.writeString(this.classId);
    dest.writeString(this.className);
    dest.writeString(this.code);
    dest.writeString(this.currentAuditName);
    dest.writeValue(this.id);
    dest.writeValue(this.createDate);
    dest.writeValue(this.postTime);
    dest.writeValue(this.postUser);
    dest.writeString(this.postUserName);
    dest.writeValue(this.reqStatus);
    dest.writeValue(this.cancelStatus);
    dest.writeValue(this.schoolId);
    dest.writeValue(this.status);
    dest.writeValue(this.totalPrice);
    // A null list is written as length -1 and restored as null; an empty list comes back as an
    // empty ArrayList.
    dest.writeTypedList(this.reqGoodsHistoryList);
  }

  /**
   * For building an instance field by field with the setters.
   */
  public ConsumableApplyPurchaseInfo() {
  }

  /**
   * Must mirror writeToParcel line for line. Adding a field means inserting it at the same
   * position on both sides; otherwise every later read shifts and yields wrong values or a
   * ClassCastException.
   */
  protected ConsumableApplyPurchaseInfo(Parcel in) {
    this.applyType = (Long) in.readValue(Long.class.getClassLoader());
    this.applyUser = (Long) in.readValue(Long.class.getClassLoader());
    this.applyUserName = in.readString();
    this.auditorStatus = (Long) in.readValue(Long.class.getClassLoader());
    this.businessCompany = in.readString();
    this.businessCompanyId = (Long) in.readValue(Long.class.getClassLoader());
    this.departmentId = (Long) in.readValue(Long.class.getClassLoader());
    this.departmentName = in.readString();
    this.des = in.readString();
    this.classId = in.readString();
    this.className = in.readString();
    this.code = in.readString();
    this.currentAuditName = in.readString();
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.createDate = (Long) in.readValue(Long.class.getClassLoader());
    this.postTime = (Long) in.readValue(Long.class.getClassLoader());
    this.postUser = (Long) in.readValue(Long.class.getClassLoader());
    this.postUserName = in.readString();
    this.reqStatus = (Long) in.readValue(Long.class.getClassLoader());
    this.cancelStatus = (Long) in.readValue(Long.class.getClassLoader());
    this.schoolId = (Long) in.readValue(Long.class.getClassLoader());
    this.status = (Long) in.readValue(Long.class.getClassLoader());
    this.totalPrice = (Double) in.readValue(Double.class.getClassLoader());
    // HistoryConsumable.CREATOR rebuilds each entry, so that class has to keep its own parcel
    // order consistent too.
    this.reqGoodsHistoryList = in.createTypedArrayList(HistoryConsumable.CREATOR);
  }

  /**
   * Looked up by the exact name CREATOR when the framework unparcels this type.
   */
  public static final Parcelable.Creator<ConsumableApplyPurchaseInfo> CREATOR = new Parcelable.Creator<ConsumableApplyPurchaseInfo>() {
    @Override
    public ConsumableApplyPurchaseInfo createFromParcel(Parcel source) {
      return new ConsumableApplyPurchaseInfo(source);
    }

    @Override
    public ConsumableApplyPurchaseInfo[] newArray(int size) {
      // Sized empty array that callers such as Parcel fill in.
      return new ConsumableApplyPurchaseInfo[size];
    }
  };
}
