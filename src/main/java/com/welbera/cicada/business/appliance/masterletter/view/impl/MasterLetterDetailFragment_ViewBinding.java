/*
 * Connects a MasterLetterDetailFragment to the views of an inflated layout. The constructor finds
 * each view by id in the source view, checks its type and stores it in a field of the target. For
 * eight of those views it also installs a click listener that forwards to target.onClick. The
 * clickable views are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind reverses the constructor, nulling every target field and listener, and can
 * succeed only once per binding.
 */
package com.welbera.cicada.business.appliance.masterletter.view.impl;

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
 * The type parameter lets this binding fill MasterLetterDetailFragment or any subclass of it,
 * since every field is written through target.
 */
public class MasterLetterDetailFragment_ViewBinding<T extends MasterLetterDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * The view behind target.back, held here as a plain View so unbind can still remove its click
   * listener after target.back is nulled; the seven fields below follow the same pattern for the
   * other clickable views.
   */
  private View backView;

  private View userPicView;

  private View userNameView;

  private View contentView;

  private View videoThumbialView;

  private View voiceIvView;

  private View smileView;

  private View ivSendView;

  /**
   * Must run on the main thread because it reads the view hierarchy and sets listeners. Every
   * lookup is required: if the layout lacks an id, or the view there has another class, the Utils
   * helpers throw with the quoted field description in the message, so a layout change that drops
   * a view fails here rather than later as a null field.
   */
  @UiThread
  public MasterLetterDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that only need a field are found and type-checked in one call.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fr_masterlatterdetail_recyclerview, "field 'scrollView'", NestedScrollView.class);
    // Clickable views take two steps: the untyped View is found first because it is needed for the
    // typed field, the stored listener view and the listener itself.
    view = Utils.findRequiredView(source, R.id.fr_masterlatterdetail_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.fr_masterlatterdetail_back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once; all eight listeners pass the clicked view, so target.onClick has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The send button is looked up under an id without the fr_masterlatterdetail prefix, so the
    // layout must contain a view with that shared id.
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

  /**
   * CallSuper makes a subclass that overrides unbind call this version, otherwise the fields and
   * listeners set here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the views of the layout being torn
    // down.
    target.scrollView = null;
    target.back = null;
    target.userPic = null;
    target.userName = null;
    target.date = null;
    target.subTitle = null;
    target.conent = null;
    target.sendToUser = null;
    target.picRecyclerView = null;
    target.videoThumbial = null;
    target.llVideo = null;
    target.voiceIv = null;
    target.voiceLength = null;
    target.llVoice = null;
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

    // Listeners are removed before the stored views are dropped, because each listener holds
    // target and would otherwise keep the fragment reachable from the view.
    backView.setOnClickListener(null);
    backView = null;
    userPicView.setOnClickListener(null);
    userPicView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    videoThumbialView.setOnClickListener(null);
    videoThumbialView = null;
    voiceIvView.setOnClickListener(null);
    voiceIvView = null;
    smileView.setOnClickListener(null);
    smileView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
