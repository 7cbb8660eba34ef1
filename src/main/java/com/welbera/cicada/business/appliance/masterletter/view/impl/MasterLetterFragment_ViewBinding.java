/*
 * Binds the fragment's list, two image views, three text views and the swipe-to-load layout with
 * its header and footer from a source view, using the Butter Knife helpers. The constructor looks
 * up each view by id and writes it straight into the fragment's fields, so those fields must be
 * reachable from this package. Both image views forward clicks to the same target.onClick. unbind
 * reverses all of this and may run only once per binding.
 */
package com.welbera.cicada.business.appliance.masterletter.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class MasterLetterFragment_ViewBinding<T extends MasterLetterFragment> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the two listeners after the target fields are nulled.
     */
    private View fabClickView;
    private View backClickView;

    @UiThread
    public MasterLetterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the quoted field when the id is absent
        // from source, so a layout missing any of these ids stops construction.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_fresh_recyclerview, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_publish, "field 'fab' and method 'onClick'");
        target.fab = Utils.castView(view, R.id.iv_publish, "field 'fab'", ImageView.class);
        fabClickView = view;
        // The debouncing listener drops a second click that arrives before it re-enables itself on
        // the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_fresh_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.fr_fresh_back, "field 'back'", ImageView.class);
        backClickView = view;
        // Same handler as the fab view, so onClick has to tell the two apart by the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.fr_fresh_title, "field 'titleTv'", TextView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.fr_fresh_nodata, "field 'noDataTv'", TextView.class);
        target.hasLoadAll = Utils.findRequiredViewAsType(source, R.id.fr_fresh_loadall, "field 'hasLoadAll'", TextView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
        target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, because the last step below clears
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.fab = null;
        target.back = null;
        target.titleTv = null;
        target.noDataTv = null;
        target.hasLoadAll = null;
        target.swipeToLoadLayout = null;
        target.refreshHeaderView = null;
        target.loadMoreFooterView = null;

        fabClickView.setOnClickListener(null);
        fabClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;

        this.target = null;
    }
}
