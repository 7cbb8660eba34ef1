package com.welbera.cicada.business.myorder.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order of "我的订单". orderType tells the two kinds apart (see {@link OrderTypeEnum}): a VIP
 * order uses the item fields, tradeStatus (1 paid) and lastModDate; a pay-center order uses name,
 * price, paymentStatus (2 paid) and createDate, and its detail is a web page found by orderId and
 * schoolId. Parcelable because the list hands a VIP order to the detail screen.
 */
public class OrderInfo implements Parcelable {

    private String orderType;

    private String orderId;
    private String orderNum;
    private long schoolId;

    private String itemName;
    /**
     * 规格，shown before the item name, e.g. "12个月".
     */
    private String itemAttr;
    private String totalFee;

    private String name;
    private String price;

    /**
     * VIP order: 1 paid, anything else awaiting payment.
     */
    private int tradeStatus;
    /**
     * Pay-center order: 2 paid, anything else awaiting payment.
     */
    private int paymentStatus;
    /**
     * 0 WeChat, 1 Alipay.
     */
    private int payType;
    /**
     * Time of payment in milliseconds, as text.
     */
    private String payDate;

    private long createDate;
    private long lastModDate;

    public OrderInfo() {
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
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

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getLastModDate() {
        return lastModDate;
    }

    public void setLastModDate(long lastModDate) {
        this.lastModDate = lastModDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderType);
        dest.writeString(this.orderId);
        dest.writeString(this.orderNum);
        dest.writeLong(this.schoolId);
        dest.writeString(this.itemName);
        dest.writeString(this.itemAttr);
        dest.writeString(this.totalFee);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeInt(this.tradeStatus);
        dest.writeInt(this.paymentStatus);
        dest.writeInt(this.payType);
        dest.writeString(this.payDate);
        dest.writeLong(this.createDate);
        dest.writeLong(this.lastModDate);
    }

    protected OrderInfo(Parcel in) {
        this.orderType = in.readString();
        this.orderId = in.readString();
        this.orderNum = in.readString();
        this.schoolId = in.readLong();
        this.itemName = in.readString();
        this.itemAttr = in.readString();
        this.totalFee = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.tradeStatus = in.readInt();
        this.paymentStatus = in.readInt();
        this.payType = in.readInt();
        this.payDate = in.readString();
        this.createDate = in.readLong();
        this.lastModDate = in.readLong();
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
