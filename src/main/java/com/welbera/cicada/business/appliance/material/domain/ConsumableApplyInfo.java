/*
 * Holds one consumable application: the poster's id, name and header, class and department ids and
 * names, a total amount and three GoodsDetail lists, plus a parallel group of back fields. Every
 * scalar is a boxed type or String, so any of them can be null. The Parcelable pair below carries
 * the object between Android components. writeToParcel and the Parcel constructor must use exactly
 * the same order, and that order is not the declaration order: all three lists go last.
 */
package com.welbera.cicada.business.appliance.material.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConsumableApplyInfo implements Parcelable {
  private Integer applyType;
  private String classId;
  private String className;
  private Long departmentId;
  private String departmentName;
  private String goodsNames;
  private Long postUser;
  private String postUserHeader;
  private String postUserName;
  private Double totalMoney;
  private List<GoodsDetail> goodsDetails;
  /**
   * The back and use groups mirror the main goodsNames and goodsDetails pair; nothing here keeps
   * their counts or totals consistent with their lists.
   */
  private Double backTotalMoney;
  private Integer backCount;
  private String backGoodsNames;
  private String useGoodsNames;
  private List<GoodsDetail> useGoodsDetails;
  private List<GoodsDetail> backGoodsDetails;

  public Integer getApplyType() {
    return applyType;
  }

  public void setApplyType(Integer applyType) {
    this.applyType = applyType;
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

  public String getGoodsNames() {
    return goodsNames;
  }

  public void setGoodsNames(String goodsNames) {
    this.goodsNames = goodsNames;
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

  public Double getTotalMoney() {
    return totalMoney;
  }

  public void setTotalMoney(Double totalMoney) {
    this.totalMoney = totalMoney;
  }

  public List<GoodsDetail> getGoodsDetails() {
    return goodsDetails;
  }

  public void setGoodsDetails(List<GoodsDetail> goodsDetails) {
    this.goodsDetails = goodsDetails;
  }

  public String getPostUserHeader() {
    return postUserHeader;
  }

  public void setPostUserHeader(String postUserHeader) {
    this.postUserHeader = postUserHeader;
  }

  public Double getBackTotalMoney() {
    return backTotalMoney;
  }

  public void setBackTotalMoney(Double backTotalMoney) {
    this.backTotalMoney = backTotalMoney;
  }

  public Integer getBackCount() {
    return backCount;
  }

  public void setBackCount(Integer backCount) {
    this.backCount = backCount;
  }

  public String getBackGoodsNames() {
    return backGoodsNames;
  }

  public void setBackGoodsNames(String backGoodsNames) {
    this.backGoodsNames = backGoodsNames;
  }

  public String getUseGoodsNames() {
    return useGoodsNames;
  }

  public void setUseGoodsNames(String useGoodsNames) {
    this.useGoodsNames = useGoodsNames;
  }

  public List<GoodsDetail> getUseGoodsDetails() {
    return useGoodsDetails;
  }

  public void setUseGoodsDetails(List<GoodsDetail> useGoodsDetails) {
    this.useGoodsDetails = useGoodsDetails;
  }

  public List<GoodsDetail> getBackGoodsDetails() {
    return backGoodsDetails;
  }

  public void setBackGoodsDetails(List<GoodsDetail> backGoodsDetails) {
    this.backGoodsDetails = backGoodsDetails;
  }

  @Override
  public int describeContents() {
    // Zero declares no file descriptors in the written content.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue writes a type tag before each boxed value, so a null field survives the round
    // trip and readValue can restore the right type.
    dest.writeValue(this.applyType);
    dest.writeString(this.classId);
    dest.writeString(this.className);
    dest.writeValue(this.departmentId);
    dest.writeString(this.departmentName);
    dest.writeString(this.goodsNames);
    dest.writeValue(this.postUser);
    dest.writeString(this.postUserHeader);
    dest.writeString(this.postUserName);
    dest.writeValue(this.totalMoney);
    dest.writeValue(this.backTotalMoney);
    dest.writeValue(this.backCount);
    dest.writeString(this.backGoodsNames);
    dest.writeString(this.useGoodsNames);
    // Lists are written after all scalars; writeTypedList records a null list as length -1, which
    // createTypedArrayList turns back into null.
    dest.writeTypedList(this.goodsDetails);
    dest.writeTypedList(this.useGoodsDetails);
    dest.writeTypedList(this.backGoodsDetails);
  }

  /**
   * Used when building an instance with setters rather than from a parcel.
   */
  public ConsumableApplyInfo() {
  }

  /**
   * Reads in exactly the order writeToParcel wrote. For example, moving backCount ahead of
   * totalMoney in writeToParcel alone would hand an Integer to the Double cast below and throw
   * ClassCastException.
   */
  protected ConsumableApplyInfo(Parcel in) {
    this.applyType = (Integer) in.readValue(Integer.class.getClassLoader());
    this.classId = in.readString();
    this.className = in.readString();
    this.departmentId = (Long) in.readValue(Long.class.getClassLoader());
    this.departmentName = in.readString();
    this.goodsNames = in.readString();
    this.postUser = (Long) in.readValue(Long.class.getClassLoader());
    this.postUserHeader = in.readString();
    this.postUserName = in.readString();
    this.totalMoney = (Double) in.readValue(Double.class.getClassLoader());
    this.backTotalMoney = (Double) in.readValue(Double.class.getClassLoader());
    this.backCount = (Integer) in.readValue(Integer.class.getClassLoader());
    this.backGoodsNames = in.readString();
    this.useGoodsNames = in.readString();
    // GoodsDetail.CREATOR rebuilds each element, so GoodsDetail has to write and read its own
    // fields in a matching order as well.
    this.goodsDetails = in.createTypedArrayList(GoodsDetail.CREATOR);
    this.useGoodsDetails = in.createTypedArrayList(GoodsDetail.CREATOR);
    this.backGoodsDetails = in.createTypedArrayList(GoodsDetail.CREATOR);
  }

  /**
   * Android finds this field by the exact name CREATOR when unparcelling, so it must stay public
   * static final.
   */
  public static final Parcelable.Creator<ConsumableApplyInfo> CREATOR = new Parcelable.Creator<ConsumableApplyInfo>() {
    @Override
    public ConsumableApplyInfo createFromParcel(Parcel source) {
      return new ConsumableApplyInfo(source);
    }

    @Override
    public ConsumableApplyInfo[] newArray(int size) {
      // Creates an empty array of the given size for the framework to fill.
      return new ConsumableApplyInfo[size];
    }
  };
}
