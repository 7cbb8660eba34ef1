/*
 * Starts a payment. gotoEpay turns the caller's JSON fields into a URL-encoded POST body,
 * optionally picks the portal address, then starts BocEpayMainActivity for a result with
 * REQUEST_CODE. The address is kept in the static PortalUrl.url and read by the activity in
 * onCreate. A value set by one call therefore stays in effect for later calls of either overload.
 */
package com.welmenix.epay.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BocEpaySdkMain {

    /**
     * Used as the request code for startActivityForResult and also as the result code the activity
     * sets. onActivityResult therefore sees 9556 in both places.
     */
    public static final int REQUEST_CODE = 9556;

    private static BocEpayCallback bocEpayCallback;

    /**
     * 构造上送的POST字段.
     *
     * @param context   context
     * @param postField POST正文的JSON string
     * @return post string
     */
    private static String getPostString(Context context, String postField) {
        String postString = "";
        try {
            JSONObject obj = new JSONObject(postField);
            // Asks the package manager whether any activity resolves a VIEW intent for a
            // bocmobile: URI. put replaces any payPattern the caller already supplied.
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("bocmobile://www.boc.cn/mobile?param=")), PackageManager.GET_RESOLVED_FILTER);
            boolean hasBocPay = (resolveInfos != null && resolveInfos.size() > 0);
            obj.put("payPattern", hasBocPay ? "1" : "2");// "1" when an app handles the bocmobile scheme, otherwise "2"
            postString = QueryEncoder.toQueryString(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postString;
    }

    /**
     * Example: "2" selects the test host on port 8081. "1" and "4" give the same test URL. "0",
     * null and any other value select the production https address. The test hosts pass through
     * PortalUrl.testHost.
     */
    private static void getProtalIP(String portalIP) {
        if ("0".equals(portalIP)) {
            PortalUrl.url = "https://ebspay.com.cn/PGWPortal/B2CMobileRecvOrder.do";
        } else if ("1".equals(portalIP)) {
            PortalUrl.url = "http://" + PortalUrl.testHost("203.0.113.10") + "/PGWPortal/B2CMobileRecvOrder.do";
        } else if ("2".equals(portalIP)) {
            PortalUrl.url = "http://" + PortalUrl.testHost("203.0.113.20:8081") + "/PGWPortal/B2CMobileRecvOrder.do";
        } else if ("4".equals(portalIP)) {
            PortalUrl.url = "http://" + PortalUrl.testHost("203.0.113.10") + "/PGWPortal/B2CMobileRecvOrder.do";
        } else {
            PortalUrl.url = "https://ebspay.com.cn/PGWPortal/B2CMobileRecvOrder.do";
        }
    }

    /**
     * 跳转ePay（使用当前的 portal 地址）.
     *
     * @param activity  activity
     * @param postField POST正文的JSON string
     */
    public static void gotoEpay(Activity activity, String postField) {
        // Uses whatever PortalUrl.url currently holds: its initial production address, or the last
        // value set by the three-argument overload.
        String postString = getPostString(activity, postField);

        Intent intent = new Intent(activity, BocEpayMainActivity.class);
        intent.putExtra("poststring", postString);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 跳转ePay.
     *
     * @param activity  activity
     * @param postField POST正文的JSON string
     * @param portalIP  portalIP
     */
    public static void gotoEpay(Activity activity, String postField, String portalIP) {
        String postString = getPostString(activity, postField);

        // Sets PortalUrl.url before the activity is launched, because the activity reads the
        // address in its onCreate.
        getProtalIP(portalIP);

        Intent intent = new Intent(activity, BocEpayMainActivity.class);
        intent.putExtra("poststring", postString);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
