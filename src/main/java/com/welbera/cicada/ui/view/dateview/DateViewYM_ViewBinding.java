package com.welbera.cicada.ui.view.dateview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds DateViewYM's year and month labels and arrows and sends taps on the arrows and the
 * date to its onClick.
 */
public class DateViewYM_ViewBinding<T extends DateViewYM> implements Unbinder {
  protected T target;

  private View rlDateTimeView;

  private View flArrowLeftView;

  private View flArrowRightView;

  @UiThread
  public DateViewYM_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_date_time, "field 'rlDateTime' and method 'onClick'");
    target.rlDateTime = Utils.castView(view, R.id.rl_date_time, "field 'rlDateTime'", RelativeLayout.class);
    rlDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_arrow_left, "field 'flArrowLeft' and method 'onClick'");
    target.flArrowLeft = Utils.castView(view, R.id.fl_arrow_left, "field 'flArrowLeft'", FrameLayout.class);
    flArrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_arrow_right, "field 'flArrowRight' and method 'onClick'");
    target.flArrowRight = Utils.castView(view, R.id.fl_arrow_right, "field 'flArrowRight'", FrameLayout.class);
    flArrowRightView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlDateTime = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.flArrowLeft = null;
    target.flArrowRight = null;

    rlDateTimeView.setOnClickListener(null);
    rlDateTimeView = null;
    flArrowLeftView.setOnClickListener(null);
    flArrowLeftView = null;
    flArrowRightView.setOnClickListener(null);
    flArrowRightView = null;

    this.target = null;
  }
}
