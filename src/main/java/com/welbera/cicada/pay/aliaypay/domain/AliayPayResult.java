package com.welbera.cicada.pay.aliaypay.domain;

import android.text.TextUtils;

/**
 * The result string the Alipay SDK answers a payment with, taken apart. It has the form
 * {@code resultStatus={9000};memo={...};result={...}}: resultStatus "9000" is paid, "6001" the
 * user cancelled, other codes failed or pending; result is what the server checks.
 */
public class AliayPayResult {
    private String resultStatus;
    private String result;

    /**
     * A null or empty string leaves both parts null; a missing part stays null.
     */
    public AliayPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    /**
     * The text between "key={" and the brace that ends the part ("};" or the end of the string).
     * The key must start a part, so "result" is not found inside "resultStatus".
     */
    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        int from = 0;
        while (from < rawResult.length()) {
            int start = rawResult.indexOf(prefix, from);
            if (start < 0) {
                return null;
            }
            if (start == 0 || rawResult.charAt(start - 1) == ';') {
                int valueStart = start + prefix.length();
                int end = rawResult.indexOf("};", valueStart);
                if (end < 0) {
                    end = rawResult.lastIndexOf('}');
                }
                return end < valueStart ? null : rawResult.substring(valueStart, end);
            }
            from = start + 1;
        }
        return null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
