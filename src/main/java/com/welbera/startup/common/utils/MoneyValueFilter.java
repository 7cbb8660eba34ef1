package com.welbera.startup.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for amounts of money in yuan: digits with at most one decimal point and at most two
 * digits after it, and no superfluous leading zero. An edit that would break this is refused; a
 * point typed into an empty field becomes "0.". Deleting is always allowed.
 */
public class MoneyValueFilter implements InputFilter {

    /** Digits allowed after the decimal point. */
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null;
        }
        String insert = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + insert + dest.subSequence(dend, dest.length());
        if (".".equals(insert) && result.equals(".")) {
            return "0.";
        }
        return isValid(result) ? null : "";
    }

    private static boolean isValid(String text) {
        int point = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (point >= 0 || i == 0) {
                    return false;
                }
                point = i;
            } else if (c < '0' || c > '9') {
                return false;
            }
        }
        if (point >= 0 && text.length() - point - 1 > DECIMAL_DIGITS) {
            return false;
        }
        int integerLength = point >= 0 ? point : text.length();
        // "0" and "0.5" are fine, "05" is not.
        return !(integerLength > 1 && text.charAt(0) == '0');
    }
}
