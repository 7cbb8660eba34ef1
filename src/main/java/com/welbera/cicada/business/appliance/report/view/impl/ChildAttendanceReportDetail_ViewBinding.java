/*
 * Connects the ten view fields of ChildAttendanceReportDetail to views found by id under the given
 * root, and disconnects them again. The constructor looks up each view and casts it to the field's
 * type, failing with an exception that names the field if the id is missing or the type differs.
 * unbind nulls every field and then its own target, so a second call throws. The fields are
 * package-private in the fragment so this class, in the same package, can assign them.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class ChildAttendanceReportDetail_ViewBinding<T extends ChildAttendanceReportDetail> implements Unbinder {
    /**
     * Holds the fragment whose fields are bound; it is null after unbind.
     */
    protected T target;

    @UiThread
    public ChildAttendanceReportDetail_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name only appears in the error message when the view cannot be found or
        // cast.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_day_report_date, "field 'tvDate'", TextView.class);
        target.childNum = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_day_report_date_childnum, "field 'childNum'", TextView.class);
        target.shouldNum = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_day_report_shouldnum, "field 'shouldNum'", TextView.class);
        target.normalNum = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_day_report_normalnum, "field 'normalNum'", TextView.class);
        target.ll_reportNum = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_day_report_llnum, "field 'll_reportNum'", LinearLayout.class);
        target.ll_reportCount = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_day_report_count, "field 'll_reportCount'", LinearLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes unbind usable once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDate = null;
        target.childNum = null;
        target.shouldNum = null;
        target.normalNum = null;
        target.ll_reportNum = null;
        target.ll_reportCount = null;
        target.refreshHeader = null;
        target.recyclerView = null;
        target.loadMoreFooter = null;
        target.swipeToLoadLayout = null;

        // Clearing the target is what makes a later unbind call fail the guard above.
        this.target = null;
    }
}
