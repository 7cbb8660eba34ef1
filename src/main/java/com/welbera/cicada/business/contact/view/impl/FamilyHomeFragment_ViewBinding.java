/*
 * Fills each @BindView field of FamilyHomeFragment from the inflated view and clears them again in
 * unbind. The constructor looks up every id in the given source view. unbind sets every bound
 * field to null and drops the target, so the fragment keeps no view references afterwards.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class FamilyHomeFragment_ViewBinding<T extends FamilyHomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FamilyHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field in the quoted text when
        // the id is absent from the layout; a view of the wrong class also fails.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.familyhomepage_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.familyhomepage_back, "field 'back'", ImageView.class);
        target.topBg = Utils.findRequiredViewAsType(source, R.id.familyhomepage_topiv, "field 'topBg'", ImageView.class);
        target.familyPhoto = Utils.findRequiredViewAsType(source, R.id.familyhomepage_familyphoto, "field 'familyPhoto'", ImageView.class);
        target.familyName = Utils.findRequiredViewAsType(source, R.id.familyhomepage_familename, "field 'familyName'", TextView.class);
        target.removeMember = Utils.findRequiredViewAsType(source, R.id.familyhomepage_remove_member, "field 'removeMember'", TextView.class);
        target.addMember = Utils.findRequiredViewAsType(source, R.id.familyhomepage_add_member, "field 'addMember'", TextView.class);
        // line and line2 are plain Views, so no type check is needed and findRequiredView is used
        // without a class argument.
        target.line = Utils.findRequiredView(source, R.id.familyhomepage_addremove_line, "field 'line'");
        target.line2 = Utils.findRequiredView(source, R.id.familyhomepage_addremove_line2, "field 'line2'");
        target.exitFamily = Utils.findRequiredViewAsType(source, R.id.familyhomepage_exit_family, "field 'exitFamily'", TextView.class);
        target.babyRecyclerView = Utils.findRequiredViewAsType(source, R.id.familyhomepage_babyrecyclerview, "field 'babyRecyclerView'", RecyclerView.class);
        target.parentRecyclerView = Utils.findRequiredViewAsType(source, R.id.familyhomepage_parentrecyclerview, "field 'parentRecyclerView'", RecyclerView.class);
        target.ll_content = Utils.findRequiredViewAsType(source,R.id.familyhomepage_ll_content,"field 'll_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call nulls target, which marks the binding as
        // used up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollView = null;
        target.back = null;
        target.topBg = null;
        target.familyPhoto = null;
        target.familyName = null;
        target.removeMember = null;
        target.addMember = null;
        target.line = null;
        target.line2 = null;
        target.exitFamily = null;
        target.babyRecyclerView = null;
        target.parentRecyclerView = null;
        target.ll_content = null;

        this.target = null;
    }
}
