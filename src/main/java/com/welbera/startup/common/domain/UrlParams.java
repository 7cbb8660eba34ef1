package com.welbera.startup.common.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a payment page asks to buy: the package, the child it is for and the item with its price.
 * Travels to the purchase screen as a Parcelable ("url_params"). Fields a page leaves out keep
 * their defaults: nothing chosen, quantity one.
 */
public class UrlParams implements Parcelable {
    private String packageType;
    private long childId;
    private long schoolId;
    private int productType;
    private int vipStatus;
    private int orderType;
    private int itemId;
    private int itemNum = 1;
    private int itemType;
    private String itemName;
    private String itemPrice;
    private String itemTotal;

    public UrlParams() {
    }

    protected UrlParams(Parcel in) {
        packageType = in.readString();
        childId = in.readLong();
        schoolId = in.readLong();
        productType = in.readInt();
        vipStatus = in.readInt();
        orderType = in.readInt();
        itemId = in.readInt();
        itemNum = in.readInt();
        itemType = in.readInt();
        itemName = in.readString();
        itemPrice = in.readString();
        itemTotal = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageType);
        dest.writeLong(childId);
        dest.writeLong(schoolId);
        dest.writeInt(productType);
        dest.writeInt(vipStatus);
        dest.writeInt(orderType);
        dest.writeInt(itemId);
        dest.writeInt(itemNum);
        dest.writeInt(itemType);
        dest.writeString(itemName);
        dest.writeString(itemPrice);
        dest.writeString(itemTotal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UrlParams> CREATOR = new Creator<UrlParams>() {
        @Override
        public UrlParams createFromParcel(Parcel in) {
            return new UrlParams(in);
        }

        @Override
        public UrlParams[] newArray(int size) {
            return new UrlParams[size];
        }
    };

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }
}
