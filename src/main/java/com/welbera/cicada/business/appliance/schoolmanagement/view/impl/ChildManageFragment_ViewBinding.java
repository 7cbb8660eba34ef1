/*
 * Connects ChildManageFragment's annotated fields and click handler to the views of an inflated
 * layout. The constructor finds each required view in source and casts it to the field type. For
 * the two buttons it also installs a debouncing listener that calls target.onClick with the
 * clicked view. unbind reverses all of this, clearing the fields and listeners, and may run only
 * once.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class ChildManageFragment_ViewBinding<T extends ChildManageFragment> implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; null marks the binding as released.
     */
    protected T target;

    /**
     * Keeps the add-child view so unbind can detach its listener.
     */
    private View view2131690260;
    /**
     * Keeps the capture view so unbind can detach its listener.
     */
    private View view2131690261;

    @UiThread
    public ChildManageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // has another type.
        target.childNum = Utils.findRequiredViewAsType(source, R.id.fr_childmanage_childnum, "field 'childNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_childmanage_recyclerview, "field 'recyclerView'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click listener, so the view is found once and
        // then cast separately.
        view = Utils.findRequiredView(source, R.id.fr_childmanage_addchild, "field 'll_addChild' and method 'onClick'");
        target.ll_addChild = Utils.castView(view, R.id.fr_childmanage_addchild, "field 'll_addChild'", LinearLayout.class);
        view2131690260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onClick(finder);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_childmanage_capture, "field 'll_capture' and method 'onClick'");
        target.ll_capture = Utils.castView(view, R.id.fr_childmanage_capture, "field 'll_capture'", LinearLayout.class);
        view2131690261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onClick(finder);
            }
        });
        target.ll_bottomlay = Utils.findRequiredViewAsType(source, R.id.fr_childmanage_bottomlay, "field 'll_bottomlay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.childNum = null;
        target.recyclerView = null;
        target.ll_addChild = null;
        target.ll_capture = null;
        target.ll_bottomlay = null;
        // Listeners are removed so the views stop calling into the fragment after unbinding.
        view2131690260.setOnClickListener(null);
        view2131690260 = null;
        view2131690261.setOnClickListener(null);
        view2131690261 = null;

        this.target = null;
    }

}
