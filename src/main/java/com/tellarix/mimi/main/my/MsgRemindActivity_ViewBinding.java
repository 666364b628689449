/*
 * Binds MsgRemindActivity's three switch TextViews from a root view. Taps on them and on the left
 * button all go to the activity's single onClick, each through a debouncing listener. The
 * one-argument constructor uses the window's decor view, so setContentView must come first. unbind
 * releases everything once, after which the activity's view fields are null.
 */
package com.tellarix.mimi.main.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class MsgRemindActivity_ViewBinding implements Unbinder {
  private MsgRemindActivity target;

  /**
   * The four view fields exist only so unbind can remove the listeners set on them.
   */
  private View msgShowView;

  private View vibrateView;

  private View voiceView;

  private View leftView;

  @UiThread
  public MsgRemindActivity_ViewBinding(MsgRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgRemindActivity_ViewBinding(final MsgRemindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout lacking any of these views fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_msg_show, "field 'tvMsgShow' and method 'onClick'");
    target.tvMsgShow = Utils.castView(view, R.id.tv_msg_show, "field 'tvMsgShow'", TextView.class);
    msgShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vibrate, "field 'tvVibrate' and method 'onClick'");
    target.tvVibrate = Utils.castView(view, R.id.tv_vibrate, "field 'tvVibrate'", TextView.class);
    vibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onClick'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left button gets only the click route; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    leftView = view;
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
    MsgRemindActivity target = this.target;
    // Clearing target first makes a repeat unbind throw here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgShow = null;
    target.tvVibrate = null;
    target.tvVoice = null;

    msgShowView.setOnClickListener(null);
    msgShowView = null;
    vibrateView.setOnClickListener(null);
    vibrateView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
