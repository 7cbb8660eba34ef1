/*
 * Wires CNPaySuccessFragment's layout to its fields. The constructor looks up each required view
 * by id and casts it to the field's type. It routes clicks on back and complete to target.onClick
 * through debouncing listeners. unbind reverses this by nulling the fields and listeners, and it
 * may run only once per binding.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class CNPaySuccessFragment_ViewBinding<T extends CNPaySuccessFragment> implements Unbinder {
    protected T target;

    /**
     * These are kept so unbind can detach the click listeners set here.
     */
    private View backView;
    private View completeView;
    @UiThread
    public CNPaySuccessFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.fr_pay_success_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.fr_pay_success_back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick, in
        // addition to the fragment's own finished flag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_payStatus = Utils.findRequiredViewAsType(source, R.id.fr_pay_success_iv_paystatus, "field 'iv_payStatus'", ImageView.class);
        target.tv_payStatus = Utils.findRequiredViewAsType(source, R.id.fr_pay_success_tv_paystatus, "field 'tv_payStatus'", TextView.class);
        target.payAccount = Utils.findRequiredViewAsType(source, R.id.fr_pay_success_payaccount, "field 'payAccount'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.fr_pay_success_money, "field 'tv_money'", TextView.class);
        // The local view variable is reused for the second clickable view, since backView already
        // holds the first.
        view = Utils.findRequiredView(source, R.id.fr_pay_success_complete, "field 'complete' and method 'onClick'");
        target.complete = Utils.castView(view, R.id.fr_pay_success_complete, "field 'complete'", TextView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.back = null;
		target.iv_payStatus = null;
		target.tv_payStatus = null;
		target.payAccount = null;
		target.tv_money = null;
		target.complete = null;

        // The listeners are cleared before the references are dropped, so the detached views no
        // longer hold a path back to the fragment.
        backView.setOnClickListener(null);
        backView = null;
        completeView.setOnClickListener(null);
        completeView = null;

        this.target = null;
    }
}
