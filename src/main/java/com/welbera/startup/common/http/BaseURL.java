package com.welbera.startup.common.http;

import android.net.Uri;

import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.config.BaseAppPreferences;

/**
 * Addresses of the web pages the app shows in its hybrid view or shares. Pages live under
 * "yxbAppWeb/" on the web root of {@code AppContext.appEnvConfig}; pages that need the user
 * carry the login token, and school pages the school and the user's customer type.
 */
public class BaseURL {
    private static final String APP_WEB = "yxbAppWeb/";

    public static String getLeaveUrl(int customerType, long schoolId) {
        return schoolPage("leave/index.html", customerType, schoolId);
    }

    public static String getLeaveDetailUrl(int customerType, String messageId, long schoolId) {
        return schoolPage("leave/detail.html", customerType, schoolId) + "&messageId=" + encode(messageId);
    }

    /** 告诫 (warnings to parents). */
    public static String getExhortUrl(int customerType, long schoolId) {
        return schoolPage("exhort/index.html", customerType, schoolId);
    }

    public static String getExhortDetailUrl(int customerType, String messageId, long schoolId) {
        return schoolPage("exhort/detail.html", customerType, schoolId) + "&messageId=" + encode(messageId);
    }

    public static String getNewsUrl(int customerType, long schoolId) {
        return schoolPage("news/index.html", customerType, schoolId);
    }

    public static String getNewsDetailUrl(long newsId) {
        return userPage("news/detail.html") + "&newsId=" + newsId;
    }

    public static String getActivityCenterUrl(int customerType, long schoolId) {
        return schoolPage("activity/index.html", customerType, schoolId);
    }

    public static String getGrowUpUrl(int customerType, long schoolId) {
        return schoolPage("growUp/index.html", customerType, schoolId);
    }

    public static String getPaymentDetailUrl(int customerType, String orderId, long schoolId) {
        return schoolPage("payment/detail.html", customerType, schoolId) + "&orderId=" + encode(orderId);
    }

    /** Rules and history of the user's points. */
    public static String getIntegrationUrl() {
        return userPage("integration/index.html");
    }

    public static String getCreditStoreUrl() {
        return userPage("credit/index.html");
    }

    /** The service agreement; readable before login, so it carries no token. */
    public static String getYXBServiceUrl() {
        return webUrl() + APP_WEB + "agreement/service.html";
    }

    /** Public page of a class news item, for sharing outside the app. */
    public static String getFreshShareUrl(String messageId, String classIds) {
        return webUrl() + APP_WEB + "share/fresh.html?messageId=" + encode(messageId)
                + "&classIds=" + encode(classIds);
    }

    /** Public page of a recipe, for sharing outside the app. */
    public static String getRecipeShareUrl(Long schoolId, Long id, int recipeType) {
        return webUrl() + APP_WEB + "share/recipe.html?schoolId=" + schoolId + "&id=" + id
                + "&recipeType=" + recipeType;
    }

    /** A school application hosted on another site: its own address plus the user's parameters. */
    public static String getMosaicAppUrl(String linkUrl, long schoolId, int customerType) {
        return linkUrl + (linkUrl.contains("?") ? "&" : "?") + userParams(customerType, schoolId);
    }

    /** A school application given as a path on the web root. */
    public static String getDefaultAppUrl(String linkUrl, long schoolId, int customerType) {
        return getMosaicAppUrl(webUrl() + trimSlash(linkUrl), schoolId, customerType);
    }

    /**
     * Turns a page path such as "yxbAppWeb/x.html?yxbType=base" into a full address with the login
     * token and a random "rad" value, so the web view never shows a cached copy.
     */
    public static String getUrlWithHostAndTokenAndRad(String path) {
        String url = path.startsWith("http") ? path : webUrl() + trimSlash(path);
        return url + (url.contains("?") ? "&" : "?") + "token=" + encode(token())
                + "&rad=" + (int) (Math.random() * 1000000);
    }

    private static String schoolPage(String page, int customerType, long schoolId) {
        return webUrl() + APP_WEB + page + "?" + userParams(customerType, schoolId);
    }

    private static String userPage(String page) {
        return webUrl() + APP_WEB + page + "?token=" + encode(token());
    }

    private static String userParams(int customerType, long schoolId) {
        return "token=" + encode(token()) + "&schoolId=" + schoolId + "&customerType=" + customerType;
    }

    private static String webUrl() {
        return AppContext.appEnvConfig.getWebUrl();
    }

    private static String token() {
        return BaseAppPreferences.getInstance().getLoginToken();
    }

    private static String trimSlash(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }
}
