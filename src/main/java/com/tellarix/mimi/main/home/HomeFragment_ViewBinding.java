/*
 * Binds HomeFragment's loading, card, button and exposure views from a given root view. Clicks on
 * the four card buttons (regret, unlike, like, super like) go to the fragment's single onClick,
 * which tells them apart by view id. Every required view is checked during construction, so a
 * layout missing any of these ids fails at bind time. Only a constructor taking an explicit source
 * view exists. unbind nulls every field and detaches all four listeners, and it may run only once.
 */
package com.tellarix.mimi.main.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;
import com.tellarix.mimi.widget.LikeView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These four keep the clicked views so unbind can still remove the listeners after the
   * fragment's own fields are cleared.
   */
  private View ibRegretClickView;

  private View ibUnlikeClickView;

  private View ibLikeClickView;

  private View ibSuperLikeClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    // lvCard must be a LikeView; findRequiredViewAsType throws if the layout puts another view
    // type under lv_card.
    target.lvCard = Utils.findRequiredViewAsType(source, R.id.lv_card, "field 'lvCard'", LikeView.class);
    view = Utils.findRequiredView(source, R.id.ib_regret, "field 'ibRegret' and method 'onClick'");
    target.ibRegret = Utils.castView(view, R.id.ib_regret, "field 'ibRegret'", ImageButton.class);
    ibRegretClickView = view;
    // Each button gets its own debounced listener, but all of them forward to the same
    // target.onClick. Adding a button therefore also needs a new case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_unlike, "field 'ibUnlike' and method 'onClick'");
    target.ibUnlike = Utils.castView(view, R.id.ib_unlike, "field 'ibUnlike'", ImageButton.class);
    ibUnlikeClickView = view;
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
    // The exposure views are plain fields with no click handling.
    target.rlExposure = Utils.findRequiredViewAsType(source, R.id.rl_exposure, "field 'rlExposure'", RelativeLayout.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared; a second call finds
    // null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoading = null;
    target.ivCover = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.lvCard = null;
    target.ibRegret = null;
    target.ibUnlike = null;
    target.ibLike = null;
    target.ibSuperLike = null;
    target.rlExposure = null;
    target.tvMultiple = null;
    target.tvCountdown = null;

    // Removing the listeners drops the closures that hold the fragment, so the views no longer
    // reference it.
    ibRegretClickView.setOnClickListener(null);
    ibRegretClickView = null;
    ibUnlikeClickView.setOnClickListener(null);
    ibUnlikeClickView = null;
    ibLikeClickView.setOnClickListener(null);
    ibLikeClickView = null;
    ibSuperLikeClickView.setOnClickListener(null);
    ibSuperLikeClickView = null;
  }
}
