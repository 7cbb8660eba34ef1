/*
 * Connects ConsumableListFragment's @BindView fields to views in the inflated layout and later
 * clears them. The constructor looks up each id in source and assigns the typed view. unbind nulls
 * those same fields and the stored target.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class ConsumableListFragment_ViewBinding<T extends ConsumableListFragment> implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    protected T target;

    @UiThread
    public ConsumableListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has the wrong class. The
        // quoted field name appears in that error.
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.fr_material_list_ll_type, "field 'll_type'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.fr_material_list_type, "field 'tvType'", TextView.class);
        target.down = Utils.findRequiredViewAsType(source, R.id.fr_material_list_down, "field 'down'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_material_list_nodata, "field 'tvNoData'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.fr_material_list_sure, "field 'tvSure'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_material_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.hasLaodAll = Utils.findRequiredViewAsType(source, R.id.fr_material_list_loadall, "field 'hasLaodAll'", TextView.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
        target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.fr_material_list_add, "field 'iv_add'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy allows a single null check before any field is cleared.
        T target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_type = null;
        target.tvType = null;
        target.down = null;
        target.tvNoData = null;
        target.tvSure = null;
        target.recyclerView = null;
        target.hasLaodAll = null;
        target.refreshHeader = null;
        target.loadMoreFooter = null;
        target.swipeToLoadLayout = null;
        target.iv_add = null;

        // Dropping the target lets the fragment be garbage collected and marks this binding as
        // used up.
        this.target = null;
    }
}
