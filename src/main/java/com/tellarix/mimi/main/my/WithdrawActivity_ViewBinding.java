/*
 * Binds the views of WithdrawActivity's layout to the activity's fields and sends clicks on eight
 * views to the activity's single onClick method. The constructor must run after the layout is set,
 * because each required lookup throws when its id is absent. unbind reverses all of this and may
 * run only once. Each clickable view is also kept in a private field here, only so unbind can
 * detach its listener later.
 */
package com.tellarix.mimi.main.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private WithdrawActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners. tvLeft has
   * no activity field, so this set is not a copy of the activity's fields.
   */
  private View tvExplainView;
  private View llWeixinWithdrawView;
  private View tvMoney10View;
  private View tvMoney20View;
  private View tvMoney50View;
  private View tvMoney100View;
  private View tvWithdrawView;
  private View tvLeftView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws with the quoted description if the id is missing from source.
    // The castView and AsType calls throw if the view has another type, so layout ids and field
    // types must stay in step.
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    // Looked up once as a plain View so the same object serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_explain, "field 'tvExplain' and method 'onClick'");
    target.tvExplain = Utils.castView(view, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    tvExplainView = view;
    // Every listener forwards to the same target.onClick, so the activity must tell the views
    // apart by the View it receives, for example by its id. ButterKnife's debouncing base class
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWxSel = Utils.findRequiredViewAsType(source, R.id.tv_wx_sel, "field 'tvWxSel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin_withdraw, "field 'llWeixinWithdraw' and method 'onClick'");
    target.llWeixinWithdraw = Utils.castView(view, R.id.ll_weixin_withdraw, "field 'llWeixinWithdraw'", RelativeLayout.class);
    llWeixinWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_10, "field 'tvMoney10' and method 'onClick'");
    target.tvMoney10 = Utils.castView(view, R.id.tv_money_10, "field 'tvMoney10'", TextView.class);
    tvMoney10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_20, "field 'tvMoney20' and method 'onClick'");
    target.tvMoney20 = Utils.castView(view, R.id.tv_money_20, "field 'tvMoney20'", TextView.class);
    tvMoney20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_50, "field 'tvMoney50' and method 'onClick'");
    target.tvMoney50 = Utils.castView(view, R.id.tv_money_50, "field 'tvMoney50'", TextView.class);
    tvMoney50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_100, "field 'tvMoney100' and method 'onClick'");
    target.tvMoney100 = Utils.castView(view, R.id.tv_money_100, "field 'tvMoney100'", TextView.class);
    tvMoney100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    tvLeftView = view;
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
    WithdrawActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field and listener resets, so the binding no longer reaches the activity
    // even if a later step throws.
    this.target = null;

    target.tvGold = null;
    target.tvRate = null;
    target.tvExplain = null;
    target.tvWxSel = null;
    target.llWeixinWithdraw = null;
    target.tvMoney10 = null;
    target.tvMoney20 = null;
    target.tvMoney50 = null;
    target.tvMoney100 = null;
    target.tvWithdraw = null;

    // Removing each listener releases the anonymous listener objects, each of which holds a
    // reference to the activity.
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    llWeixinWithdrawView.setOnClickListener(null);
    llWeixinWithdrawView = null;
    tvMoney10View.setOnClickListener(null);
    tvMoney10View = null;
    tvMoney20View.setOnClickListener(null);
    tvMoney20View = null;
    tvMoney50View.setOnClickListener(null);
    tvMoney50View = null;
    tvMoney100View.setOnClickListener(null);
    tvMoney100View = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
