/*
 * Hybrid page whose header title never changes, because setViewTitle does nothing.
 */
package com.welbera.cicada.hybrid.ui;

public class NoTitleHybridFragment extends HybridFragment {

    @Override
    protected void setViewTitle(String title) {
        //不需要设置标题
    }
}
