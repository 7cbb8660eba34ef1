/*
 * ButterKnife binding for ConsumableInventoryReport. The constructor finds each annotated view in
 * the inflated layout by id and stores it in the matching package-visible field of the fragment.
 * unbind sets those same ten fields back to null and drops the fragment reference.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class ConsumableInventoryReport_ViewBinding<T extends ConsumableInventoryReport> implements Unbinder {
    protected T target;

    @UiThread
    public ConsumableInventoryReport_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has the wrong type, so the layout must contain all ten views.
        target.dateTxt = Utils.findRequiredViewAsType(source, R.id.fr_material_datetxt, "field 'dateTxt'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.fr_material_list_type, "field 'type'", TextView.class);
        target.down = Utils.findRequiredViewAsType(source, R.id.fr_material_list_down, "field 'down'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_material_list_nodata, "field 'tvNoData'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_material_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.hasLaodAll = Utils.findRequiredViewAsType(source, R.id.fr_material_list_loadall, "field 'hasLaodAll'", TextView.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
        target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.fr_material_list_add, "field 'iv_add'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind can succeed only once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.dateTxt = null;
        target.type = null;
        target.down = null;
        target.tvNoData = null;
        target.recyclerView = null;
        target.hasLaodAll = null;
        target.refreshHeader = null;
        target.loadMoreFooter = null;
        target.swipeToLoadLayout = null;
        target.iv_add = null;

        // Clearing target last is what makes any later unbind call throw.
        this.target = null;
    }
}
