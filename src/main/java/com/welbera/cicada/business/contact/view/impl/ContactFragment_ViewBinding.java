/*
 * Binds ContactFragment's annotated fields to views looked up by id in the given root view, with
 * each required lookup failing at once when its view is missing. Four views get debouncing click
 * listeners that route to the fragment's onClick, which switches on the view id. Those four view
 * references are stored so unbind can remove their listeners. unbind nulls every bound field and
 * the target, and a second call throws IllegalStateException.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.MyLetterListView;

/**
 * The generic target lets a subclass of ContactFragment reuse these bindings.
 */
public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131690954;

  private View view2131690963;

  private View view2131690959;

  private View view2131690953;

  @UiThread
  public ContactFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up, cast into its field where there is one, stored,
    // then given a listener.
    View view;
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ed_Search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_Search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.contact_home_cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.contact_home_cancel, "field 'cancelTv'", TextView.class);
    view2131690954 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // passing the view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_Add' and method 'onClick'");
    target.tv_Add = Utils.castView(view, R.id.tv_add, "field 'tv_Add'", TextView.class);
    view2131690963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_index_show = Utils.findRequiredViewAsType(source, R.id.tv_index_show, "field 'tv_index_show'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerviewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerview_search, "field 'recyclerviewSearch'", RecyclerView.class);
    target.letterlist = Utils.findRequiredViewAsType(source, R.id.letterlist, "field 'letterlist'", MyLetterListView.class);
    target.ll_btn_search = Utils.findRequiredViewAsType(source, R.id.ll_btn_search, "field 'll_btn_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_txt, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.search_txt, "field 'tvSearch'", TextView.class);
    view2131690959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchLine = Utils.findRequiredView(source, R.id.search_line, "field 'searchLine'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.search_nodata, "field 'tvNoData'", TextView.class);
    target.llJoinClass = Utils.findRequiredViewAsType(source, R.id.ll_joinclass, "field 'llJoinClass'", LinearLayout.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    // tv_join_class has only a click handler and no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_join_class, "method 'onClick'");
    view2131690953 = view;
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
    // target is nulled at the end of this method, so this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_search = null;
    target.ed_Search = null;
    target.cancelTv = null;
    target.tv_Add = null;
    target.tv_index_show = null;
    target.recyclerview = null;
    target.recyclerviewSearch = null;
    target.letterlist = null;
    target.ll_btn_search = null;
    target.tvSearch = null;
    target.searchLine = null;
    target.tvNoData = null;
    target.llJoinClass = null;
    target.flLoading = null;

    // Listener removal uses these stored references because the fragment fields were already set
    // to null above.
    view2131690954.setOnClickListener(null);
    view2131690954 = null;
    view2131690963.setOnClickListener(null);
    view2131690963 = null;
    view2131690959.setOnClickListener(null);
    view2131690959 = null;
    view2131690953.setOnClickListener(null);
    view2131690953 = null;

    this.target = null;
  }
}
