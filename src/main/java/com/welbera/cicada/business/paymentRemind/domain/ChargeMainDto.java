/*
 * Holds one charge record (identifiers, names, several Long fields the field comments mark as
 * times, an amount, two status codes and a list of PlanChargeDetail lines) and carries it between
 * Android components as a Parcelable, while also declaring Serializable. writeToParcel emits the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order. Each boxed number, and payAccountName, is preceded by a presence byte so
 * that null survives the trip. The other strings rely on Parcel's own null handling. The remaining
 * methods are plain accessors with no checks.
 */
package com.welbera.cicada.business.paymentRemind.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ChargeMainDto implements Serializable, Parcelable {
    /**
     * 创建时间
     */
    private Long createDate;
    /**
     * 缴费流水号
     */
    private String chaChargeMainNum;
    /**
     * 学校ID
     */
    private Long schoolId;
    /**
     * 班级ID
     */
    private Long chaClassId;
    /**
     * 学生ID
     */
    private Long chaStuId;
    /**
     * 学校名称
     */
    private String schName;
    /**
     * 班级名称
     */
    private String chaClaName;
    /**
     * 学生姓名
     */
    private String chaStuName;
    /**
     * 缴费方式
     */
    private Long chaPayTypeId;
    /**
     * 修改缴费计划ID
     */
    private Long chaChangePlanId;
    /**
     * 开放缴费时间
     */
    private Long chaChargeDate;
    /**
     * 缴费截止时间
     */
    private Long chaEffectDate;
    /**
     * 开始滞纳金日期
     */
    private Long chaAlarmDate;
    /**
     * 缴费日期
     */
    private Long finanicalPostDate;
    /**
     * 经办人
     */
    private Long chaHandleId;
    /**
     * 缴费金额
     */
    private Long chaMoney;
    /**
     * 是否撤销
     */
    private Integer chaCancelStatus;
    /**
     * 支付状态
     */
    private Integer plaPayStatus;
    /**
     * 收款账户名称
     */
    private String payAccountName;

    /**
     * Detail lines of this charge. They are written with writeTypedList and rebuilt through
     * PlanChargeDetail.CREATOR, so the element type must stay a Parcelable with a CREATOR.
     */
    private List<PlanChargeDetail> chargeDetailJoin;


    /**
     * Rebuilds an instance from a Parcel positioned at data that writeToParcel wrote. Every read
     * must match the writer's type and order; otherwise each later field is read from the wrong
     * bytes.
     */
    protected ChargeMainDto(Parcel in) {
        // A presence byte of 0 means the writer had null and no long follows; any other byte means
        // a long follows. For example, createDate 5 arrives as byte 1 then long 5, while null
        // arrives as a lone byte 0 and the next read is already chaChargeMainNum.
        if (in.readByte() == 0) {
            createDate = null;
        } else {
            createDate = in.readLong();
        }
        // No presence byte is read here, because readString gives back null when writeString was
        // given null.
        chaChargeMainNum = in.readString();
        if (in.readByte() == 0) {
            schoolId = null;
        } else {
            schoolId = in.readLong();
        }
        if (in.readByte() == 0) {
            chaClassId = null;
        } else {
            chaClassId = in.readLong();
        }
        if (in.readByte() == 0) {
            chaStuId = null;
        } else {
            chaStuId = in.readLong();
        }
        schName = in.readString();
        chaClaName = in.readString();
        chaStuName = in.readString();
        if (in.readByte() == 0) {
            chaPayTypeId = null;
        } else {
            chaPayTypeId = in.readLong();
        }
        if (in.readByte() == 0) {
            chaChangePlanId = null;
        } else {
            chaChangePlanId = in.readLong();
        }
        if (in.readByte() == 0) {
            chaChargeDate = null;
        } else {
            chaChargeDate = in.readLong();
        }
        if (in.readByte() == 0) {
            chaEffectDate = null;
        } else {
            chaEffectDate = in.readLong();
        }
        if (in.readByte() == 0) {
            chaAlarmDate = null;
        } else {
            chaAlarmDate = in.readLong();
        }
        if (in.readByte() == 0) {
            finanicalPostDate = null;
        } else {
            finanicalPostDate = in.readLong();
        }
        if (in.readByte() == 0) {
            chaHandleId = null;
        } else {
            chaHandleId = in.readLong();
        }
        if (in.readByte() == 0) {
            chaMoney = null;
        } else {
            chaMoney = in.readLong();
        }
        // The two status codes are read with readInt to match writeInt on the writing side;
        // reading a long here would misalign everything after it.
        if (in.readByte() == 0) {
            chaCancelStatus = null;
        } else {
            chaCancelStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            plaPayStatus = null;
        } else {
            plaPayStatus = in.readInt();
        }
        // payAccountName carries a presence byte even though it is a string, so this read must
        // stay paired with the flag written for it.
        if (in.readByte() == 0) {
            payAccountName = null;
        } else {
            payAccountName = in.readString();
        }
        // The list is read last, matching writeTypedList at the end of writeToParcel. A null list
        // written there comes back as null, and an empty list comes back as an empty ArrayList.
        chargeDetailJoin = in.createTypedArrayList(PlanChargeDetail.CREATOR);
    }

    /**
     * Parcel and Intent code use this to rebuild instances; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<ChargeMainDto> CREATOR = new Creator<ChargeMainDto>() {
        @Override
        public ChargeMainDto createFromParcel(Parcel in) {
            return new ChargeMainDto(in);
        }

        @Override
        public ChargeMainDto[] newArray(int size) {
            return new ChargeMainDto[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them, so adding, removing
     * or reordering a field needs the same change in both places. The flags argument is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the presence byte first and the value only when it is non-null, so the reader can
        // tell null apart from any number, 0 included.
        if (createDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(createDate);
        }
        // Strings go straight to writeString with no presence byte, mirroring the plain readString
        // calls in the constructor.
        dest.writeString(chaChargeMainNum);
        if (schoolId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(schoolId);
        }
        if (chaClassId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chaClassId);
        }
        if (chaStuId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chaStuId);
        }
        dest.writeString(schName);
        dest.writeString(chaClaName);
        dest.writeString(chaStuName);
        if (chaPayTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chaPayTypeId);
        }
        if (chaChangePlanId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chaChangePlanId);
        }
        if (chaChargeDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chaChargeDate);
        }
        if (chaEffectDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chaEffectDate);
        }
        if (chaAlarmDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chaAlarmDate);
        }
        if (finanicalPostDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(finanicalPostDate);
        }
        if (chaHandleId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chaHandleId);
        }
        if (chaMoney == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chaMoney);
        }
        // Integer fields are written with writeInt after their presence byte, and the reader uses
        // readInt for them.
        if (chaCancelStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(chaCancelStatus);
        }
        if (plaPayStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(plaPayStatus);
        }
        if (payAccountName == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(payAccountName);
        }
        // The list goes last; writeTypedList writes each element through that PlanChargeDetail's
        // own writeToParcel.
        dest.writeTypedList(chargeDetailJoin);
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getChaChargeMainNum() {
        return chaChargeMainNum;
    }

    public void setChaChargeMainNum(String chaChargeMainNum) {
        this.chaChargeMainNum = chaChargeMainNum;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Long getChaClassId() {
        return chaClassId;
    }

    public void setChaClassId(Long chaClassId) {
        this.chaClassId = chaClassId;
    }

    public Long getChaStuId() {
        return chaStuId;
    }

    public void setChaStuId(Long chaStuId) {
        this.chaStuId = chaStuId;
    }

    public String getSchName() {
        return schName;
    }

    public void setSchName(String schName) {
        this.schName = schName;
    }

    public String getChaClaName() {
        return chaClaName;
    }

    public void setChaClaName(String chaClaName) {
        this.chaClaName = chaClaName;
    }

    public String getChaStuName() {
        return chaStuName;
    }

    public void setChaStuName(String chaStuName) {
        this.chaStuName = chaStuName;
    }

    public Long getChaPayTypeId() {
        return chaPayTypeId;
    }

    public void setChaPayTypeId(Long chaPayTypeId) {
        this.chaPayTypeId = chaPayTypeId;
    }

    public Long getChaChangePlanId() {
        return chaChangePlanId;
    }

    public void setChaChangePlanId(Long chaChangePlanId) {
        this.chaChangePlanId = chaChangePlanId;
    }

    public Long getChaChargeDate() {
        return chaChargeDate;
    }

    public void setChaChargeDate(Long chaChargeDate) {
        this.chaChargeDate = chaChargeDate;
    }

    public Long getChaEffectDate() {
        return chaEffectDate;
    }

    public void setChaEffectDate(Long chaEffectDate) {
        this.chaEffectDate = chaEffectDate;
    }

    public Long getChaAlarmDate() {
        return chaAlarmDate;
    }

    public void setChaAlarmDate(Long chaAlarmDate) {
        this.chaAlarmDate = chaAlarmDate;
    }

    public Long getFinanicalPostDate() {
        return finanicalPostDate;
    }

    public void setFinanicalPostDate(Long finanicalPostDate) {
        this.finanicalPostDate = finanicalPostDate;
    }

    public Long getChaHandleId() {
        return chaHandleId;
    }

    public void setChaHandleId(Long chaHandleId) {
        this.chaHandleId = chaHandleId;
    }

    public Long getChaMoney() {
        return chaMoney;
    }

    public void setChaMoney(Long chaMoney) {
        this.chaMoney = chaMoney;
    }

    public Integer getChaCancelStatus() {
        return chaCancelStatus;
    }

    public void setChaCancelStatus(Integer chaCancelStatus) {
        this.chaCancelStatus = chaCancelStatus;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it shows up in this
     * object.
     */
    public List<PlanChargeDetail> getChargeDetailJoin() {
        return chargeDetailJoin;
    }

    public void setChargeDetailJoin(List<PlanChargeDetail> chargeDetailJoin) {
        this.chargeDetailJoin = chargeDetailJoin;
    }

    public Integer getPlaPayStatus() {
        return plaPayStatus;
    }

    public void setPlaPayStatus(Integer plaPayStatus) {
        this.plaPayStatus = plaPayStatus;
    }

    public String getPayAccountName() {
        return payAccountName;
    }

    public void setPayAccountName(String payAccountName) {
        this.payAccountName = payAccountName;
    }
}
