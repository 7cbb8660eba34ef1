package com.welbera.cicada.business.contact.domain;

/**
 * 刷新个人信息 no data  only refresh
 */
public class EMsgRefreshContactUser {
}
