package com.welbera.cicada.business.appliance.report.domain;

import java.util.List;

/**
 * 某一天的异常考勤：日期及当天的异常打卡时间。Built on the screen from the record text, not
 * parsed from a response; itemList may be null for a date without times.
 */
public class ExceptionInfo {
    private String date;
    private List<String> itemList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }
}
