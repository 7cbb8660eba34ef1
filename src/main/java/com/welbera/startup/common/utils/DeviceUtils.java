package com.welbera.startup.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Facts about the device and the installed package: environment, version, model, network type,
 * screen size; and sending a text message.
 */
public class DeviceUtils {

    /**
     * Name of the application meta-data in the manifest that names the environment the app talks
     * to.
     */
    public static final String META_APP_ENV = "APP_ENV";

    /** Environment used when the manifest names none. */
    private static final String DEFAULT_APP_ENV = "release";

    private DeviceUtils() {
    }

    /**
     * The environment the package was built for, from the application meta-data
     * {@link #META_APP_ENV} of the manifest (for example
     * {@code <meta-data android:name="APP_ENV" android:value="release"/>}); "release" when the
     * manifest has none.
     */
    public static String getAppEnv(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(META_APP_ENV);
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_APP_ENV;
    }

    /**
     * versionName of the installed package, or "" if it can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode of the installed package, or 0 if it can't be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maker and model, e.g. "Xiaomi MI 8".
     */
    public static String getDeviceModel() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        if (manufacturer.isEmpty() || model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /**
     * System name and release, e.g. "Android 9".
     */
    public static String getOS() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Kind of the active network: "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for a mobile network of
     * unknown generation, "OTHER" for other connections and "NONE" without a connection.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "OTHER";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * Opens the messaging app with the recipient and text filled in; the user sends it.
     */
    public static void sendSms(Context context, String phoneNumber, String text) {
        Uri uri = Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as {@link ScreenUtils#dip2px}.
     */
    public static int dip2px(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }

    /**
     * Same as {@link ScreenUtils#dip2px}.
     */
    public static int dip2Px(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
