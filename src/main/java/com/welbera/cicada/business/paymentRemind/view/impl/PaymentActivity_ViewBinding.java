/*
 * Wires a PaymentActivity instance to the views in its layout. The constructor looks up each
 * required view by id in the given source view, casts it and stores it in the target's fields. It
 * also attaches click listeners to the back image and the title row that forward to
 * target.onClick. unbind reverses this: it nulls the target's fields, removes the two listeners
 * and drops the target reference, so it can run only once after construction.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can detach its listener after the target's field has been
     * cleared.
     */
    private View backView;
    private View llTitleView;

    @UiThread
    public PaymentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found in source, and the description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.act_payment_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.act_payment_back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
        // doClick, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_payment_ll_title, "field 'll_title' and method 'onClick'");
        target.ll_title = Utils.castView(view, R.id.act_payment_ll_title, "field 'll_title'", LinearLayout.class);
        llTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are only bound, with no listener, and findRequiredViewAsType does
        // the lookup and the cast in one call.
        target.title = Utils.findRequiredViewAsType(source, R.id.act_payment_title, "field 'title'", TextView.class);
        target.arrowDown = Utils.findRequiredViewAsType(source, R.id.act_payment_down, "field 'arrowDown'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.act_payment_root, "field 'rootView'", LinearLayout.class);
        target.childName = Utils.findRequiredViewAsType(source, R.id.act_payment_childname, "field 'childName'", TextView.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.act_payment_phone, "field 'phoneNum'", TextView.class);
        target.schoolName = Utils.findRequiredViewAsType(source, R.id.act_payment_schoolName, "field 'schoolName'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.act_payment_tablay, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.act_payment_container, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.ll_title = null;
        target.title = null;
        target.arrowDown = null;
        target.rootView = null;
        target.childName = null;
        target.phoneNum = null;
        target.schoolName = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The listeners are detached through the saved views, since the target's fields for them
        // are already null above.
        backView.setOnClickListener(null);
        backView = null;
        llTitleView.setOnClickListener(null);
        llTitleView = null;

        this.target = null;
    }
}
