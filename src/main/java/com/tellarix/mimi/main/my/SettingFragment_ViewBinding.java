/*
 * Connects SettingFragment's fields to views in its inflated layout. Clicks on the remind, cache,
 * account, feedback, logout and agreement views all go to the fragment's single onClick, which
 * switches on the view id. Each listener is a DebouncingOnClickListener, so rapid repeated taps
 * are dropped. The binding holds the target until unbind, which clears the fragment's fields,
 * detaches all six listeners and throws if called a second time.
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
import com.tellarix.mimi.widget.AgeProgressBar;

public class SettingFragment_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private SettingFragment target;

  /**
   * These six references keep each clicked view so unbind can remove its listener. The agreement
   * view has no fragment field and is reachable only through tvAgreementView.
   */
  private View tvRemindView;

  private View tvCacheView;

  private View tvAccountView;

  private View tvFeedbackView;

  private View tvLogoutView;

  private View tvAgreementView;

  /**
   * source is the fragment's inflated root. Any listed id missing from it makes the lookup throw,
   * naming the field or method in the message.
   */
  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.apbAge = Utils.findRequiredViewAsType(source, R.id.apb_age, "field 'apbAge'", AgeProgressBar.class);
    // Each clickable view is found once and then cast for the field, so the field and the listener
    // refer to the same view.
    View view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onClick'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    tvRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onClick'");
    target.tvCache = Utils.castView(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
    tvCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for clicks, so unbind clears no fragment field for this view.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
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
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvArea = null;
    target.tvAge = null;
    target.apbAge = null;
    target.tvRemind = null;
    target.tvCache = null;
    target.tvAccount = null;
    target.tvFeedback = null;
    target.tvLogout = null;

    // Removing the listeners drops the fragment reference that each view's listener captured.
    tvRemindView.setOnClickListener(null);
    tvRemindView = null;
    tvCacheView.setOnClickListener(null);
    tvCacheView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
