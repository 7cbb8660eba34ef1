package com.welbera.startup.common.domain;

import java.io.Serializable;

/**
 * Result of a login or registration; the app keeps it in the "user_info" preference.
 */
public class LoginResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long userId;
    private String token;
    /** The phone number the user logs in with. */
    private String loginNumber;
    /** Whether the user has confirmed the child or teacher information after the first login. */
    private boolean hasConfirm;
    private LiteUserContext liteUserContext;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginNumber() {
        return loginNumber;
    }

    public void setLoginNumber(String loginNumber) {
        this.loginNumber = loginNumber;
    }

    public boolean isHasConfirm() {
        return hasConfirm;
    }

    public void setHasConfirm(boolean hasConfirm) {
        this.hasConfirm = hasConfirm;
    }

    public LiteUserContext getLiteUserContext() {
        return liteUserContext;
    }

    public void setLiteUserContext(LiteUserContext liteUserContext) {
        this.liteUserContext = liteUserContext;
    }
}
