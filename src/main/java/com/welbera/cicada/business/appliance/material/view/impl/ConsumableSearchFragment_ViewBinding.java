/*
 * Binds the views of ConsumableSearchFragment's layout to the fragment's fields. The constructor
 * looks up each view by id under the source view and assigns it to the matching field of the
 * fragment, and unbind() sets those fields back to null. The constructor must run before the
 * fragment touches the fields. unbind() can succeed only once per binding object.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class ConsumableSearchFragment_ViewBinding<T extends ConsumableSearchFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind(), and is null afterwards, which marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public ConsumableSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that failure's message.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.fr_material_search_et, "field 'et_content'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.fr_material_search_cancel, "field 'cancel'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.fr_material_search_ivsearch, "field 'search'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_material_search_nodata, "field 'tvNoData'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.fr_material_search_sure, "field 'tvSure'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_material_search_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.hasLaodAll = Utils.findRequiredViewAsType(source, R.id.fr_material_search_loadall, "field 'hasLaodAll'", TextView.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails loudly here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the old view tree be collected once the fragment's view is
    // destroyed.
    target.et_content = null;
    target.cancel = null;
    target.search = null;
    target.tvNoData = null;
    target.tvSure = null;
    target.recyclerView = null;
    target.hasLaodAll = null;
    target.refreshHeader = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;

    // Cleared last, so any later unbind() trips the check above.
    this.target = null;
  }
}
