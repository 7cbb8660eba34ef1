/*
 * Binds SalaryDetailFragment's three @BindView fields from its root view and clears them again on
 * unbind. The constructor runs on the UI thread, and unbind may be called only once.
 */
package com.welbera.cicada.business.appliance.salary.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class SalaryDetailFragment_ViewBinding<T extends SalaryDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SalaryDetailFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws when the id is missing or the view has another type; the quoted field
        // name goes into that error.
        target.all = Utils.findRequiredViewAsType(source, R.id.fr_salary_detail_all, "field 'all'", LinearLayout.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.fr_salary_detail_money, "field 'money'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_salary_detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails this check because target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.all = null;
        target.money = null;
        target.recyclerView = null;
        this.target = null;
    }
}
