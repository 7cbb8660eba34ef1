/*
 * Pairs a wareHouseName with a boxed Double count; nothing checks them, so count may be null,
 * fractional or negative.
 */
package com.welbera.cicada.business.appliance.material.domain;

public class WareHouse {
  private Double count;
  private String wareHouseName;

  public Double getCount() {
    return count;
  }

  public void setCount(Double count) {
    this.count = count;
  }

  public String getWareHouseName() {
    return wareHouseName;
  }

  public void setWareHouseName(String wareHouseName) {
    this.wareHouseName = wareHouseName;
  }
}
