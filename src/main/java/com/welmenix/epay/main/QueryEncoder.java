/*
 * Turns a JSONObject into a form-style string "k1=v1&k2=v2". Each value is URL-encoded as UTF-8,
 * and keys are written unencoded.
 */
package com.welmenix.epay.main;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class QueryEncoder {


    /**
     * @param nameValues JSONObject of name/value pairs.
     * @return the URL-encoded query string, or null if UTF-8 is unsupported.<BR/>
     */
    public static String toQueryString(JSONObject nameValues) throws JSONException {
        try {
            Iterator<String> keys = nameValues.keys();
            StringBuilder queryBuffer = new StringBuilder();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = nameValues.getString(key);
                // Example: {"note":"a b&c"} appends "note=a+b%26c&". URLEncoder turns a space into
                // "+" and "&" into "%26", so an encoded value never contains a raw separator.
                queryBuffer.append(String.format("%s=%s&", key, URLEncoder.encode(value, "UTF-8")));
            }
            // Removes the trailing "&" left by the last loop pass.
            queryBuffer.deleteCharAt(queryBuffer.lastIndexOf("&"));
            return queryBuffer.toString();
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
