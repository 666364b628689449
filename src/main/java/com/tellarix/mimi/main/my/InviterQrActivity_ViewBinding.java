/*
 * Binds InviterQrActivity's views from a root view. Required views are looked up by id, cast and
 * assigned to the activity's fields. The invite code text and the left button both send clicks to
 * the activity's onClick through debouncing listeners. The one-argument constructor uses the
 * window's decor view as root, so the layout must already be set. unbind clears those fields and
 * listeners and may run only once.
 */
package com.tellarix.mimi.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class InviterQrActivity_ViewBinding implements Unbinder {
  private InviterQrActivity target;

  /**
   * Kept, along with leftView, only so unbind can detach the click listener set on it.
   */
  private View inviteCodeView;

  private View leftView;

  @UiThread
  public InviterQrActivity_ViewBinding(InviterQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviterQrActivity_ViewBinding(final InviterQrActivity target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // One looked-up view serves both the field and the click binding. A missing id makes the
    // lookup throw rather than return null.
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode' and method 'onClick'");
    target.tvInviteCode = Utils.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    InviterQrActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.ivRedPacket = null;
    target.ivQrcode = null;
    target.tvInviteCode = null;

    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
