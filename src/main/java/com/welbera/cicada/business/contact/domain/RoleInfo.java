package com.welbera.cicada.business.contact.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.storage.db.model.BaseRoleInfo;

import java.io.Serializable;

/**
 * 岗位: a job role in a school (the user's role on a school entry of the context, or one of the
 * roles offered when adding or editing a staff member).
 */
public class RoleInfo implements Serializable, Parcelable {

    /**
     * 岗位id
     */
    private Long id;

    /**
     * 岗位名称
     */
    private String roleName;

    public RoleInfo() {
    }

    /**
     * Copies the stored role; a null source (an entry stored without role) gives an empty role.
     */
    public RoleInfo(BaseRoleInfo roleInfo) {
        if (roleInfo != null) {
            this.id = roleInfo.getId();
            this.roleName = roleInfo.getRoleName();
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.roleName);
    }

    protected RoleInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.roleName = in.readString();
    }

    public static final Parcelable.Creator<RoleInfo> CREATOR = new Parcelable.Creator<RoleInfo>() {
        @Override
        public RoleInfo createFromParcel(Parcel source) {
            return new RoleInfo(source);
        }

        @Override
        public RoleInfo[] newArray(int size) {
            return new RoleInfo[size];
        }
    };
}
