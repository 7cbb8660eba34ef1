// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate;

/**
 * Result of an IM operation (login, logout, sending a message, fetching a thumbnail). The
 * stand-in calls it on the thread that started the operation.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
