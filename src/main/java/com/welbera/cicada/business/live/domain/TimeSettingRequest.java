/*
 * Request data for a camera time setting: device ids as one string, an open status, a school id, a
 * weeks string and a list of start and end times. It and its nested TimeSetting type are
 * Serializable, so a whole request, list included, can be stored or passed as one object. Plain
 * getters and setters give access, and fields stay at their defaults until set.
 */
package com.welbera.cicada.business.live.domain;

import java.io.Serializable;
import java.util.List;

public class TimeSettingRequest implements Serializable {
    private String deviceIds;
    private int openStatus;
    private long schoolId;
    private String weeks;

    /**
     * Left null until setTimeList is called. The list contents must themselves be Serializable for
     * the request to serialize.
     */
    private List<TimeSetting> timeList;

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public List<TimeSetting> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeSetting> timeList) {
        this.timeList = timeList;
    }

    /**
     * One time range, held as two long values, startTime and endTime, with no ordering enforced
     * between them.
     */
    public static class TimeSetting implements Serializable {
        private long endTime;
        private long startTime;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
