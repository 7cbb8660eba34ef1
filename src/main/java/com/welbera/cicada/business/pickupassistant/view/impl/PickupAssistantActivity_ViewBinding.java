/*
 * Binds the pickup assistant screen's views to the activity's fields and routes its clicks, in the
 * form ButterKnife generates. The constructor looks up each required view in the source hierarchy
 * and assigns it to a field of the target. Five of those views also get a debouncing click
 * listener that passes the tapped view to the target's single onClick(View). unbind reverses this:
 * it nulls the target's fields, detaches those listeners and drops the target, and it may run only
 * once.
 */
package com.welbera.cicada.business.pickupassistant.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class PickupAssistantActivity_ViewBinding<T extends PickupAssistantActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, and that is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only for views that have click listeners, so unbind can detach each listener from the
   * same view instance after the target's field has already been nulled.
   */
  private View btnBackView;

  private View btnOpenView;

  private View rlChildSelectView;

  private View frNotvipIvDefaultView;

  private View btnRightView;

  /**
   * Must run on the UI thread, with a source hierarchy that contains every id below.
   * findRequiredView throws an IllegalStateException naming the field when an id is missing, and
   * castView throws when a view has a different type. A layout change that drops or retypes one of
   * these views therefore fails here rather than later.
   */
  @UiThread
  public PickupAssistantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    btnBackView = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(btnBackView, R.id.btn_back, "field 'btnBack'", Button.class);
    // All five click handlers call the same target.onClick with the tapped view, so the activity
    // must tell them apart by the view's id. The debouncing base class ignores repeat taps that
    // arrive in quick succession.
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    btnRightView = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(btnRightView, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    btnOpenView = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onClick'");
    target.btnOpen = Utils.castView(btnOpenView, R.id.btn_open, "field 'btnOpen'", Button.class);
    btnOpenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are looked up and cast in one step and are not kept in a field of
    // this binding.
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    rlChildSelectView = Utils.findRequiredView(source, R.id.rl_child_select, "field 'rlChildSelect' and method 'onClick'");
    target.rlChildSelect = Utils.castView(rlChildSelectView, R.id.rl_child_select, "field 'rlChildSelect'", RelativeLayout.class);
    rlChildSelectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    target.ll_cardRecord = Utils.findRequiredViewAsType(source, R.id.ll_guide_cardrecord, "field 'll_cardRecord'", LinearLayout.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.guideTvNodata = Utils.findRequiredViewAsType(source, R.id.ll_guide_tv_nodata, "field 'guideTvNodata'", TextView.class);
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'llNoMoreData'", LinearLayout.class);
    frNotvipIvDefaultView = Utils.findRequiredView(source, R.id.fr_notvip_iv_default, "field 'fr_iv_default' and method 'onClick'");
    target.fr_iv_default = Utils.castView(frNotvipIvDefaultView, R.id.fr_notvip_iv_default, "field 'fr_iv_default'", FrameLayout.class);
    frNotvipIvDefaultView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'temperature'", TextView.class);
    target.iv_card_photo = Utils.findRequiredViewAsType(source, R.id.iv_card_user, "field 'iv_card_photo'", ImageView.class);
  }

  /**
   * Call once, on the UI thread, when the activity's views go away; a second call throws because
   * target is already null. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from holding views after its layout is gone; code
    // that reads them afterwards sees null.
    target.btnBack = null;
    target.btnRight = null;
    target.btnOpen = null;
    target.tvChildName = null;
    target.ivArrowDown = null;
    target.rlChildSelect = null;
    target.llToolbar = null;
    target.recyclerView = null;
    target.llGuide = null;
    target.ll_cardRecord = null;
    target.refreshHeaderView = null;
    target.loadMoreFooterView = null;
    target.swipeToLoadLayout = null;
    target.tvNodata = null;
    target.guideTvNodata = null;
    target.llNoMoreData = null;
    target.fr_iv_default = null;
    target.time = null;
    target.date = null;
    target.temperature = null;
    target.iv_card_photo = null;

    // Listeners are removed because each anonymous listener captures the target, so a view that
    // outlives the binding would otherwise keep the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    rlChildSelectView.setOnClickListener(null);
    rlChildSelectView = null;
    frNotvipIvDefaultView.setOnClickListener(null);
    frNotvipIvDefaultView = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
