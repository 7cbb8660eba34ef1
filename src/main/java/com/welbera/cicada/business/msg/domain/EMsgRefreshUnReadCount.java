/*
 * Event carrying an unread count; the constructor's status argument fills count.
 */
package com.welbera.cicada.business.msg.domain;

/**
 * 给主页面，刷新未读消息小红点
 */

public class EMsgRefreshUnReadCount {
    public Integer count;

    public EMsgRefreshUnReadCount(Integer status) {
        this.count = status;
    }

}
