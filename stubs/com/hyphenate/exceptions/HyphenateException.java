// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.exceptions;

/**
 * Thrown by IM calls that fail, with one of the {@link com.hyphenate.EMError} codes.
 */
public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
