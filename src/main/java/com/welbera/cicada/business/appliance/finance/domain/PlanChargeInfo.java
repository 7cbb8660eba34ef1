package com.welbera.cicada.business.appliance.finance.domain;

/**
 * 未缴费幼儿，带父母联系电话
 */

public class PlanChargeInfo {
    private String childName;//幼儿姓名
    private String childSex;//性别
    private String motherContact;//妈妈电话
    private String fatherContact;//爸爸电话

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildSex() {
        return childSex;
    }

    public void setChildSex(String childSex) {
        this.childSex = childSex;
    }

    public String getMotherContact() {
        return motherContact;
    }

    public void setMotherContact(String motherContact) {
        this.motherContact = motherContact;
    }

    public String getFatherContact() {
        return fatherContact;
    }

    public void setFatherContact(String fatherContact) {
        this.fatherContact = fatherContact;
    }
}
