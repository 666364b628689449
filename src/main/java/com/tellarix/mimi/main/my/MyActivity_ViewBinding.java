/*
 * Binds the views of MyActivity's layout into the activity's fields, and wires six clickable views
 * to the activity's single onClick handler. unbind later undoes all of it. The constructor looks
 * up each view by id inside the source view and stores it on the target. For each click target it
 * also keeps a private reference, so unbind can detach that listener later. Every lookup is
 * required, so the ids must exist when this runs. unbind may be called only once.
 */
package com.tellarix.mimi.main.my;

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
import com.tellarix.mimi.widget.NoScrollGridView;
import com.tellarix.mimi.widget.NoScrollListView;

public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private MyActivity target;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // Uses the window's decor view as the lookup root, so any id inside the activity's whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, naming the field, when the id is missing or the view is
    // not of the given class. A layout change therefore fails here rather than as a later null
    // field.
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvWithdrawTag = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tag, "field 'tvWithdrawTag'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share the same View instance.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    // Kept privately so unbind can still remove this listener after the activity's field has been
    // nulled.
    tvWithdrawClickView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // previous one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click targets call the same onClick, and the activity tells them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.tvWalletTag = Utils.findRequiredViewAsType(source, R.id.tv_wallet_tag, "field 'tvWalletTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onClick'");
    target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    tvWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInviteTag = Utils.findRequiredViewAsType(source, R.id.tv_invite_tag, "field 'tvInviteTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onClick'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIsSign = Utils.findRequiredViewAsType(source, R.id.tv_is_sign, "field 'tvIsSign'", TextView.class);
    target.gvSign = Utils.findRequiredViewAsType(source, R.id.gv_sign, "field 'gvSign'", NoScrollGridView.class);
    target.lvEverydayTask = Utils.findRequiredViewAsType(source, R.id.lv_everyday_task, "field 'lvEverydayTask'", NoScrollListView.class);
    target.tvHeartHint = Utils.findRequiredViewAsType(source, R.id.tv_heart_hint, "field 'tvHeartHint'", TextView.class);
    target.tvHeartNum = Utils.findRequiredViewAsType(source, R.id.tv_heart_num, "field 'tvHeartNum'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.llHeart = Utils.findRequiredViewAsType(source, R.id.ll_heart, "field 'llHeart'", LinearLayout.class);
    // tv_left, rl_tag1 and rl_tag2 are only click targets with no matching field on the activity,
    // so this private reference is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    tvLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tag1, "method 'onClick'");
    rlTag1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tag2, "method 'onClick'");
    rlTag2ClickView = view;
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
    MyActivity target = this.target;
    // A second unbind throws instead of running again, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds the activity.
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the view tree.
    target.tvTag1 = null;
    target.tvNum1 = null;
    target.tvName1 = null;
    target.tvTag2 = null;
    target.tvNum2 = null;
    target.tvName2 = null;
    target.tvTag3 = null;
    target.tvNum3 = null;
    target.tvName3 = null;
    target.llMore = null;
    target.ivCover = null;
    target.tvWithdrawTag = null;
    target.tvWithdraw = null;
    target.tvWalletTag = null;
    target.tvWallet = null;
    target.tvInviteTag = null;
    target.tvInvite = null;
    target.tvIsSign = null;
    target.gvSign = null;
    target.lvEverydayTask = null;
    target.tvHeartHint = null;
    target.tvHeartNum = null;
    target.llSign = null;
    target.llHeart = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // activity reachable through that view.
    tvWithdrawClickView.setOnClickListener(null);
    tvWithdrawClickView = null;
    tvWalletClickView.setOnClickListener(null);
    tvWalletClickView = null;
    tvInviteClickView.setOnClickListener(null);
    tvInviteClickView = null;
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    rlTag1ClickView.setOnClickListener(null);
    rlTag1ClickView = null;
    rlTag2ClickView.setOnClickListener(null);
    rlTag2ClickView = null;
  }

  /**
   * One private reference per click target, set in the constructor and nulled in unbind.
   */
  private View tvWithdrawClickView;

  private View tvWalletClickView;

  private View tvInviteClickView;

  private View tvLeftClickView;

  private View rlTag1ClickView;

  private View rlTag2ClickView;
}
