/*
 * Binds TeacherAttendanceActivity's views and click handling to a layout root using ButterKnife.
 * The constructor looks up each required view, stores the typed ones in the target's fields, and
 * routes four views' clicks to target.onClick. The views with listeners are also kept in this
 * object's own fields so unbind can detach them later. unbind may run only once, because it clears
 * target and throws if target is already null.
 */
package com.welbera.cicada.business.attendance_teacher.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.dateview.DateViewYMDW;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class TeacherAttendanceActivity_ViewBinding<T extends TeacherAttendanceActivity> implements Unbinder {
    protected T target;
    /**
     * These views hold click listeners and are kept here because two of them are never stored on
     * the target, yet all four must be detached in unbind.
     */
    private View goToWorkView;
    private View getOffWorkView;
    private View backView;
    private View monthAttendanceDataView;

    @UiThread
    public TeacherAttendanceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type stops binding with an
        // exception whose message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoDataIn, "field 'linearLayoutNoData'", LinearLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", DateViewYMDW.class);
        View view;
        // The view serves as both a field and a click source, so it is looked up once, then cast
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_go_to_work, "field 'tvGoToWork' and method 'onClick'");
        target.tvGoToWork = Utils.castView(view, R.id.tv_go_to_work, "field 'tvGoToWork'", TextView.class);
        goToWorkView = view;
        // The debouncing listener suppresses rapid repeat taps, and every bound view funnels into
        // the single target.onClick, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_off_work, "field 'tvGetOffWork' and method 'onClick'");
        target.tvGetOffWork = Utils.castView(view, R.id.tv_get_off_work, "field 'tvGetOffWork'", TextView.class);
        getOffWorkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back and monthly data views are only click sources, so no target field receives
        // them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month_teacter_attendance_data, "method 'onClick'");
        monthAttendanceDataView = view;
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
        // A second unbind call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.linearLayoutNoData = null;
        target.swipeToLoadLayout = null;
        target.refreshHeaderView = null;
        target.dateView = null;
        target.tvGoToWork = null;
        target.tvGetOffWork = null;

        // Clearing each listener drops the view's reference to the anonymous listener and, through
        // it, to the target.
        goToWorkView.setOnClickListener(null);
        goToWorkView = null;
        getOffWorkView.setOnClickListener(null);
        getOffWorkView = null;
        backView.setOnClickListener(null);
        backView = null;
        monthAttendanceDataView.setOnClickListener(null);
        monthAttendanceDataView = null;

        // Nulling target last marks the binding as cleared for the check above.
        this.target = null;
    }
}
