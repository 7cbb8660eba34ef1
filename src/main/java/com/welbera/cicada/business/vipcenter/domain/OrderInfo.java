package com.welbera.cicada.business.vipcenter.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order the server places for a VIP package, shown on the payment screen before paying.
 * Prices come as display text. Parcelable because the purchase screen hands it to the payment
 * screen.
 */
public class OrderInfo implements Parcelable {

    private String orderNum;
    private String itemName;
    /**
     * 规格, e.g. "12个月".
     */
    private String itemAttr;
    private String itemPrice;
    private int itemNum;
    private String discount;
    private String totalFee;
    /**
     * 赠送的内容; empty when nothing is given with the package.
     */
    private String present;
    /**
     * 0 when the order is paid for; any other value when it is exchanged without payment.
     */
    private int isExchange;

    public OrderInfo() {
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemAttr() {
        return itemAttr;
    }

    public void setItemAttr(String itemAttr) {
        this.itemAttr = itemAttr;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNum);
        dest.writeString(this.itemName);
        dest.writeString(this.itemAttr);
        dest.writeString(this.itemPrice);
        dest.writeInt(this.itemNum);
        dest.writeString(this.discount);
        dest.writeString(this.totalFee);
        dest.writeString(this.present);
        dest.writeInt(this.isExchange);
    }

    protected OrderInfo(Parcel in) {
        this.orderNum = in.readString();
        this.itemName = in.readString();
        this.itemAttr = in.readString();
        this.itemPrice = in.readString();
        this.itemNum = in.readInt();
        this.discount = in.readString();
        this.totalFee = in.readString();
        this.present = in.readString();
        this.isExchange = in.readInt();
    }

    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
