/*
 * Holds static face SDK settings; App.initLib reads licenseID and licenseFileName from here.
 */
package com.welbera.cicada.app;

public class Config {
    public static String apiKey = "";
    public static String secretKey = "";
    public static String licenseID = "YOUR_FACE_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";
    public static String groupID = "";
}
