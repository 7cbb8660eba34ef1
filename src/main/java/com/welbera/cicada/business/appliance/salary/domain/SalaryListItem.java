package com.welbera.cicada.business.appliance.salary.domain;

/**
 * 工资条列表的一项。month is "yyyy-MM"; isread is 0 for unread, 1 for read.
 */
public class SalaryListItem {
    private String month;
    private Long lastModDate;//最后修改时间
    private int isread;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Long getLastModDate() {
        return lastModDate;
    }

    public void setLastModDate(Long lastModDate) {
        this.lastModDate = lastModDate;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }
}
