/*
 * Holds one goods entry: goodsId, goodsName, code, unit and picture, plus eight Double figures.
 * The figures form four pairs under the prefixes qc, qm, rk and ck, each with a je and an sl
 * member. The class has no logic and is neither Parcelable nor Serializable, so it cannot go into
 * a Bundle or Intent as it stands.
 */
package com.welbera.cicada.business.appliance.material.domain;

public class IncomeOutInventoryInfo {
  /**
   * All eight figures are boxed Doubles, so a missing value stays null; using one in arithmetic
   * without a null check throws NullPointerException.
   */
  private Double ckje;
  private Double cksl;
  private String code;
  private Long goodsId;
  private String goodsName;
  private Double qcje;
  private Double qcsl;
  private Double qmje;
  private Double qmsl;
  private Double rkje;
  private Double rksl;
  private String unit;
  /**
   * picture is a plain String; nothing here checks its format.
   */
  private String picture;

  public Double getCkje() {
    return ckje;
  }

  public void setCkje(Double ckje) {
    this.ckje = ckje;
  }

  public Double getCksl() {
    return cksl;
  }

  public void setCksl(Double cksl) {
    this.cksl = cksl;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public Long getGoodsId() {
    return goodsId;
  }

  public void setGoodsId(Long goodsId) {
    this.goodsId = goodsId;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public Double getQcje() {
    return qcje;
  }

  public void setQcje(Double qcje) {
    this.qcje = qcje;
  }

  public Double getQcsl() {
    return qcsl;
  }

  public void setQcsl(Double qcsl) {
    this.qcsl = qcsl;
  }

  public Double getQmje() {
    return qmje;
  }

  public void setQmje(Double qmje) {
    this.qmje = qmje;
  }

  public Double getQmsl() {
    return qmsl;
  }

  public void setQmsl(Double qmsl) {
    this.qmsl = qmsl;
  }

  public Double getRkje() {
    return rkje;
  }

  public void setRkje(Double rkje) {
    this.rkje = rkje;
  }

  public Double getRksl() {
    return rksl;
  }

  public void setRksl(Double rksl) {
    this.rksl = rksl;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public String getPicture() {
    return picture;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }
}
