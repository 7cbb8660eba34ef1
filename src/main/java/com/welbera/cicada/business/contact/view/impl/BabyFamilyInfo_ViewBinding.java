/*
 * Connects BabyFamilyInfo's view fields to the views of an inflated layout and later clears them.
 * The constructor finds each view by id in source and assigns it to the target's package-visible
 * field; findRequiredViewAsType throws if a view is absent or of another type, naming the field.
 * unbind may run once: it nulls every field and the stored target.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class BabyFamilyInfo_ViewBinding <T extends BabyFamilyInfo> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared, and a second unbind then
     * throws.
     */
    protected T target;

    @UiThread
    public BabyFamilyInfo_ViewBinding(T target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.fr_classhome_babyinfo_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.fr_classhome_babyinfo_name, "field 'name'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.fr_classhome_babyinfo_sex, "field 'sex'", TextView.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.fr_classhome_babyinfo_birthday, "field 'birthday'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.fr_classhome_babyinfo_school, "field 'school'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.fr_classhome_babyinfo_class, "field 'tvClass'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_classhome_babyinfo_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.addParent = Utils.findRequiredViewAsType(source, R.id.fr_classhome_babyinfo_addparent, "field 'addParent'", ImageView.class);
        target.remove = Utils.findRequiredViewAsType(source, R.id.fr_classhome_babyinfo_remove, "field 'remove'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the fragment's references to the views.
        target.scrollView = null;
        target.name = null;
        target.sex = null;
        target.birthday = null;
        target.school = null;
        target.tvClass = null;
        target.recyclerView = null;
        target.addParent = null;
        target.remove = null;

        this.target = null;
    }
}
