/*
 * Turns a hybrid URI into the call it names. The path gives a dotted method name or its package
 * part, and the query gives the parameters as a JSON string.
 */
package com.welbera.cicada.hybrid.utils;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.hybrid.urihandler.impl.MethodInfo;

import java.util.Set;

public class UriParser {


    /**
     * 解析url访问函数
     *
     * @param uri
     * @return
     */
    public static MethodInfo getMethod(Uri uri) {
        if (null != uri) {
            String path = uri.getPath();

            if (path != null && path.contains("/")) {
                // Drops the leading character and turns the remaining slashes into dots:
                // /ui/loading/toggle becomes ui.loading.toggle.
                String methodName = path.substring(1).replaceAll("/", ".");

                Set<String> queryParamNames = uri.getQueryParameterNames();
                JSONObject jsonObject = new JSONObject();
                // Each query name becomes a string field. A repeated name keeps only its first
                // value, and no query gives {}.
                for (String queryParamName : queryParamNames) {
                    jsonObject.put(queryParamName, uri.getQueryParameter(queryParamName));
                }

                return new MethodInfo(methodName, jsonObject.toJSONString());
            }
        }

        return null;
    }

    /**
     * 获取package名字
     *
     * @param uri
     * @return
     */
    public static String getPackageName(Uri uri) {
        if (null != uri) {
            String path = uri.getPath();

            if (path != null && path.contains("/")) {
                // Cuts at the last slash and keeps the leading one: /ui/loading/toggle gives
                // /ui/loading, and /toggle gives an empty string.
                int endIndex = path.lastIndexOf("/");

                String packageName = path.substring(0, endIndex);

                return packageName;
            }
        }
        return null;
    }

}
