/*
 * Wraps TCAgent analytics calls behind one lazily created shared instance. The event overloads
 * forward an event id, an optional label and an optional key-value map to TCAgent.onEvent. The
 * global key-value calls attach or remove properties through TCAgent. The no-argument setGlobalKV
 * and removeGlobalKV work on the same two user keys, and setGlobalKV reads their values from
 * AppPreferences.
 */
package com.welbera.cicada.statistics;

import android.content.Context;

import com.welbera.cicada.storage.preference.AppPreferences;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class StatisticsManager {

    private static StatisticsManager instance;

    /**
     * The instance is created on the first call with no locking; later calls return the same
     * object.
     */
    public static StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    // 构造全局KV对象，并为下一步各事件提供公共属性的添加
    public void setGlobalKV() {
        setGlobalKV("zlUserId", String.valueOf(AppPreferences.getInstance().getUserId())); // 当前登录用户的Id
        setGlobalKV("zlUserAccount", AppPreferences.getInstance().getUserAccount()); // 当前登录用户的账号
    }

    // 清除全局属性
    public void removeGlobalKV() {
        removeGlobalKV("zlUserId");
        removeGlobalKV("zlUserAccount");
    }

    public void event(Context context, String EVENT_ID, String EVENT_LABEL) {
        TCAgent.onEvent(context, EVENT_ID, EVENT_LABEL);//事件统计
    }

    public void event(Context context, String EVENT_ID, String EVENT_LABEL, Map kv) {
        TCAgent.onEvent(context, EVENT_ID, EVENT_LABEL, kv);//事件统计
    }

    /**
     * Builds a new two-entry map on each call and turns the school id into text, e.g. 1001 becomes
     * "1001", so every map value is a String.
     */
    public void event(Context context, String EVENT_ID, String EVENT_LABEL, String schoolName, long schoolId) {
        Map<String, String> kv = new HashMap<>();
        kv.put("zlSchoolName", schoolName);
        kv.put("zlSchoolId", String.valueOf(schoolId));
        TCAgent.onEvent(context, EVENT_ID, EVENT_LABEL, kv);//事件统计
    }

    public void event(Context context, String EVENT_ID) {
        TCAgent.onEvent(context, EVENT_ID);//事件统计
    }

    // 添加全局属性
    public void setGlobalKV(String key, Object value) {
        TCAgent.setGlobalKV(key, value);
    }

    // 清除全局属性
    public void removeGlobalKV(String key) {
        TCAgent.removeGlobalKV(key);
    }

}
