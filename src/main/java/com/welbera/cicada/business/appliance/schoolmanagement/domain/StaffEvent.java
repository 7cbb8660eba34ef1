/*
 * Wraps a list of StaffInfo objects so the whole list travels as one event object.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.domain;

import java.util.ArrayList;

public class StaffEvent {
    public ArrayList<StaffInfo> staffList;

    public StaffEvent(ArrayList<StaffInfo> staffList) {
        this.staffList = staffList;
    }
}
