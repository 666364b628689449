/*
 * Connects ChatActivity's annotated fields and click handler to its layout: ButterKnife.bind in
 * onCreate builds this object, which finds each view by id, casts it into the activity's field,
 * and gives four views debounced click listeners that forward to the activity's onClick. unbind
 * reverses this by nulling the fields and removing the listeners, and can run once.
 */
package com.tellarix.mimi.main.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;
import com.tellarix.mimi.widget.HeartbeatView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private ChatActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View tvBackView;

  private View ivCoverView;

  private View tvMoreView;

  private View tvSettingView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // With no root view given, looks up ids from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are only found and cast, and keep no stored reference.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlNotify = Utils.findRequiredViewAsType(source, R.id.rl_notify, "field 'rlNotify'", RelativeLayout.class);
    target.ivOtherCover = Utils.findRequiredViewAsType(source, R.id.iv_other_cover, "field 'ivOtherCover'", ImageView.class);
    target.ivMyCover = Utils.findRequiredViewAsType(source, R.id.iv_my_cover, "field 'ivMyCover'", ImageView.class);
    target.ivHeart1 = Utils.findRequiredViewAsType(source, R.id.iv_heart1, "field 'ivHeart1'", ImageView.class);
    target.ivHeart2 = Utils.findRequiredViewAsType(source, R.id.iv_heart2, "field 'ivHeart2'", ImageView.class);
    target.ivHeart3 = Utils.findRequiredViewAsType(source, R.id.iv_heart3, "field 'ivHeart3'", ImageView.class);
    target.hvHeartAnim = Utils.findRequiredViewAsType(source, R.id.hv_heart_anim, "field 'hvHeartAnim'", HeartbeatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvMore = null;
    target.title = null;
    target.tvSetting = null;
    target.rlNotify = null;
    target.ivOtherCover = null;
    target.ivMyCover = null;
    target.ivHeart1 = null;
    target.ivHeart2 = null;
    target.ivHeart3 = null;
    target.hvHeartAnim = null;

    // Removing the listeners stops clicks from reaching the activity after its fields are nulled.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
