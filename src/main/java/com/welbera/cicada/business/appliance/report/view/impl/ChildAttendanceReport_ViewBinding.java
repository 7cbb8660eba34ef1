/*
 * Connects twenty-one view fields of ChildAttendanceReport to views found by id under a root view,
 * and clears them on unbind. The fields include the day, month and year radio buttons, three date
 * pickers, four count labels, a percent view, a list, the empty and no-more-data panels, and the
 * swipe layout. Each lookup fails with an exception naming the field if the id is absent or the
 * view has another type. unbind can run once: it nulls every field, then the target, and throws on
 * a second call.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.dateview.DateViewLastYM;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewWeek;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewYMD;
import com.welbera.startup.common.ui.view.PercentView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

/**
 * The type parameter lets the binder assign fields on ChildAttendanceReport or any subclass of it.
 */
public class ChildAttendanceReport_ViewBinding<T extends ChildAttendanceReport> implements Unbinder {
    /**
     * The report being bound; it is non-null from construction until unbind.
     */
    protected T target;

    @UiThread
    public ChildAttendanceReport_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in declaration order, so the first missing id stops the constructor with its
        // field named.
        target.rl_radiogroup = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_rl_radiogroup, "field 'rl_radiogroup'", RelativeLayout.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_radiogroup, "field 'radiogroup'", RadioGroup.class);
        target.dayButton = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_rb_day, "field 'dayButton'", RadioButton.class);
        target.monthButton = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_rb_month, "field 'monthButton'", RadioButton.class);
        target.yearButton = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_rb_year, "field 'yearButton'", RadioButton.class);
        // Three separate date views, for day, week and month, are all bound here whichever one is
        // on screen.
        target.dateView_Day = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_dateview_day, "field 'dateView_Day'", FinanceDateViewYMD.class);
        target.dateView_Week = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_dateview_week, "field 'dateView_Week'", FinanceDateViewWeek.class);
        // The month picker is a DateViewLastYM, unlike the day and week pickers.
        target.dateView_Month = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_lastmaoth, "field 'dateView_Month'", DateViewLastYM.class);
        target.tvShouldAttendance = Utils.findRequiredViewAsType(source, R.id.tv_should_attendance, "field 'tvShouldAttendance'", TextView.class);
        target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
        target.tvException = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'tvException'", TextView.class);
        target.tvNoAttendance = Utils.findRequiredViewAsType(source, R.id.tv_no_attendance, "field 'tvNoAttendance'", TextView.class);
        target.frFinanceLlCount = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_ll_count, "field 'frFinanceLlCount'", LinearLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
        target.percentView = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_report_percentview, "field 'percentView'", PercentView.class);
        target.tvPercentUp = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_report_percent_up, "field 'tvPercentUp'", TextView.class);
        // The list is bound by its own id, while the swipe layout's header and footer are bound by
        // the shared swipe ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_report_recyclerview, "field 'recyclerView'", RecyclerView.class);
        // The two panels used for the no-data and no-more-data states are plain LinearLayouts.
        target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_attendance_data, "field 'noData'", LinearLayout.class);
        target.hasLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'hasLoadMore'", LinearLayout.class);
        target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
        // The swipe layout is bound last, after its header and footer views.
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time ends here with an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the report's references to the views once unbind runs.
        target.rl_radiogroup = null;
        target.radiogroup = null;
        target.dayButton = null;
        target.monthButton = null;
        target.yearButton = null;
        target.dateView_Day = null;
        target.dateView_Week = null;
        target.dateView_Month = null;
        target.tvShouldAttendance = null;
        target.tvNormal = null;
        target.tvException = null;
        target.tvNoAttendance = null;
        target.frFinanceLlCount = null;
        target.refreshHeader = null;
        target.percentView = null;
        target.tvPercentUp = null;
        target.recyclerView = null;
        target.noData = null;
        target.hasLoadMore = null;
        target.loadMoreFooter = null;
        target.swipeToLoadLayout = null;

        // With the target cleared, the guard above rejects any further unbind.
        this.target = null;
    }
}
