/*
 * Attaches MineFragment's view fields to the views found in the inflated layout. These cover the
 * profile header, sign text, banner and its dots, the publish, collection and integral counters,
 * and the menu entries. The constructor fills every field and unbind() sets each one back to null.
 * Unlike the collection screen's binding, it registers no click listeners. Each field set here has
 * a matching null in unbind, so adding or removing a bound field requires editing both places.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.BannerPager;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * All 21 lookups are required. If the layout lacks one of these ids or it has the wrong type, an
   * exception is thrown, so the layout and this list must change together.
   */
  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.signTv = Utils.findRequiredViewAsType(source, R.id.main_mine_sign, "field 'signTv'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.main_mine_name, "field 'userName'", TextView.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.main_mine_topiv, "field 'topBg'", ImageView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.main_mine_photo, "field 'userPhoto'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_mine_scrollview, "field 'scrollView'", ScrollView.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.main_mine_rl_banner, "field 'rl_banner'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.main_mine_banner, "field 'banner'", BannerPager.class);
    target.ll_dots = Utils.findRequiredViewAsType(source, R.id.main_mine_banner_dots, "field 'll_dots'", LinearLayout.class);
    target.myOrder = Utils.findRequiredViewAsType(source, R.id.main_mine_order, "field 'myOrder'", TextView.class);
    // This field is looked up as a plain View with no cast, so any view type under this id is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.main_mine_order_line, "field 'line'");
    target.integralMall = Utils.findRequiredViewAsType(source, R.id.main_mine_mall, "field 'integralMall'", TextView.class);
    target.onLineHelp = Utils.findRequiredViewAsType(source, R.id.main_mine_help, "field 'onLineHelp'", TextView.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.main_mine_aboutus, "field 'aboutUs'", TextView.class);
    target.seting = Utils.findRequiredViewAsType(source, R.id.main_mine_seting, "field 'seting'", TextView.class);
    target.onlineService = Utils.findRequiredViewAsType(source, R.id.main_mine_onlineservice, "field 'onlineService'", TextView.class);
    target.publishNum = Utils.findRequiredViewAsType(source, R.id.main_mine_publishnum, "field 'publishNum'", TextView.class);
    target.ll_publish = Utils.findRequiredViewAsType(source, R.id.main_mine_publish, "field 'll_publish'", LinearLayout.class);
    target.collectionNum = Utils.findRequiredViewAsType(source, R.id.main_mine_collectionnum, "field 'collectionNum'", TextView.class);
    target.ll_collection = Utils.findRequiredViewAsType(source, R.id.main_mine_collection, "field 'll_collection'", LinearLayout.class);
    target.ll_integral = Utils.findRequiredViewAsType(source, R.id.main_mine_integral, "field 'll_integral'", LinearLayout.class);
    target.integralNum = Utils.findRequiredViewAsType(source, R.id.main_mine_integralnum, "field 'integralNum'", TextView.class);
  }

  /**
   * Clears every one of the 21 fields set in the constructor, so the fragment stops holding views
   * once they are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signTv = null;
    target.userName = null;
    target.topBg = null;
    target.userPhoto = null;
    target.scrollView = null;
    target.rl_banner = null;
    target.banner = null;
    target.ll_dots = null;
    target.myOrder = null;
    target.line = null;
    target.integralMall = null;
    target.onLineHelp = null;
    target.aboutUs = null;
    target.seting = null;
    target.onlineService = null;
    target.publishNum = null;
    target.ll_publish = null;
    target.collectionNum = null;
    target.ll_collection = null;
    target.ll_integral = null;
    target.integralNum = null;

    // Nulling target last makes any second unbind hit the IllegalStateException check above.
    this.target = null;
  }
}
