/*
 * Carries one avatar path in a public field set by the constructor.
 */
package com.welbera.cicada.business.mine.domain;

public class EMsgFaceInfo {

    public EMsgFaceInfo(String facePath) {
        this.facePath = facePath;
    }

    public String facePath;//用户资料中的头像地址
}
