/*
 * Connects MyWalletActivity's fields and click handling to its layout. The constructor looks up
 * each view by id and stores it in the activity's fields. It also sends clicks on the withdraw and
 * back views to the activity's onClick through debouncing listeners. unbind undoes all of this,
 * clearing the fields and listeners, and can succeed only once per binding.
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
import com.tellarix.refreshlib.RefreshRecyclerView;

public class MyWalletActivity_ViewBinding implements Unbinder {

  private MyWalletActivity target;

  private View tvWithdrawView;

  /**
   * tv_left has no field in the activity, so this reference is the only way unbind can reach it to
   * detach its listener.
   */
  private View tvLeftView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceRmb = Utils.findRequiredViewAsType(source, R.id.tv_balance_rmb, "field 'tvBalanceRmb'", TextView.class);
    target.tvGoldToday = Utils.findRequiredViewAsType(source, R.id.tv_gold_today, "field 'tvGoldToday'", TextView.class);
    target.tvGoldTotal = Utils.findRequiredViewAsType(source, R.id.tv_gold_total, "field 'tvGoldTotal'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    // The withdraw view is looked up once and serves as both the field and the click source.
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message.
    View view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvDetials = Utils.findRequiredViewAsType(source, R.id.lv_detials, "field 'lvDetials'", RefreshRecyclerView.class);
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
    MyWalletActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvBalanceRmb = null;
    target.tvGoldToday = null;
    target.tvGoldTotal = null;
    target.tvRate = null;
    target.tvWithdraw = null;
    target.lvDetials = null;

    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
