// CicadaAidlInterface.aidl
package com.welbera.cicada.service;

// The binder the app's keep-alive services hand out when bound; the name tells which one answered.
interface CicadaAidlInterface {
    String getServiceName();
}
