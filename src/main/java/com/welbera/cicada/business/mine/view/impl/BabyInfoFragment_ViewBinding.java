/*
 * Binds BabyInfoFragment's fields to the views in its layout and sends clicks on the photo, sex
 * and birthday views to its onClick. The constructor looks up each required view by id and casts
 * it to the field's type. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind nulls the target's fields, clears those listeners and then drops the target,
 * so calling it a second time throws IllegalStateException.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class BabyInfoFragment_ViewBinding<T extends BabyInfoFragment> implements Unbinder {
    protected T target;

    /**
     * The three clickable views, held only so that unbind can remove their listeners.
     */
    private View view2131690198;
    private View view2131690200;
    private View view2131690201;

    @UiThread
    public BabyInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that failure.
        view = Utils.findRequiredView(source, R.id.fr_babyinfo_babyphoto, "field 'photo' and method 'onClick'");
        target.photo = Utils.castView(view, R.id.fr_babyinfo_babyphoto, "field 'photo'", ImageView.class);
        view2131690198 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before it
        // forwards to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.fr_babyinfo_babyname, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fr_babyinfo_babysex, "field 'sex' and method 'onClick'");
        target.sex = Utils.castView(view, R.id.fr_babyinfo_babysex, "field 'sex'", TextView.class);
        view2131690200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_babyinfo_babybirthday, "field 'birthday' and method 'onClick'");
        target.birthday = Utils.castView(view, R.id.fr_babyinfo_babybirthday, "field 'birthday'", TextView.class);
        view2131690201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.babyClass = Utils.findRequiredViewAsType(source, R.id.fr_babyinfo_class, "field 'babyClass'", TextView.class);
        target.receiverCard = Utils.findRequiredViewAsType(source, R.id.fr_babyinfo_receivercard, "field 'receiverCard'", TextView.class);
        target.relation = Utils.findRequiredViewAsType(source, R.id.fr_babyinfo_relation, "field 'relation'", TextView.class);
        target.contactClient = Utils.findRequiredViewAsType(source, R.id.fr_babyinfo_contactclient, "field 'contactClient'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target also serves as the bound flag: it is cleared last, so a repeated unbind is caught
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.photo = null;
        target.name = null;
        target.sex = null;
        target.birthday = null;
        target.babyClass = null;
        target.receiverCard = null;
        target.relation = null;
        target.contactClient = null;

        view2131690198.setOnClickListener(null);
        view2131690198 = null;
        view2131690200.setOnClickListener(null);
        view2131690200 = null;
        view2131690201.setOnClickListener(null);
        view2131690201 = null;

        this.target = null;
    }
}
