/*
 * Message object holding one boolean, set at construction, changeable by the setter and read
 * through isFromServer.
 */
package com.welbera.cicada.business.contact.domain;

public class EMsgRefreshContact {

    /**
     * 是否是从服务器拉取的数据
     */
    boolean fromServer;

    public EMsgRefreshContact(boolean fromServer){
        this.fromServer = fromServer;
    }

    public boolean isFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }
}
