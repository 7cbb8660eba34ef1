/*
 * Binds the homework detail fragment to its inflated layout. The constructor looks up each view
 * the fragment uses by resource id and stores it in the matching fragment field. For eight of
 * those views it also attaches a click listener that forwards to the fragment's single onClick
 * method. unbind reverses all of this by clearing the fields and detaching the listeners, and it
 * may run only once for each binding object.
 */
package com.welbera.cicada.business.appliance.homework.view.impl;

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

/**
 * Generic over the fragment type, so a subclass of HomeWorkDetailFragment can be bound through
 * this same class.
 */
public class HomeWorkDetailFragment_ViewBinding<T extends HomeWorkDetailFragment> implements Unbinder {
  /**
   * Held from construction until unbind. Once it is null, the bindings count as cleared.
   */
  protected T target;

  /**
   * The eight clickable views are kept here only so unbind can remove their listeners after the
   * fragment's own fields have been nulled.
   */
  private View backView;
  private View userPicView;
  private View userNameView;
  private View conentView;
  private View videoThumbialView;
  private View voiceIvView;
  private View smileView;
  private View ivSendView;

  /**
   * Each findRequired call throws IllegalStateException when the id is missing from source, and
   * the quoted description names the field in the message. A layout that lacks any of these views
   * therefore fails here, not later as a null field in the fragment.
   */
  @UiThread
  public HomeWorkDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup with the type check, and it throws if the view
    // with this id is of a different class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_recyclerview, "field 'scrollView'", NestedScrollView.class);
    View view;
    // Clickable views are looked up as a plain View and then cast. The same reference is stored
    // both in the fragment field and in the local field used later to detach the listener.
    view = Utils.findRequiredView(source, R.id.fr_masterlatterdetail_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.fr_masterlatterdetail_back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses a repeat click that arrives in quick succession, so a
    // rapid double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward the tapped view, so the fragment's onClick must tell the
        // views apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_masterlatterdetail_pic, "field 'userPic' and method 'onClick'");
    target.userPic = Utils.castView(view, R.id.fr_masterlatterdetail_pic, "field 'userPic'", ImageView.class);
    userPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_masterlatterdetail_name, "field 'userName' and method 'onClick'");
    target.userName = Utils.castView(view, R.id.fr_masterlatterdetail_name, "field 'userName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_date, "field 'date'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_subtitle, "field 'subTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_masterlatterdetail_conent, "field 'conent' and method 'onClick'");
    target.conent = Utils.castView(view, R.id.fr_masterlatterdetail_conent, "field 'conent'", TextView.class);
    conentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.publishTo = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_sendto, "field 'publishTo'", TextView.class);
    target.sendToUser = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_sendtotxt, "field 'sendToUser'", TextView.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_picrecyclerview, "field 'picRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fr_masterlatterdetail_videothumbial, "field 'videoThumbial' and method 'onClick'");
    target.videoThumbial = Utils.castView(view, R.id.fr_masterlatterdetail_videothumbial, "field 'videoThumbial'", ImageView.class);
    videoThumbialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_llvideo, "field 'llVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_masterlatterdetail_voiceiv, "field 'voiceIv' and method 'onClick'");
    target.voiceIv = Utils.castView(view, R.id.fr_masterlatterdetail_voiceiv, "field 'voiceIv'", ImageView.class);
    voiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceLength = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_voicelength, "field 'voiceLength'", TextView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_llvoice, "field 'llVoice'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_llcomment, "field 'llComment'", LinearLayout.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_commentnum, "field 'commentNum'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_commentrecyclerview, "field 'commentRecyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fr_masterlatterdetail_smile, "field 'smile' and method 'onClick'");
    target.smile = Utils.castView(view, R.id.fr_masterlatterdetail_smile, "field 'smile'", ImageView.class);
    smileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_banner, "field 'banner'", BannerPager.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_sendto = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_llsendto, "field 'll_sendto'", LinearLayout.class);
    target.ll_banner = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_llbanner, "field 'll_banner'", LinearLayout.class);
    target.ll_inputsmile = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_llet, "field 'll_inputsmile'", LinearLayout.class);
    target.ll_dots = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_banner_dots, "field 'll_dots'", LinearLayout.class);
    // Unlike the other ids, this one lacks the fr_masterlatterdetail prefix, but it must still
    // exist in the layout passed as source.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field leaves the fragment holding no references into the old view
    // hierarchy.
    target.scrollView = null;
    target.back = null;
    target.userPic = null;
    target.titleTv = null;
    target.userName = null;
    target.date = null;
    target.subTitle = null;
    target.conent = null;
    target.publishTo = null;
    target.sendToUser = null;
    target.picRecyclerView = null;
    target.videoThumbial = null;
    target.llVideo = null;
    target.voiceIv = null;
    target.voiceLength = null;
    target.llVoice = null;
    target.llComment = null;
    target.commentNum = null;
    target.commentRecyclerView = null;
    target.et_content = null;
    target.smile = null;
    target.banner = null;
    target.ll_content = null;
    target.ll_sendto = null;
    target.ll_banner = null;
    target.ll_inputsmile = null;
    target.ll_dots = null;
    target.ivSend = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the fragment reachable.
    backView.setOnClickListener(null);
    backView = null;
    userPicView.setOnClickListener(null);
    userPicView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    conentView.setOnClickListener(null);
    conentView = null;
    videoThumbialView.setOnClickListener(null);
    videoThumbialView = null;
    voiceIvView.setOnClickListener(null);
    voiceIvView = null;
    smileView.setOnClickListener(null);
    smileView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;

    // This is cleared last, so the guard at the top throws on any later call.
    this.target = null;
  }
}
