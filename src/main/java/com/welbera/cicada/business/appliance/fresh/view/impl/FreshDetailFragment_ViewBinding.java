/*
 * Wires FreshDetailFragment's view fields and click handling to a view hierarchy, and undoes that
 * later. The constructor looks up each view by id under source, casts it and stores it on the
 * target. For clickable views it also keeps the view in a field and attaches a listener that calls
 * target.onClick with the tapped view. unbind is called once after binding: it nulls the target's
 * view fields, detaches each stored listener and drops the target, and a second call throws.
 */
package com.welbera.cicada.business.appliance.fresh.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.BannerPager;

public class FreshDetailFragment_ViewBinding<T extends FreshDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each such View field holds one clickable view and is kept only so unbind can remove its
   * listener. There are twelve, one per setOnClickListener call in the constructor.
   */
  private View view2131690513;

  private View view2131690508;

  private View view2131690509;

  private View view2131690515;

  private View view2131690519;

  private View view2131690521;

  private View view2131690526;

  private View view2131690525;

  private View view2131690530;

  private View view2131690531;

  private View view2131690532;

  private View view2131690507;

  @UiThread
  public FreshDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws IllegalStateException, quoting
    // the given description, if the id is missing from source.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_scrollview, "field 'scrollView'", NestedScrollView.class);
    // For clickable views the plain View is fetched first and cast separately, because that same
    // View is needed for the listener and for the field that unbind uses.
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_pic, "field 'userPic' and method 'onClick'");
    target.userPic = Utils.castView(view, R.id.fr_freshdetail_pic, "field 'userPic'", ImageView.class);
    view2131690513 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the single target.onClick(View), so the fragment must tell the
        // buttons apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_collection, "field 'collection' and method 'onClick'");
    target.collection = Utils.castView(view, R.id.fr_freshdetail_collection, "field 'collection'", ImageView.class);
    view2131690508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.fr_freshdetail_share, "field 'share'", ImageView.class);
    view2131690509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are only looked up and assigned, and keep no field of their own
    // here.
    target.userName = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_date, "field 'date' and method 'onClick'");
    target.date = Utils.castView(view, R.id.fr_freshdetail_date, "field 'date'", TextView.class);
    view2131690515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_subtitle, "field 'subTitle'", TextView.class);
    target.conent = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_conent, "field 'conent'", TextView.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_picrecyclerview, "field 'picRecyclerView'", RecyclerView.class);
    target.videoThumbial = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_videothumbial, "field 'videoThumbial'", ImageView.class);
    // rlVideo is bound from the llvideo id and cast to RelativeLayout; if the layout declares a
    // different type there, the cast check throws.
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_llvideo, "field 'rlVideo' and method 'onClick'");
    target.rlVideo = Utils.castView(view, R.id.fr_freshdetail_llvideo, "field 'rlVideo'", RelativeLayout.class);
    view2131690519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linkPic = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_linkpic, "field 'linkPic'", ImageView.class);
    target.linkTitle = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_linktitle, "field 'linkTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_llink, "field 'llLlink' and method 'onClick'");
    target.llLlink = Utils.castView(view, R.id.fr_freshdetail_llink, "field 'llLlink'", LinearLayout.class);
    view2131690521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_likenum, "field 'likeNum' and method 'onClick'");
    target.likeNum = Utils.castView(view, R.id.fr_freshdetail_likenum, "field 'likeNum'", TextView.class);
    view2131690526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_commentnum, "field 'commentNum' and method 'onClick'");
    target.commentNum = Utils.castView(view, R.id.fr_freshdetail_commentnum, "field 'commentNum'", TextView.class);
    view2131690525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLike = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_ll_like, "field 'llLike'", RelativeLayout.class);
    target.commentPeople = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_commentpeople, "field 'commentPeople'", TextView.class);
    target.llCommentPeople = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_llcommentpeople, "field 'llCommentPeople'", LinearLayout.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_chat, "field 'll_chart'", LinearLayout.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_commentrecyclerview, "field 'commentRecyclerView'", RecyclerView.class);
    // The EditText is bound for clicks as well, so tapping the input also reaches onClick.
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_content, "field 'et_content' and method 'onClick'");
    target.et_content = Utils.castView(view, R.id.fr_freshdetail_content, "field 'et_content'", EditText.class);
    view2131690530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_smile, "field 'smile' and method 'onClick'");
    target.smile = Utils.castView(view, R.id.fr_freshdetail_smile, "field 'smile'", ImageView.class);
    view2131690531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_banner, "field 'banner'", BannerPager.class);
    // iv_send, and tv_nodata below, lie outside the fr_freshdetail ids but are required too, so
    // the layout under source must contain them or construction throws.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    view2131690532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.fr_fresh_detail_content_layout, "field 'll_content'", LinearLayout.class);
    target.ll_banner = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_llbanner, "field 'll_banner'", LinearLayout.class);
    target.ll_dots = Utils.findRequiredViewAsType(source, R.id.fr_freshdetail_banner_dots, "field 'll_dots'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvData'", TextView.class);
    // The back view gets a listener but no target field; only the View kept here refers to it.
    view = Utils.findRequiredView(source, R.id.fr_freshdetail_back, "method 'onClick'");
    view2131690507 = view;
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
    // Calling unbind twice finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields leaves the fragment holding no views after unbinding.
    target.scrollView = null;
    target.userPic = null;
    target.collection = null;
    target.share = null;
    target.userName = null;
    target.date = null;
    target.subTitle = null;
    target.conent = null;
    target.picRecyclerView = null;
    target.videoThumbial = null;
    target.rlVideo = null;
    target.linkPic = null;
    target.linkTitle = null;
    target.llLlink = null;
    target.likeNum = null;
    target.commentNum = null;
    target.llLike = null;
    target.commentPeople = null;
    target.llCommentPeople = null;
    target.ll_chart = null;
    target.commentRecyclerView = null;
    target.et_content = null;
    target.smile = null;
    target.banner = null;
    target.ivSend = null;
    target.ll_content = null;
    target.ll_banner = null;
    target.ll_dots = null;
    target.tvData = null;

    // Each listener is detached before its field is nulled, since afterwards the view could not be
    // reached. Detaching matters because each listener holds target, so the views would otherwise
    // keep the fragment reachable.
    view2131690513.setOnClickListener(null);
    view2131690513 = null;
    view2131690508.setOnClickListener(null);
    view2131690508 = null;
    view2131690509.setOnClickListener(null);
    view2131690509 = null;
    view2131690515.setOnClickListener(null);
    view2131690515 = null;
    view2131690519.setOnClickListener(null);
    view2131690519 = null;
    view2131690521.setOnClickListener(null);
    view2131690521 = null;
    view2131690526.setOnClickListener(null);
    view2131690526 = null;
    view2131690525.setOnClickListener(null);
    view2131690525 = null;
    view2131690530.setOnClickListener(null);
    view2131690530 = null;
    view2131690531.setOnClickListener(null);
    view2131690531 = null;
    view2131690532.setOnClickListener(null);
    view2131690532 = null;
    view2131690507.setOnClickListener(null);
    view2131690507 = null;

    // Clearing target last is what makes a later unbind throw.
    this.target = null;
  }
}
