/*
 * Lists reasons for removing a child, each pairing a numeric id with a display label, and maps a
 * label back to its constant through valueOfReason.
 */
package com.welbera.cicada.business.contact_addteacher_child.domain;

public enum RemoveReason {
    OTHER(0,"其他"),
    GRADUATION(1,"毕业离园"), HOUSE_MOVING(2,"父母工作调动或搬家"), TOO_HIGH(3,"学费过高"), HARDWARE_IMPROVED(4,"硬件设施需要改善"), TEACHING_IMPROVED(5,"教学模式需要改进"), PAYMENT_NOT_REASONABLE(6,"交费方式不合理");

    /**
     * Both fields have setters, so a change to the id or label affects every user of that
     * constant.
     */
    private int id;
    private String reason;

    RemoveReason(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Compares the given text case-insensitively against each label in turn. A null or unmatched
     * text falls through to OTHER, the starting value. Each later if overwrites reasonType, so if
     * setReason ever made two labels equal, the last matching constant would be returned.
     */
    public static RemoveReason valueOfReason(String reason) {
        RemoveReason reasonType = RemoveReason.OTHER;
        if (RemoveReason.OTHER.getReason().equalsIgnoreCase(reason)) {
            reasonType = RemoveReason.OTHER;
        } else if (RemoveReason.GRADUATION.getReason().equalsIgnoreCase(reason)) {
            reasonType = RemoveReason.GRADUATION;
        }

        if (RemoveReason.HOUSE_MOVING.getReason().equalsIgnoreCase(reason)) {
            reasonType = RemoveReason.HOUSE_MOVING;
        }

        if (RemoveReason.TOO_HIGH.getReason().equalsIgnoreCase(reason)) {
            reasonType = RemoveReason.TOO_HIGH;
        }

        if (RemoveReason.HARDWARE_IMPROVED.getReason().equalsIgnoreCase(reason)) {
            reasonType = RemoveReason.HARDWARE_IMPROVED;
        }

        if (RemoveReason.TEACHING_IMPROVED.getReason().equalsIgnoreCase(reason)) {
            reasonType = RemoveReason.TEACHING_IMPROVED;
        }

        if (RemoveReason.PAYMENT_NOT_REASONABLE.getReason().equalsIgnoreCase(reason)) {
            reasonType = RemoveReason.PAYMENT_NOT_REASONABLE;
        }

        return reasonType;
    }
}
