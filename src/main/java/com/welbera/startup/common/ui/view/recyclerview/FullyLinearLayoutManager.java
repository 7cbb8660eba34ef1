package com.welbera.startup.common.ui.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for a list nested inside another scrolling list. With a wrap_content
 * size the nested list is measured to hold all its rows (LinearLayoutManager measures itself), and
 * it never scrolls by itself, so the outer list scrolls through all of it.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
