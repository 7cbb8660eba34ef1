package com.welbera.startup.common.domain;

/**
 * Upload credential for the file storage (Qiniu), fetched from "/uc/api/user/getQiNiuToken" before
 * each upload: the token that authorises the upload and the domain the stored files are served
 * from.
 */
public class UploadToken {
    private String token;
    /** Address the uploaded files are served from, for example "https://img.example.com". */
    private String domain;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
