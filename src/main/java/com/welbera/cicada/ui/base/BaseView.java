package com.welbera.cicada.ui.base;

/**
 * What the app's older presenters ask of a screen: a loading indicator around a request, a short
 * message, and the report of a failed request.
 */
public interface BaseView {

    /**
     * Shows the loading indicator when show is true, hides it otherwise.
     */
    void showOrHideLoadingIndicator(boolean show);

    /**
     * Shows a short message (a toast) to the user.
     */
    void showToastInfo(String msg);

    /**
     * Called when a request fails, with the server's error code and message.
     */
    void Faild(String code, String message);
}
