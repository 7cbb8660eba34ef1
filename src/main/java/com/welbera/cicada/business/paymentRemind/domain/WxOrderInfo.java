/*
 * Holds seven string values, each named with a req_ prefix, as a plain mutable bean with no
 * validation, formatting or Parcel support; whatever the setters receive is exactly what the
 * getters return.
 */
package com.welbera.cicada.business.paymentRemind.domain;

public class WxOrderInfo {

    private String req_appid;
    private String req_partnerid;
    private String req_prepayid;
    private String req_package;
    private String req_noncestr;
    /**
     * The timestamp is kept as a String, so no numeric parsing or range check happens here, and an
     * empty or malformed value passes through unchanged.
     */
    private String req_timestamp;
    /**
     * The signature is only stored, never computed or checked here, so it matches the other fields
     * only if callers set them together.
     */
    private String req_sign;


    public String getReq_appid() {
        return req_appid;
    }

    public void setReq_appid(String req_appid) {
        this.req_appid = req_appid;
    }

    public String getReq_partnerid() {
        return req_partnerid;
    }

    public void setReq_partnerid(String req_partnerid) {
        this.req_partnerid = req_partnerid;
    }

    public String getReq_prepayid() {
        return req_prepayid;
    }

    public void setReq_prepayid(String req_prepayid) {
        this.req_prepayid = req_prepayid;
    }

    public String getReq_package() {
        return req_package;
    }

    public void setReq_package(String req_package) {
        this.req_package = req_package;
    }

    public String getReq_noncestr() {
        return req_noncestr;
    }

    public void setReq_noncestr(String req_noncestr) {
        this.req_noncestr = req_noncestr;
    }

    public String getReq_timestamp() {
        return req_timestamp;
    }

    public void setReq_timestamp(String req_timestamp) {
        this.req_timestamp = req_timestamp;
    }

    public String getReq_sign() {
        return req_sign;
    }

    public void setReq_sign(String req_sign) {
        this.req_sign = req_sign;
    }
}
