package com.welbera.cicada.business.live.domain;

/**
 * Play address of a camera's live stream. Status 0 means the device is offline or outside its
 * open hours; src is the stream address. The device id is not sent by the server: the presenter
 * fills it in with the id it asked for.
 */
public class CameraLivePlayInfo {
    private int status;
    private String src;
    private String deviceId;

    public CameraLivePlayInfo() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
