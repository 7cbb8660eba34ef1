package com.welbera.startup.common.http.domain;

import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.utils.DeviceUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON body of every API call: {"clientInfo":{...},"data":{...}}. The caller's parameters go into
 * "data"; "clientInfo" describes the device and the app version. Built with {@link Builder}.
 */
public class Request {
    private final ClientInfo clientInfo;
    private final Map<String, Object> data;

    private Request(ClientInfo clientInfo, Map<String, Object> data) {
        this.clientInfo = clientInfo;
        this.data = data;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public static class Builder {
        private ClientInfo clientInfo;
        private final Map<String, Object> data = new LinkedHashMap<>();

        /** Adds one parameter; a key given twice keeps the later value. */
        public Builder withParam(String key, Object value) {
            data.put(key, value);
            return this;
        }

        /** Adds every entry of the map as a parameter. */
        public Builder withData(Map<String, ?> params) {
            if (params != null) {
                data.putAll(params);
            }
            return this;
        }

        /** Replaces the device description, for calls that must present another client type. */
        public Builder withClientInfo(ClientInfo clientInfo) {
            this.clientInfo = clientInfo;
            return this;
        }

        public Request build() {
            return new Request(clientInfo != null ? clientInfo : new ClientInfo(), data);
        }
    }

    /**
     * The device and app making the call; a new instance describes this device, as client type
     * "android".
     */
    public static class ClientInfo {
        private String cNet;
        private String clientModel;
        private String clientOs;
        private String version;
        private String clientType = "android";

        public ClientInfo() {
            cNet = DeviceUtils.getNetworkType(AppContext.getContext());
            clientModel = DeviceUtils.getDeviceModel();
            clientOs = DeviceUtils.getOS();
            version = DeviceUtils.getVersionName(AppContext.getContext());
        }

        public String getCNet() {
            return cNet;
        }

        public String getClientModel() {
            return clientModel;
        }

        public String getClientOs() {
            return clientOs;
        }

        public String getVersion() {
            return version;
        }

        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }
    }
}
