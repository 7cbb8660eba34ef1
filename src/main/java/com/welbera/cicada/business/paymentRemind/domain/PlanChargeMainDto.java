/*
 * Holds one charge order with its school, class and student ids and names, several dates, an
 * amount, a status, labels and a list of PlanChargeDetail lines. It moves between Android
 * components as a Parcel or through Java serialization. Every nullable number is parceled as a
 * presence byte, followed by its value only when the value is present; strings go straight through
 * writeString. The Parcel constructor, reached through CREATOR, must read the same sequence that
 * writeToParcel writes, ending with the detail list, or every later field is read from the wrong
 * bytes.
 */
package com.welbera.cicada.business.paymentRemind.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PlanChargeMainDto implements Serializable,Parcelable{

    /**
     * Every numeric field is a boxed Long or Integer and may be null, which is why each one gets
     * its own presence byte in the parcel.
     */
    private Long id;
    private String plaChargeMainNum;//订单号
    private Long schoolId;//学校id
    private Long chaClassId;//班级id
    private Long chaStuId;//学生id
    private String schName;//学校名称
    private String chaClaName;//班级名称
    private String chaStuName;//幼儿名称
    private Long chaPayTypeId;//所缴费项分类id
    private Long chaChangePlanId;//变更单id，明细时返回变更单缴费项记录
    private Long plaChargeDate;//出纳登录日期(缴费项，缴费日期)
    private Long chaEffectDate;//生效日期（缴费项，有效日期）
    private Long chaAlarmDate;//提醒时间
    /**
     * A Long, unlike the Double amount in PlanChargeDetail, so totals here carry no fractional
     * part.
     */
    private Long chaMoney;//金额(芬）或缴费项总金额
    private Integer plaPayStatus;//订单类型；1，缴费项；2，变更单
    private Long finanicalPostDate;//财务过账日期
    private String plaChargeMainName;
    private String authValue;
    private String payAccountName;
    /**
     * Rebuilt from the parcel by createTypedArrayList, which recreates each element through
     * PlanChargeDetail.CREATOR.
     */
    private List<PlanChargeDetail> planChargeDetailJoin;


    /**
     * This is the only constructor declared, and Java generates no no-argument constructor once
     * one exists, so outside this package and its subclasses instances come from CREATOR.
     */
    protected PlanChargeMainDto(Parcel in) {
        // A byte of 0 means id was null and no long follows; any other byte means the next long is
        // the id.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // Strings carry their own null marker inside the Parcel, so no presence byte is read
        // before them.
        plaChargeMainNum = in.readString();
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
            plaChargeDate = null;
        } else {
            plaChargeDate = in.readLong();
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
            chaMoney = null;
        } else {
            chaMoney = in.readLong();
        }
        // The status is an Integer and is read with readInt to match writeInt in writeToParcel;
        // reading a long here would consume four extra bytes and shift every field after it.
        if (in.readByte() == 0) {
            plaPayStatus = null;
        } else {
            plaPayStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            finanicalPostDate = null;
        } else {
            finanicalPostDate = in.readLong();
        }
        plaChargeMainName = in.readString();
        authValue = in.readString();
        payAccountName = in.readString();
        // Read last to match writeTypedList at the end of writeToParcel; a list written as null
        // comes back as null rather than as an empty list.
        planChargeDetailJoin = in.createTypedArrayList(PlanChargeDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When id is null this writes a single byte 0; when id is 42 it writes byte 1 and then the
        // long 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(plaChargeMainNum);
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
        if (plaChargeDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(plaChargeDate);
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
        if (chaMoney == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chaMoney);
        }
        // Written with writeInt because plaPayStatus is an Integer; the reader must call readInt
        // at the same step.
        if (plaPayStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(plaPayStatus);
        }
        if (finanicalPostDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(finanicalPostDate);
        }
        dest.writeString(plaChargeMainName);
        dest.writeString(authValue);
        dest.writeString(payAccountName);
        // Each element is written through PlanChargeDetail.writeToParcel, so that class's own
        // field order also becomes part of this parcel's layout.
        dest.writeTypedList(planChargeDetailJoin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR; it is the entry point that calls
     * the protected Parcel constructor.
     */
    public static final Creator<PlanChargeMainDto> CREATOR = new Creator<PlanChargeMainDto>() {
        @Override
        public PlanChargeMainDto createFromParcel(Parcel in) {
            return new PlanChargeMainDto(in);
        }

        @Override
        public PlanChargeMainDto[] newArray(int size) {
            return new PlanChargeMainDto[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlaChargeMainNum() {
        return plaChargeMainNum;
    }

    public void setPlaChargeMainNum(String plaChargeMainNum) {
        this.plaChargeMainNum = plaChargeMainNum;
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

    public Long getPlaChargeDate() {
        return plaChargeDate;
    }

    public void setPlaChargeDate(Long plaChargeDate) {
        this.plaChargeDate = plaChargeDate;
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

    public Long getChaMoney() {
        return chaMoney;
    }

    public void setChaMoney(Long chaMoney) {
        this.chaMoney = chaMoney;
    }

    public Integer getPlaPayStatus() {
        return plaPayStatus;
    }

    public void setPlaPayStatus(Integer plaPayStatus) {
        this.plaPayStatus = plaPayStatus;
    }

    public Long getFinanicalPostDate() {
        return finanicalPostDate;
    }

    public void setFinanicalPostDate(Long finanicalPostDate) {
        this.finanicalPostDate = finanicalPostDate;
    }

    public String getPlaChargeMainName() {
        return plaChargeMainName;
    }

    public void setPlaChargeMainName(String plaChargeMainName) {
        this.plaChargeMainName = plaChargeMainName;
    }

    public String getAuthValue() {
        return authValue;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it may be null
     * if the parcel or the setter supplied null.
     */
    public List<PlanChargeDetail> getPlanChargeDetailJoin() {
        return planChargeDetailJoin;
    }

    /**
     * Keeps the caller's list by reference, without copying it.
     */
    public void setPlanChargeDetailJoin(List<PlanChargeDetail> planChargeDetailJoin) {
        this.planChargeDetailJoin = planChargeDetailJoin;
    }

    public String getPayAccountName() {
        return payAccountName;
    }

    public void setPayAccountName(String payAccountName) {
        this.payAccountName = payAccountName;
    }
}
