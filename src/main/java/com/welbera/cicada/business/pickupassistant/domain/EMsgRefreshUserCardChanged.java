package com.welbera.cicada.business.pickupassistant.domain;

/**
 * 刷新用户卡列表
 */

public class EMsgRefreshUserCardChanged {

}
