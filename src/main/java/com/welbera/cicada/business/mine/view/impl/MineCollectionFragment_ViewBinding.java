/*
 * Connects MineCollectionFragment's bound view fields to the views in the inflated layout and
 * routes taps on the back button to the fragment's onClick(). The constructor does all the binding
 * in one pass. unbind() clears every field and the click listener and can succeed only once.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class MineCollectionFragment_ViewBinding<T extends MineCollectionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View backView;

  /**
   * Every lookup is required. Utils throws if an id is missing from source or the view has the
   * wrong type, and the message includes the quoted field description. The layout must therefore
   * contain all of these ids.
   */
  @UiThread
  public MineCollectionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.fr_mycollection_rltitle, "field 'titleLayout'", RelativeLayout.class);
    // The back view is looked up once and serves both as the ivBack field and as the click target.
    view = Utils.findRequiredView(source, R.id.fr_mycollection_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.fr_mycollection_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick only
    // once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fr_mycollection_title, "field 'tvTitle'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_mycollection_nodata, "field 'tvNoData'", TextView.class);
    target.hasLoadAll = Utils.findRequiredViewAsType(source, R.id.fr_mycollection_loadall, "field 'hasLoadAll'", TextView.class);
    target.collectionRecycleView = Utils.findRequiredViewAsType(source, R.id.fr_mycollection_recyclerview, "field 'collectionRecycleView'", RecyclerView.class);
  }

  /**
   * target is nulled at the end, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.swipeToLoadLayout = null;
    target.swipeRefreshHeader = null;
    target.loadMoreFooterView = null;
    target.tvNoData = null;
    target.hasLoadAll = null;
    target.collectionRecycleView = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
