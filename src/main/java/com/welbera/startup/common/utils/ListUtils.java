package com.welbera.startup.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collection checks and joining/splitting of separated strings.
 */
public class ListUtils {

    private ListUtils() {
    }

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Joins the items' string forms with the separator, in iteration order; e.g. [1, 3, 5] with
     * "," gives "1,3,5". A null or empty collection gives "".
     */
    public static String list2String(Collection<?> collection, String separator) {
        if (isEmpty(collection)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : collection) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * Splits the text at the separator, leaving out empty parts; e.g. "1,3,5" gives [1, 3, 5] and
     * null or "" gives an empty list. The list is never null.
     */
    public static List<String> str2List(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        if (TextUtils.isEmpty(separator)) {
            list.add(text);
            return list;
        }
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (!part.isEmpty()) {
                list.add(part);
            }
            if (end < 0) {
                break;
            }
            start = end + separator.length();
        }
        return list;
    }
}
