/*
 * Carries a card number, a teacher-card flag, a school id and a child id between screens as an
 * Android Parcelable. writeToParcel writes the flag as one byte, then schoolId, childId and
 * cardNumber. The Parcel constructor reads them back in that same order. A field added or moved in
 * one of the two must be matched in the other, or every later value is read into the wrong field.
 */
package com.welbera.cicada.business.pickupassistant.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑卡界面绑定和提示绑定的传递实体
 */
public class BindCardTransferData implements Parcelable {

    /**
     * Parcelled last with writeString, which also carries a null value.
     */
    private String cardNumber;

    private boolean bindTeacherCard;

    private long schoolId;

    private long childId;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public boolean isBindTeacherCard() {
        return bindTeacherCard;
    }

    public void setBindTeacherCard(boolean bindTeacherCard) {
        this.bindTeacherCard = bindTeacherCard;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte: 1 for true, 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.bindTeacherCard ? (byte) 1 : (byte) 0);
        dest.writeLong(this.schoolId);
        dest.writeLong(this.childId);
        dest.writeString(this.cardNumber);
    }

    public BindCardTransferData() {
    }

    /**
     * Used only by CREATOR, and reads the fields in exactly the order writeToParcel writes them.
     */
    protected BindCardTransferData(Parcel in) {
        this.bindTeacherCard = in.readByte() != 0;
        this.schoolId = in.readLong();
        this.childId = in.readLong();
        this.cardNumber = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an array of the requested size, with every slot null.
     */
    public static final Creator<BindCardTransferData> CREATOR = new Creator<BindCardTransferData>() {
        @Override
        public BindCardTransferData createFromParcel(Parcel source) {
            return new BindCardTransferData(source);
        }

        @Override
        public BindCardTransferData[] newArray(int size) {
            return new BindCardTransferData[size];
        }
    };
}
