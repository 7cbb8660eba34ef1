package com.welbera.cicada.business.appliance.material.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一件物品（易耗品或固定资产），也用作库存统计的一行。price is in fen (1/100 yuan);
 * validityDate is in milliseconds. checked is the selection on the pick screens.
 * <p>
 * Two items are equal when they have the same non-null id, so a selection list does not take the
 * same goods twice when the copies come from different pages or screens.
 */
public class MaterialItem implements Parcelable {
    private Long id;
    private String name;
    private String code;//编号
    private String spec;//规格
    private String unit;//单位
    private String des;//备注
    private String picture;
    private Long catalogCode;//分类
    private Long validityDate;//有效期
    private Double price;//单价，单位分
    private Double stockCount;//库存数量
    private Double useCount;//使用中数量
    private boolean checked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Long getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(Long catalogCode) {
        this.catalogCode = catalogCode;
    }

    public Long getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(Long validityDate) {
        this.validityDate = validityDate;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getStockCount() {
        return stockCount;
    }

    public void setStockCount(Double stockCount) {
        this.stockCount = stockCount;
    }

    public Double getUseCount() {
        return useCount;
    }

    public void setUseCount(Double useCount) {
        this.useCount = useCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MaterialItem)) {
            return false;
        }
        MaterialItem other = (MaterialItem) o;
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.spec);
        dest.writeString(this.unit);
        dest.writeString(this.des);
        dest.writeString(this.picture);
        dest.writeValue(this.catalogCode);
        dest.writeValue(this.validityDate);
        dest.writeValue(this.price);
        dest.writeValue(this.stockCount);
        dest.writeValue(this.useCount);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public MaterialItem() {
    }

    protected MaterialItem(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.code = in.readString();
        this.spec = in.readString();
        this.unit = in.readString();
        this.des = in.readString();
        this.picture = in.readString();
        this.catalogCode = (Long) in.readValue(Long.class.getClassLoader());
        this.validityDate = (Long) in.readValue(Long.class.getClassLoader());
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.stockCount = (Double) in.readValue(Double.class.getClassLoader());
        this.useCount = (Double) in.readValue(Double.class.getClassLoader());
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MaterialItem> CREATOR = new Parcelable.Creator<MaterialItem>() {
        @Override
        public MaterialItem createFromParcel(Parcel source) {
            return new MaterialItem(source);
        }

        @Override
        public MaterialItem[] newArray(int size) {
            return new MaterialItem[size];
        }
    };
}
