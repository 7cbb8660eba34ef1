package com.welmenix.epay.main;

/**
 * portal 地址
 */
public final class PortalUrl {

    public static String url = "https://ebspay.com.cn/PGWPortal/B2CMobileRecvOrder.do";

    /**
     * Host of a test portal: the setting (system property) epay.portal.host when given, so that
     * runs point it at this machine, otherwise the fixed address.
     */
    static String testHost(String fixedHost) {
        return System.getProperty("epay.portal.host", fixedHost);
    }
}
