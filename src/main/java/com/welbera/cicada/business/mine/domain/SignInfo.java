/*
 * Holds a message and two integer credit counts, one total and one for today, filled from JSON by
 * Gson, which matches keys to field names.
 */
package com.welbera.cicada.business.mine.domain;

import com.google.gson.Gson;

public class SignInfo {

    private String message;
    private int totalCredit;
    private int todayCredit;

    /**
     * Builds a new Gson on each call. Missing keys leave the ints at 0, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static SignInfo objectFromData(String str) {
        return new Gson().fromJson(str, SignInfo.class);
    }
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(int totalCredit) {
        this.totalCredit = totalCredit;
    }

    public int getTodayCredit() {
        return todayCredit;
    }

    public void setTodayCredit(int todayCredit) {
        this.todayCredit = todayCredit;
    }
}
