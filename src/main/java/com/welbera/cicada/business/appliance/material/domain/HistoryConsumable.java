package com.welbera.cicada.business.appliance.material.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申领单（使用申请）里的一种物品。price is in fen (1/100 yuan); the form edits price, count and
 * des in place and sends the rows as "goods". expand is the row's folded state on screen and is
 * not parceled.
 */
public class HistoryConsumable implements Parcelable {
    private Long goodsId;
    private String name;
    private String code;
    private String spec;//规格
    private String unit;//单位
    private String des;//备注
    private Double price;//单价，单位分
    private Double count;//数量
    private boolean expand;

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getCount() {
        return count;
    }

    public void setCount(Double count) {
        this.count = count;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.goodsId);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.spec);
        dest.writeString(this.unit);
        dest.writeString(this.des);
        dest.writeValue(this.price);
        dest.writeValue(this.count);
    }

    public HistoryConsumable() {
    }

    protected HistoryConsumable(Parcel in) {
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.code = in.readString();
        this.spec = in.readString();
        this.unit = in.readString();
        this.des = in.readString();
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.count = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<HistoryConsumable> CREATOR = new Parcelable.Creator<HistoryConsumable>() {
        @Override
        public HistoryConsumable createFromParcel(Parcel source) {
            return new HistoryConsumable(source);
        }

        @Override
        public HistoryConsumable[] newArray(int size) {
            return new HistoryConsumable[size];
        }
    };
}
