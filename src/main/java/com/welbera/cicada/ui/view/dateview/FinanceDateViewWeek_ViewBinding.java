package com.welbera.cicada.ui.view.dateview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds FinanceDateViewWeek's week labels and arrows and sends taps on the arrows and the
 * dates to its onClick.
 */
public class FinanceDateViewWeek_ViewBinding<T extends FinanceDateViewWeek> implements Unbinder {
  protected T target;

  private View flArrowLeftView;

  private View flArrowRightView;

  private View ll_dateView;

  @UiThread
  public FinanceDateViewWeek_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'flArrowLeft' and method 'onClick'");
    target.flArrowLeft = Utils.castView(view, R.id.iv_arrow_left, "field 'flArrowLeft'", ImageView.class);
    flArrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'flArrowRight' and method 'onClick'");
    target.flArrowRight = Utils.castView(view, R.id.iv_arrow_right, "field 'flArrowRight'", ImageView.class);
    flArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'onClick'");
    target.ll_date = Utils.castView(view, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    ll_dateView = view;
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

    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.flArrowLeft = null;
    target.flArrowRight = null;
    target.ll_date = null;

    flArrowLeftView.setOnClickListener(null);
    flArrowLeftView = null;
    flArrowRightView.setOnClickListener(null);
    flArrowRightView = null;
    ll_dateView.setOnClickListener(null);
    ll_dateView = null;

    this.target = null;
  }
}
