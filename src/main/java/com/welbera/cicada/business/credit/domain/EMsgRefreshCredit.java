package com.welbera.cicada.business.credit.domain;

/**
 * 通知刷新积分: posted when something the user did may have earned credit, so that the mine
 * page asks for the credit summary again. Carries no data.
 */
public class EMsgRefreshCredit {
}
