/*
 * Wires the three annotated widgets of SelectLeaderFragment to views in the inflated layout, and
 * clears them again on unbind. unbind may run only once per binding.
 */
package com.welbera.cicada.business.appliance.teacherleave.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class SelectLeaderFragment_ViewBinding<T extends SelectLeaderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SelectLeaderFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong type; the quoted
        // field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_selectleader_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.fr_selectleader_listview, "field 'listView'", ListView.class);
        target.sure = Utils.findRequiredViewAsType(source, R.id.fr_selectleader_submit, "field 'sure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.listView = null;
        target.sure=null;

        // Dropping the reference lets the fragment be collected and marks this binding as used up.
        this.target = null;
    }
}
