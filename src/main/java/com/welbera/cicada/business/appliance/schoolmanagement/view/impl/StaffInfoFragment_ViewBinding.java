/*
 * Connects StaffInfoFragment's view fields to their layout ids and sends clicks on its six
 * clickable views to the fragment's onClick, following ButterKnife's Unbinder contract. The
 * constructor looks up every view in source and throws if a required id is missing or has the
 * wrong type. unbind clears the fields and detaches the listeners again. It may run only once,
 * because a second call throws.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class StaffInfoFragment_ViewBinding<T extends StaffInfoFragment> implements Unbinder {
    /**
     * The bound fragment; null marks a binding that has already been cleared, which unbind checks.
     */
    protected T target;

    /**
     * The clickable views are kept only so unbind can remove their click listeners.
     */
    private View sexView;
    private View jobView;
    private View classView;
    private View deleteView;
    private View saveView;
    private View saveInfoView;

    @UiThread
    public StaffInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the stated
        // class, and the quoted text names the field in that error.
        target.name = Utils.findRequiredViewAsType(source, R.id.fr_staffinfo_name, "field 'name'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.fr_staffinfo_sex, "field 'sex' and method 'onClick'");
        target.sex = Utils.castView(view, R.id.fr_staffinfo_sex, "field 'sex'", TextView.class);
        sexView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, then forwards the clicked view to
        // target.onClick, whose id selects the case to run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are only looked up and cast.
        target.phone = Utils.findRequiredViewAsType(source, R.id.fr_staffinfo_phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fr_staffinfo_job, "field 'job' and method 'onClick'");
        target.job = Utils.castView(view, R.id.fr_staffinfo_job, "field 'job'", TextView.class);
        jobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_staffinfo_class, "field 'classTv' and method 'onClick'");
        target.classTv = Utils.castView(view, R.id.fr_staffinfo_class, "field 'classTv'", TextView.class);
        classView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.fr_staffinfo_cardnumber, "field 'cardNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fr_staffinfo_delete, "field 'delete' and method 'onClick'");
        target.delete = Utils.castView(view, R.id.fr_staffinfo_delete, "field 'delete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.inputInfo = Utils.findRequiredViewAsType(source, R.id.fr_staffinfo_inputinfo, "field 'inputInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fr_staffinfo_save, "field 'save' and method 'onClick'");
        target.save = Utils.castView(view, R.id.fr_staffinfo_save, "field 'save'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_staffinfo_saveinfo, "field 'saveInfo' and method 'onClick'");
        target.saveInfo = Utils.castView(view, R.id.fr_staffinfo_saveinfo, "field 'saveInfo'", TextView.class);
        saveInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the fragment's references to the views.
        target.name = null;
        target.sex = null;
        target.phone = null;
        target.job = null;
        target.classTv = null;
        target.cardNumber = null;
        target.delete = null;
        target.inputInfo = null;
        target.save = null;
        target.saveInfo = null;

        // Each listener is removed before its view reference is dropped.
        sexView.setOnClickListener(null);
        sexView = null;
        jobView.setOnClickListener(null);
        jobView = null;
        classView.setOnClickListener(null);
        classView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        saveInfoView.setOnClickListener(null);
        saveInfoView = null;

        // Marks the binding as cleared for the check above.
        this.target = null;
    }
}
