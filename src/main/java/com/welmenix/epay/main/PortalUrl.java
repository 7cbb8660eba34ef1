package com.welmenix.epay.main;

/**
 * portal 地址
 */
public final class PortalUrl {

    public static String url = "https://ebspay.com.cn/PGWPortal/B2CMobileRecvOrder.do";
}
