/*
 * Binds SalaryListFragment's five @BindView fields, including the SwipeToLoadLayout, from the
 * fragment's root view and clears them on unbind. The constructor runs on the UI thread; after
 * unbind those fields are null, so fragment code that touches them must not run later.
 */
package com.welbera.cicada.business.appliance.salary.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;

public class SalaryListFragment_ViewBinding<T extends SalaryListFragment> implements Unbinder {
    protected T target;


    @UiThread
    public SalaryListFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_rltitle, "field 'rl_top'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_nodata, "field 'noDataTv'", TextView.class);
        target.hasLoadAll = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_loadall, "field 'hasLoadAll'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rl_top = null;
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.noDataTv = null;
        target.hasLoadAll = null;
        this.target = null;
    }
}
