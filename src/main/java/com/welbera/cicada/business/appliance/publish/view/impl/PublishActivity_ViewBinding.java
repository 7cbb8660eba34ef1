/*
 * Wires the publish screen's layout to a PublishActivity: the constructor finds each view by id
 * under source, casts it to the type of the activity field it fills, and attaches listeners that
 * forward clicks to target.onClick and touches on the voice-record button to
 * target.startRecordVoice. Every view that gets a listener is also kept in a private field of this
 * object, because unbind must detach listeners even from views the activity has no field for.
 * unbind then nulls the activity's fields, detaches those listeners and drops target, so it can
 * succeed only once.
 */
package com.welbera.cicada.business.appliance.publish.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.view.widget.ChatVoiceRecorderView;
import com.welbera.startup.common.ui.view.SwitchButton;

/**
 * Implements Butter Knife's Unbinder; T lets the binding serve PublishActivity or a subclass, and
 * target stays non-null from construction until unbind.
 */
public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these private fields keeps one view that received a listener so unbind can remove it;
   * rightTitleView and closeView are the only ones with no matching field on the target.
   */
  private View picView;

  private View recordVideoView;

  private View linkView;

  private View recordVoiceView;

  private View voiceIconView;

  private View voiceDeleteView;

  private View linkLayoutRootView;

  private View linkLayoutView;

  private View linkDeleteView;

  private View classView;

  private View startTimeLayoutView;

  private View endTimeLayoutView;

  private View babyNameView;

  private View recordVoiceButtonView;

  private View rightTitleView;

  private View closeView;

  /**
   * Every lookup goes through source, so this must run once the activity's layout is in place; any
   * id missing from it makes Butter Knife throw, and the quoted description names the field or
   * method in that error.
   */
  @UiThread
  public PublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance is cast,
    // stored and given the listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; it is used where the view needs no
    // listener.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.act_publish_content, "field 'et_content'", EditText.class);
    target.publishTxtNum = Utils.findRequiredViewAsType(source, R.id.act_publish_txtnum, "field 'publishTxtNum'", TextView.class);
    // For views that carry a listener the lookup and cast are split: findRequiredView fetches it
    // once, castView checks its type for the field, and the uncast view goes to the private field
    // and gets the listener.
    view = Utils.findRequiredView(source, R.id.act_publish_pic, "field 'selectPhoto' and method 'onClick'");
    target.selectPhoto = Utils.castView(view, R.id.act_publish_pic, "field 'selectPhoto'", ImageView.class);
    picView = view;
    // After one click on any debounced view, Butter Knife ignores further clicks until a runnable
    // it posts to the main thread runs; all these listeners call the single onClick, which must
    // tell the sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_publish_video, "field 'recordVideo' and method 'onClick'");
    target.recordVideo = Utils.castView(view, R.id.act_publish_video, "field 'recordVideo'", ImageView.class);
    recordVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_publish_link, "field 'link' and method 'onClick'");
    target.link = Utils.castView(view, R.id.act_publish_link, "field 'link'", ImageView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_publish_voice, "field 'recordVoice' and method 'onClick'");
    target.recordVoice = Utils.castView(view, R.id.act_publish_voice, "field 'recordVoice'", ImageView.class);
    recordVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_selectall = Utils.findRequiredViewAsType(source, R.id.act_publish_ll_selectall, "field 'll_selectall'", LinearLayout.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.act_publish_llvoice, "field 'll_voice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_publish_voiceiv, "field 'iv_voice' and method 'onClick'");
    target.iv_voice = Utils.castView(view, R.id.act_publish_voiceiv, "field 'iv_voice'", ImageView.class);
    voiceIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voicelength = Utils.findRequiredViewAsType(source, R.id.act_publish_voicelength, "field 'voicelength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_publish_voicedelete, "field 'voicedelete' and method 'onClick'");
    target.voicedelete = Utils.castView(view, R.id.act_publish_voicedelete, "field 'voicedelete'", ImageView.class);
    voiceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout act_publish_llvideo fills the field llvideo but is kept here as
    // linkLayoutRootView, the field unbind uses to detach its listener.
    view = Utils.findRequiredView(source, R.id.act_publish_llvideo, "field 'llvideo' and method 'onClick'");
    target.llvideo = Utils.castView(view, R.id.act_publish_llvideo, "field 'llvideo'", RelativeLayout.class);
    linkLayoutRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoThumial = Utils.findRequiredViewAsType(source, R.id.act_publish_videothumbial, "field 'videoThumial'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_publish_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_publish_llink, "field 'll_link' and method 'onClick'");
    target.ll_link = Utils.castView(view, R.id.act_publish_llink, "field 'll_link'", LinearLayout.class);
    linkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linkPic = Utils.findRequiredViewAsType(source, R.id.act_publish_linkpic, "field 'linkPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_publish_linkdelete, "field 'link_delete' and method 'onClick'");
    target.link_delete = Utils.castView(view, R.id.act_publish_linkdelete, "field 'link_delete'", ImageView.class);
    linkDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linkTitle = Utils.findRequiredViewAsType(source, R.id.act_publish_linktitle, "field 'linkTitle'", TextView.class);
    target.ll_switchButton = Utils.findRequiredViewAsType(source, R.id.act_publish_ll_switchbutton, "field 'll_switchButton'", LinearLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.act_publish_switchbutton, "field 'switchButton'", SwitchButton.class);
    target.llfaBuDao = Utils.findRequiredViewAsType(source, R.id.act_publish_llfabudao, "field 'llfaBuDao'", LinearLayout.class);
    target.faBuDao = Utils.findRequiredViewAsType(source, R.id.act_publish_fabudao, "field 'faBuDao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_publish_class, "field 'classTv' and method 'onClick'");
    target.classTv = Utils.castView(view, R.id.act_publish_class, "field 'classTv'", TextView.class);
    classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startTime = Utils.findRequiredViewAsType(source, R.id.act_publish_starttime, "field 'startTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_publish_llstarttime, "field 'll_starttime' and method 'onClick'");
    target.ll_starttime = Utils.castView(view, R.id.act_publish_llstarttime, "field 'll_starttime'", LinearLayout.class);
    startTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line is a plain View, so findRequiredView is enough and no cast is done.
    target.line = Utils.findRequiredView(source, R.id.act_publish_timeline, "field 'line'");
    target.endTime = Utils.findRequiredViewAsType(source, R.id.act_publish_endtime, "field 'endTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_publish_llendtime, "field 'll_endtime' and method 'onClick'");
    target.ll_endtime = Utils.castView(view, R.id.act_publish_llendtime, "field 'll_endtime'", LinearLayout.class);
    endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_selectBaby = Utils.findRequiredViewAsType(source, R.id.act_publish_selectbaby, "field 'll_selectBaby'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_publish_babyname, "field 'babyName' and method 'onClick'");
    target.babyName = Utils.castView(view, R.id.act_publish_babyname, "field 'babyName'", TextView.class);
    babyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", ChatVoiceRecorderView.class);
    // This button's handler is startRecordVoice rather than onClick, and it receives every touch
    // event.
    view = Utils.findRequiredView(source, R.id.btn_record_voice, "field 'btn_record_voice' and method 'startRecordVoice'");
    target.btn_record_voice = Utils.castView(view, R.id.btn_record_voice, "field 'btn_record_voice'", Button.class);
    recordVoiceButtonView = view;
    // A plain touch listener, not debounced: each MotionEvent (down, move, up) goes straight to
    // startRecordVoice, whose boolean result tells Android whether the touch was consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.startRecordVoice(p0, p1);
      }
    });
    // The right title view and the close icon are bound only for their listeners; the activity
    // keeps no field for either, so the private field is the only reference used to detach them.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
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
    // A second call finds target null and throws here rather than dereferencing the private view
    // fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field stops the activity from holding views after unbinding, so the activity
    // must not use these fields afterwards.
    target.et_content = null;
    target.publishTxtNum = null;
    target.selectPhoto = null;
    target.recordVideo = null;
    target.link = null;
    target.recordVoice = null;
    target.ll_selectall = null;
    target.ll_voice = null;
    target.iv_voice = null;
    target.voicelength = null;
    target.voicedelete = null;
    target.llvideo = null;
    target.videoThumial = null;
    target.recyclerView = null;
    target.ll_link = null;
    target.linkPic = null;
    target.link_delete = null;
    target.linkTitle = null;
    target.ll_switchButton = null;
    target.switchButton = null;
    target.llfaBuDao = null;
    target.faBuDao = null;
    target.classTv = null;
    target.startTime = null;
    target.ll_starttime = null;
    target.line = null;
    target.endTime = null;
    target.ll_endtime = null;
    target.ll_selectBaby = null;
    target.babyName = null;
    target.voiceRecorderView = null;
    target.btn_record_voice = null;

    // Each listener is an anonymous class holding target, so it is removed before the view
    // reference is dropped.
    picView.setOnClickListener(null);
    picView = null;
    recordVideoView.setOnClickListener(null);
    recordVideoView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    recordVoiceView.setOnClickListener(null);
    recordVoiceView = null;
    voiceIconView.setOnClickListener(null);
    voiceIconView = null;
    voiceDeleteView.setOnClickListener(null);
    voiceDeleteView = null;
    linkLayoutRootView.setOnClickListener(null);
    linkLayoutRootView = null;
    linkLayoutView.setOnClickListener(null);
    linkLayoutView = null;
    linkDeleteView.setOnClickListener(null);
    linkDeleteView = null;
    classView.setOnClickListener(null);
    classView = null;
    startTimeLayoutView.setOnClickListener(null);
    startTimeLayoutView = null;
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;
    babyNameView.setOnClickListener(null);
    babyNameView = null;
    // The record button got a touch listener, not a click listener, so that is what is cleared.
    recordVoiceButtonView.setOnTouchListener(null);
    recordVoiceButtonView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Clearing target last arms the guard above for any later call.
    this.target = null;
  }
}
