/*
 * Connects SchoolNoticeDetailFragment to its layout. The constructor finds each annotated view in
 * the source view, casts it to the field's type and assigns it to the target. For the six
 * clickable views it also attaches a debouncing listener that forwards to target.onClick, and
 * keeps those views so unbind can later detach the listeners. unbind may run only once: it clears
 * the target's view fields, removes the listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.welbera.cicada.business.appliance.schoolnotice.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * T lets the binding serve the fragment or any subclass of it.
 */
public class SchoolNoticeDetailFragment_ViewBinding<T extends SchoolNoticeDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listeners; the target's own fields are cleared
   * separately.
   */
  private View userPicView;
  private View videoThumbialView;
  private View ivVoiceView;
  private View parentUnReadCountView;
  private View teacherUnReadCountView;
  private View tvKnowView;

  @UiThread
  public SchoolNoticeDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fr_schoolnotice_detail_pic, "field 'userPic' and method 'onClick'");
    target.userPic = Utils.castView(view, R.id.fr_schoolnotice_detail_pic, "field 'userPic'", ImageView.class);
    userPicView = view;
    // The debouncing listener collapses rapid repeat taps, and every clickable view forwards to
    // the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.userName = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_name, "field 'userName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_date, "field 'tvDate'", TextView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_subtitle, "field 'roleName'", TextView.class);
    target.conent = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_conent, "field 'conent'", TextView.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_picrecyclerview, "field 'picRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fr_schoolnotice_detail_videothumbial, "field 'videoThumbial' and method 'onClick'");
    target.videoThumbial = Utils.castView(view, R.id.fr_schoolnotice_detail_videothumbial, "field 'videoThumbial'", ImageView.class);
    videoThumbialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_llvideo, "field 'll_video'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_schoolnotice_detail_voiceiv, "field 'iv_voice' and method 'onClick'");
    target.iv_voice = Utils.castView(view, R.id.fr_schoolnotice_detail_voiceiv, "field 'iv_voice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceLength = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_voicelength, "field 'voiceLength'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_content_layout, "field 'll_all'", LinearLayout.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_llvoice, "field 'll_voice'", LinearLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_class, "field 'tvClass'", TextView.class);
    target.ll_readcount = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_ll_readcount, "field 'll_readcount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_schoolnotice_detail_parentunreadcount, "field 'parentUnReadCount' and method 'onClick'");
    target.parentUnReadCount = Utils.castView(view, R.id.fr_schoolnotice_detail_parentunreadcount, "field 'parentUnReadCount'", TextView.class);
    parentUnReadCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_schoolnotice_detail_teacherunreadcount, "field 'teacherUnReadCount' and method 'onClick'");
    target.teacherUnReadCount = Utils.castView(view, R.id.fr_schoolnotice_detail_teacherunreadcount, "field 'teacherUnReadCount'", TextView.class);
    teacherUnReadCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentReadCount = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_parentreadcount, "field 'parentReadCount'", TextView.class);
    target.teacherReadCount = Utils.findRequiredViewAsType(source, R.id.fr_schoolnotice_detail_teacherreadcount, "field 'teacherReadCount'", TextView.class);
    // tvKnow is the confirm button; its tap reaches onClick, which sends the receipt.
    view = Utils.findRequiredView(source, R.id.fr_schoolnotice_detail_tvknow, "field 'tvKnow' and method 'onClick'");
    target.tvKnow = Utils.castView(view, R.id.fr_schoolnotice_detail_tvknow, "field 'tvKnow'", TextView.class);
    tvKnowView = view;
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
    // Copied to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // Guards against a second unbind after the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field lets the fragment drop its views while the fragment object itself
    // lives on.
    target.userPic = null;
    target.userName = null;
    target.tvDate = null;
    target.roleName = null;
    target.conent = null;
    target.picRecyclerView = null;
    target.videoThumbial = null;
    target.ll_video = null;
    target.iv_voice = null;
    target.voiceLength = null;
    target.ll_all = null;
    target.ll_voice = null;
    target.tvClass = null;
    target.ll_readcount = null;
    target.parentUnReadCount = null;
    target.teacherUnReadCount = null;
    target.parentReadCount = null;
    target.teacherReadCount = null;
    target.tvKnow = null;

    // Detaching the listeners removes the views' hold on the inner listener classes, which
    // reference target.
    userPicView.setOnClickListener(null);
    userPicView = null;
    videoThumbialView.setOnClickListener(null);
    videoThumbialView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    parentUnReadCountView.setOnClickListener(null);
    parentUnReadCountView = null;
    teacherUnReadCountView.setOnClickListener(null);
    teacherUnReadCountView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;

    // Nulling the target last arms the guard above for any later call.
    this.target = null;
  }
}
