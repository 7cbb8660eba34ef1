/*
 * Wires the requisition detail screen's views into fields of the target screen and sends clicks on
 * six controls to target.onClick. The constructor looks up each view by id from the source view
 * and fails at once if any is missing. unbind clears every target field and removes the click
 * listeners. It must be called no more than once; a second call throws because the target
 * reference is already null.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * The six View fields below keep the clickable views only so unbind can detach their listeners;
 * target fields alone would be cleared before that step.
 */
public class ConsumableApplyParchaseDetail_ViewBinding<T extends ConsumableApplyParchaseDetail> implements Unbinder {
    protected T target;
    private View applyTypeView;
    private View classOrDeptView;
    private View applyPersonView;
    private View applyCompanyView;
    private View addView;
    private View cancelView;

    /**
     * Must run on the UI thread after the layout has been inflated; findRequiredView throws with
     * the quoted field description if an id is absent from source.
     */
    @UiThread
    public ConsumableApplyParchaseDetail_ViewBinding(final T target, View source) {
        this.target = target;


        target.scrollView = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.applyTypeKey = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_type_key, "field 'applyTypeKey'", TextView.class);
        // findRequiredView followed by castView is used where a field also gets a click handler,
        // since the uncast View is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.fr_consumableapply_detail_type, "field 'applyType' and method 'onClick'");
        target.applyType = Utils.castView(view, R.id.fr_consumableapply_detail_type, "field 'applyType'", TextView.class);
        applyTypeView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so double taps reach target.onClick only once; every clickable view shares that
        // one method and is told apart by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.classOrDeptKey = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_classdept_key, "field 'classOrDeptKey'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fr_consumableapply_detail_classdept, "field 'classOrDept' and method 'onClick'");
        target.classOrDept = Utils.castView(view, R.id.fr_consumableapply_detail_classdept, "field 'classOrDept'", TextView.class);
        classOrDeptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The container layouts and divider lines are bound without handlers so the screen can
        // show or hide each row together with its separator.
        target.ll_classOrDept = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_ll_classdept, "field 'll_classOrDept'", LinearLayout.class);
        target.ll_applyPerson = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_ll_person, "field 'll_applyPerson'", LinearLayout.class);
        target.line_classOrDept = Utils.findRequiredView(source, R.id.fr_consumableapply_detail_line_classdept, "field 'line_classOrDept'");
        target.line_applyPerson = Utils.findRequiredView(source, R.id.fr_consumableapply_detail_line_person, "field 'line_applyPerson'");
        target.applyPersonKey = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_person_key, "field 'applyPersonKey'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fr_consumableapply_detail_person, "field 'applyPerson' and method 'onClick'");
        target.applyPerson = Utils.castView(view, R.id.fr_consumableapply_detail_person, "field 'applyPerson'", TextView.class);
        applyPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.llCompany = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_ll_company, "field 'llCompany'", LinearLayout.class);
        target.line_applyCompany = Utils.findRequiredView(source, R.id.fr_consumableapply_detail_line_company, "field 'line_applyCompany'");
        view = Utils.findRequiredView(source, R.id.fr_consumableapply_detail_company, "field 'applyCompany' and method 'onClick'");
        target.applyCompany = Utils.castView(view, R.id.fr_consumableapply_detail_company, "field 'applyCompany'", TextView.class);
        applyCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.erRemark = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_remark, "field 'erRemark'", EditText.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_money, "field 'money'", TextView.class);
        // The add and cancel buttons are bound the same way as the selector rows and also route to
        // target.onClick.
        view = Utils.findRequiredView(source, R.id.fr_consumableapply_detail_add, "field 'add' and method 'onClick'");
        target.add = Utils.castView(view, R.id.fr_consumableapply_detail_add, "field 'add'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fr_consumableapply_detail_cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.fr_consumableapply_detail_cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The star next to the applicant row is bound as a plain TextView with no handler.
        target.applyPersonStar = Utils.findRequiredViewAsType(source, R.id.fr_consumableapply_detail_person_star, "field 'applyPersonStar'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation so the fields and listeners
     * are still released.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise throw a NullPointerException on
        // the listener views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollView = null;
        target.applyTypeKey = null;
        target.applyType = null;
        target.classOrDeptKey = null;
        target.classOrDept = null;
        target.ll_classOrDept = null;
        target.ll_applyPerson = null;
        target.line_classOrDept = null;
        target.line_applyPerson = null;
        target.applyPersonKey = null;
        target.applyPerson = null;
        target.llCompany = null;
        target.line_applyCompany = null;
        target.applyCompany = null;
        target.erRemark = null;
        target.money = null;
        target.add = null;
        target.recyclerView = null;
        target.cancel = null;
        target.applyPersonStar = null;
        // Listeners are removed before the references are dropped so the views no longer hold
        // callbacks into the target after unbinding.
        applyTypeView.setOnClickListener(null);
        applyTypeView = null;
        classOrDeptView.setOnClickListener(null);
        classOrDeptView = null;
        applyPersonView.setOnClickListener(null);
        applyPersonView = null;
        applyCompanyView.setOnClickListener(null);
        applyCompanyView = null;
        addView.setOnClickListener(null);
        addView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // Clearing the target last marks this binding as spent, which the check at the top relies
        // on.
        this.target = null;
    }
}
