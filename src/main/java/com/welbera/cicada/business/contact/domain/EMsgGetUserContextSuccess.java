/*
 * Carries one ContextInfo as a message object; the constructor stores it and the setter can
 * replace it, and null is accepted either way.
 */
package com.welbera.cicada.business.contact.domain;

public class EMsgGetUserContextSuccess {
    ContextInfo contextInfo;

    public ContextInfo getContextInfo() {
        return contextInfo;
    }

    public void setContextInfo(ContextInfo contextInfo) {
        this.contextInfo = contextInfo;
    }

    public EMsgGetUserContextSuccess(ContextInfo contextInfo){
        this.contextInfo = contextInfo;
    }
}
