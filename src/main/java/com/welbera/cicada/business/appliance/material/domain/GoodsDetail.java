package com.welbera.cicada.business.appliance.material.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 领用（使用、归还）单里的一种物品：名称、数量、金额（分）。Parcelable because it travels
 * inside ConsumableApplyInfo.
 */
public class GoodsDetail implements Parcelable {
    private String goodsName;
    private Double count;
    private Double totalMoney;//金额，单位分

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Double getCount() {
        return count;
    }

    public void setCount(Double count) {
        this.count = count;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);
        dest.writeValue(this.count);
        dest.writeValue(this.totalMoney);
    }

    public GoodsDetail() {
    }

    protected GoodsDetail(Parcel in) {
        this.goodsName = in.readString();
        this.count = (Double) in.readValue(Double.class.getClassLoader());
        this.totalMoney = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<GoodsDetail> CREATOR = new Parcelable.Creator<GoodsDetail>() {
        @Override
        public GoodsDetail createFromParcel(Parcel source) {
            return new GoodsDetail(source);
        }

        @Override
        public GoodsDetail[] newArray(int size) {
            return new GoodsDetail[size];
        }
    };
}
