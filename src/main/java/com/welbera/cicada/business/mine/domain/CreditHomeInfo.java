/*
 * Holds a credit summary: a flag for whether today's sign-in has happened, the total credit as a
 * long, and today's credit and a sign-in count as ints. It has only plain getters and setters.
 */
package com.welbera.cicada.business.mine.domain;

public class CreditHomeInfo {

  private boolean todayHasSign;  //今天是否签到
  private long totalCredit; //总积分
  private int todayCredit;
  private int signTimes;

  public boolean isTodayHasSign() {
    return todayHasSign;
  }

  public void setTodayHasSign(boolean todayHasSign) {
    this.todayHasSign = todayHasSign;
  }

  public long getTotalCredit() {
    return totalCredit;
  }

  public void setTotalCredit(long totalCredit) {
    this.totalCredit = totalCredit;
  }

  public int getTodayCredit() {
    return todayCredit;
  }

  public void setTodayCredit(int todayCredit) {
    this.todayCredit = todayCredit;
  }

  public int getSignTimes() {
    return signTimes;
  }

  public void setSignTimes(int signTimes) {
    this.signTimes = signTimes;
  }
}
