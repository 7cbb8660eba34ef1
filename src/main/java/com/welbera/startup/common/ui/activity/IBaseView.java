package com.welbera.startup.common.ui.activity;

/**
 * What a presenter may ask of any screen: a wait dialog around a request, and whether the screen
 * is already gone, so that a late answer is dropped instead of touching destroyed views.
 */
public interface IBaseView {

    /**
     * @return true once the screen has been destroyed
     */
    boolean isDestroy();

    /**
     * Shows the modal wait dialog; a second call while it is showing does nothing.
     */
    void showWaitDialog();

    /**
     * Hides the wait dialog if it is showing.
     */
    void dismissWaitDialog();
}
