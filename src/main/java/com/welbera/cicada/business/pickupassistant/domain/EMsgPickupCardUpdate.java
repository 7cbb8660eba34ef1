/*
 * Signal object wrapping a single ContextInfo. The field is package-private, so classes in this
 * package can read or assign it directly as well as through the getter and setter.
 */
package com.welbera.cicada.business.pickupassistant.domain;

import com.welbera.cicada.business.contact.domain.ContextInfo;

/**
 * 接卡数据刷新信号
 */

public class EMsgPickupCardUpdate {

    ContextInfo contextInfo;

    public EMsgPickupCardUpdate(ContextInfo contextInfo) {
        this.contextInfo = contextInfo;
    }

    public ContextInfo getContextInfo() {
        return contextInfo;
    }

    public void setContextInfo(ContextInfo contextInfo) {
        this.contextInfo = contextInfo;
    }
}
