/*
 * Empty marker class: an instance carries no state at all.
 */
package com.welbera.cicada.business.pickupassistant.domain;

public class EMsgRefreshPickUpOpen {

    // 接卡开通状态刷新
}
