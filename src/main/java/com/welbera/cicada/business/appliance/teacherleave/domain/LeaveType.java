package com.welbera.cicada.business.appliance.teacherleave.domain;

/**
 * 请假类型，在选择页上按顺序编号（事假为 1）。
 */
public class LeaveType {
    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
