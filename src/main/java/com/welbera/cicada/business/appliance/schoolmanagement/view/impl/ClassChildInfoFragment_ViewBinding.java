/*
 * Connects ClassChildInfoFragment to its layout: the constructor looks up each bound view in
 * source, stores it in the matching fragment field, and wires five of them so their clicks reach
 * the fragment's onClick. unbind undoes all of this and is allowed once per binding.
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

/**
 * Holds the fragment and the five clickable views so unbind can later remove their listeners.
 */
public class ClassChildInfoFragment_ViewBinding<T extends ClassChildInfoFragment> implements Unbinder {
    protected T target;

    private View tvMoveClassView;
    private View addChildView;
    private View captureView;
    private View cancelView;
    private View sureMoveClassView;

    @UiThread
    public ClassChildInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.childNum = Utils.findRequiredViewAsType(source, R.id.fr_childmanage_childnum, "field 'childNum'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.fr_childmanage_line, "field 'line'");
        target.ll_moveClass = Utils.findRequiredViewAsType(source, R.id.fr_childmanage_ll_moveclass, "field 'll_moveClass'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.fr_childmanage_tvmoveclass, "field 'tvMoveClass' and method 'onClick'");
        target.tvMoveClass = Utils.castView(view, R.id.fr_childmanage_tvmoveclass, "field 'tvMoveClass'", TextView.class);
        tvMoveClassView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap on a
        // button such as confirm calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The recycler view gets no click listener here; item taps go through the adapter's
        // OnItemClickListener instead.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_childmanage_recyclerview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fr_childmanage_addchild, "field 'll_addChild' and method 'onClick'");
        target.ll_addChild = Utils.castView(view, R.id.fr_childmanage_addchild, "field 'll_addChild'", LinearLayout.class);
        addChildView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_childmanage_capture, "field 'll_capture' and method 'onClick'");
        target.ll_capture = Utils.castView(view, R.id.fr_childmanage_capture, "field 'll_capture'", LinearLayout.class);
        captureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_bottomlay = Utils.findRequiredViewAsType(source, R.id.fr_childmanage_bottomlay, "field 'll_bottomlay'", LinearLayout.class);
        target.ll_bottoMoveClass = Utils.findRequiredViewAsType(source, R.id.fr_childmanage_ll_bottomove, "field 'll_bottoMoveClass'", LinearLayout.class);
        // Cancel and confirm are wired the same way as the other buttons, and the fragment tells
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.fr_childmanage_cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.fr_childmanage_cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.fr_childmanage_sure_moveclass, "field 'sure_moveClass' and method 'onClick'");
        target.sure_moveClass = Utils.castView(view, R.id.fr_childmanage_sure_moveclass, "field 'sure_moveClass'", TextView.class);
        sureMoveClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_capture = Utils.findRequiredViewAsType(source, R.id.fr_childmanage_capture_tv, "field 'tv_capture'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so unbind must run once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.childNum = null;
        target.line = null;
        target.ll_moveClass = null;
        target.tvMoveClass = null;
        target.recyclerView = null;
        target.ll_addChild = null;
        target.ll_capture = null;
        target.ll_bottomlay = null;
        target.ll_bottoMoveClass = null;
        target.cancel = null;
        target.sure_moveClass = null;
        target.tv_capture = null;

        tvMoveClassView.setOnClickListener(null);
        tvMoveClassView = null;
        addChildView.setOnClickListener(null);
        addChildView = null;
        captureView.setOnClickListener(null);
        captureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureMoveClassView.setOnClickListener(null);
        sureMoveClassView = null;

        // Set last so the check above fails on any later call.
        this.target = null;
    }
}
