/*
 * Fills UserInfoActivity's pager, indicator, option row and five click views from the layout.
 * Every click goes to the activity's onClick, which switches on the view id. The one-argument
 * constructor searches the window's decor view, so it must run after setContentView. Each
 * clickable view is held twice: as the activity's typed field and as a plain View here. unbind
 * nulls the activity fields first and still needs these views to remove the listeners.
 */
package com.tellarix.mimi.main.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;
import com.tellarix.mimi.widget.ViewPageTag;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View ibUnlikeClickView;

  private View ibLikeClickView;

  private View ibSuperLikeClickView;

  private View tvSendMsgClickView;

  private View tvBackClickView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views that are not clicked are found and cast in one step. A missing id or a wrong type
    // throws an IllegalStateException naming the field.
    target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
    target.vptPhoto = Utils.findRequiredViewAsType(source, R.id.vpt_photo, "field 'vptPhoto'", ViewPageTag.class);
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
    // For click targets the lookup is split: findRequiredView runs once, then castView sets the
    // field, so the same instance also gets the listener.
    view = Utils.findRequiredView(source, R.id.ib_unlike, "field 'ibUnlike' and method 'onClick'");
    target.ibUnlike = Utils.castView(view, R.id.ib_unlike, "field 'ibUnlike'", ImageButton.class);
    ibUnlikeClickView = view;
    // The debounced listener drops a rapid second tap, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_like, "field 'ibLike' and method 'onClick'");
    target.ibLike = Utils.castView(view, R.id.ib_like, "field 'ibLike'", ImageButton.class);
    ibLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_super_like, "field 'ibSuperLike' and method 'onClick'");
    target.ibSuperLike = Utils.castView(view, R.id.ib_super_like, "field 'ibSuperLike'", ImageButton.class);
    ibSuperLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    tvSendMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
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
    // Reads target into a local before clearing it, so a second unbind sees null and throws.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPhoto = null;
    target.vptPhoto = null;
    target.llOption = null;
    target.ibUnlike = null;
    target.ibLike = null;
    target.ibSuperLike = null;
    target.tvSendMsg = null;
    target.tvBack = null;

    // Listeners are detached after the fields are nulled, using the views saved in this class.
    ibUnlikeClickView.setOnClickListener(null);
    ibUnlikeClickView = null;
    ibLikeClickView.setOnClickListener(null);
    ibLikeClickView = null;
    ibSuperLikeClickView.setOnClickListener(null);
    ibSuperLikeClickView = null;
    tvSendMsgClickView.setOnClickListener(null);
    tvSendMsgClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
