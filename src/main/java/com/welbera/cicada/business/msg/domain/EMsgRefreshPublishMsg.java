/*
 * Event object whose only payload is the public, nullable Integer status.
 */
package com.welbera.cicada.business.msg.domain;

/**
 * 在家庭圈页面发布或者删除新消息之后，给消息列表发一个消息刷新驻点通知
 */

public class EMsgRefreshPublishMsg {
    public Integer status;

    public EMsgRefreshPublishMsg(Integer status) {
        this.status = status;
    }
}
