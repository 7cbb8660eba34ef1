package com.welbera.cicada.business.credit.domain;

/**
 * 登录成功事件: posted once the server has accepted the login. Carries no data; its type alone
 * is the signal.
 */
public class EMsgLoginSuccess {
}
