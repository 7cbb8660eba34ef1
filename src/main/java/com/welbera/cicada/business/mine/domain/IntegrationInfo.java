/*
 * Holds today's and total credit plus a list of credit detail entries. objectFromData parses it
 * from JSON through Gson, and it is passed between components as a Parcelable. writeToParcel
 * writes todayCredit, then totalCredit, then the list, and the Parcel constructor reads the same
 * three back in that order.
 */
package com.welbera.cicada.business.mine.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class IntegrationInfo implements Parcelable {

  private long todayCredit;
  private long totalCredit;
  private List<CreditDetailsBean> creditDetails;

  /**
   * Default Gson maps JSON keys to field names and builds each creditDetails element as a
   * CreditDetailsBean from the field's generic type.
   */
  public static IntegrationInfo objectFromData(String str) {

    return new Gson().fromJson(str, IntegrationInfo.class);
  }

  public long getTodayCredit() {
    return todayCredit;
  }

  public void setTodayCredit(long todayCredit) {
    this.todayCredit = todayCredit;
  }

  public long getTotalCredit() {
    return totalCredit;
  }

  public void setTotalCredit(long totalCredit) {
    this.totalCredit = totalCredit;
  }

  public List<CreditDetailsBean> getCreditDetails() {
    return creditDetails;
  }

  public void setCreditDetails(List<CreditDetailsBean> creditDetails) {
    this.creditDetails = creditDetails;
  }

  public IntegrationInfo() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.todayCredit);
    dest.writeLong(this.totalCredit);
    // Writes the list size, then each item's own parcel form. A null list is written as -1 and
    // comes back as null.
    dest.writeTypedList(this.creditDetails);
  }

  protected IntegrationInfo(Parcel in) {
    this.todayCredit = in.readLong();
    this.totalCredit = in.readLong();
    // The list items are rebuilt through CreditDetailsBean.CREATOR, so that class must read its
    // fields in the order it writes them.
    this.creditDetails = in.createTypedArrayList(CreditDetailsBean.CREATOR);
  }

  public static final Creator<IntegrationInfo> CREATOR = new Creator<IntegrationInfo>() {
    @Override
    public IntegrationInfo createFromParcel(Parcel source) {
      return new IntegrationInfo(source);
    }

    @Override
    public IntegrationInfo[] newArray(int size) {
      return new IntegrationInfo[size];
    }
  };
}
