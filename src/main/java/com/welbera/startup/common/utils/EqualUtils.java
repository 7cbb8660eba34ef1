package com.welbera.startup.common.utils;

/**
 * Null-safe equality.
 */
public class EqualUtils {

    private EqualUtils() {
    }

    /**
     * True when both are null, or when a is non-null and a.equals(b).
     */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
