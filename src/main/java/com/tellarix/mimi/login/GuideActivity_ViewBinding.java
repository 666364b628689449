/*
 * Connects GuideActivity's view fields to the views in its layout and sends clicks on four of them
 * to its onClick. Binding happens once, in the constructor, by looking up each id under the given
 * root. unbind reverses it by nulling the target's fields and the listeners, and it may run only
 * once. Each click view is also kept here so that its listener can be removed later.
 */
package com.tellarix.mimi.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;
import com.tellarix.mimi.widget.LikeView;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind uses this to refuse a second call.
   */
  private GuideActivity target;

  private View ivCloseClickView;

  private View llPairClickView;

  private View tvGoClickView;

  private View tvContinueClickView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the given description, when the id is
    // not found under source.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // Every DebouncingOnClickListener shares one enabled flag and resets it on the next
    // main-thread post, so a second click on any bound view before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step; a view of the wrong type
    // also throws.
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
    target.ivOrientation = Utils.findRequiredViewAsType(source, R.id.iv_orientation, "field 'ivOrientation'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivSuper = Utils.findRequiredViewAsType(source, R.id.iv_super, "field 'ivSuper'", ImageView.class);
    target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_text, "field 'ivText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pair, "field 'llPair' and method 'onClick'");
    target.llPair = Utils.castView(view, R.id.ll_pair, "field 'llPair'", LinearLayout.class);
    llPairClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card is bound as the app's LikeView type, so the layout must hold that class under
    // lv_card.
    target.lvCard = Utils.findRequiredViewAsType(source, R.id.lv_card, "field 'lvCard'", LikeView.class);
    target.tvPairMsg = Utils.findRequiredViewAsType(source, R.id.tv_pair_msg, "field 'tvPairMsg'", TextView.class);
    target.ivCover1 = Utils.findRequiredViewAsType(source, R.id.iv_cover1, "field 'ivCover1'", ImageView.class);
    target.ivCover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover2, "field 'ivCover2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    tvContinueClickView = view;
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
    GuideActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fields lets the views be collected while the activity object lives on.
    target.ivClose = null;
    target.llGuide = null;
    target.tvGuideTitle = null;
    target.ivOrientation = null;
    target.ivHand = null;
    target.tvMsg = null;
    target.ivSuper = null;
    target.ivText = null;
    target.llPair = null;
    target.lvCard = null;
    target.tvPairMsg = null;
    target.ivCover1 = null;
    target.ivCover2 = null;
    target.tvGo = null;
    target.tvContinue = null;

    // Listeners are removed because each one holds the activity through target.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    llPairClickView.setOnClickListener(null);
    llPairClickView = null;
    tvGoClickView.setOnClickListener(null);
    tvGoClickView = null;
    tvContinueClickView.setOnClickListener(null);
    tvContinueClickView = null;
  }
}
