package com.welbera.cicada.business.msg.domain;

/**
 * 刷新家庭圈最新一条消息为已读
 */

public class EMsgRefreshFamilyMsg {
}
