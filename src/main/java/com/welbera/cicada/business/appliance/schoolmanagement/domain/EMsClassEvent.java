/*
 * Carries a single ClassInfo; ChoseTargetClassFragment posts it on EventBus when a class row is
 * tapped.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.domain;

import com.welbera.cicada.business.contact.domain.ClassInfo;

public class EMsClassEvent {

    public ClassInfo classInfo;

    public EMsClassEvent(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }
}
