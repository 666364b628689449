/*
 * Binds LoginActivity's input fields and six clickable views, and routes every click to its
 * onClick, which tells them apart by view id. tv_left, tv_login, tv_regist and tv_forget have no
 * field in the activity, so they are looked up only to attach a listener. unbind nulls the six
 * fields, detaches all six listeners and throws if called a second time.
 */
package com.tellarix.mimi.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The click views are kept so that unbind can detach their listeners.
   */
  private View tvGetcodeView;

  private View tvSwitchView;

  private View tvLeftView;

  private View tvLoginView;

  private View tvRegistView;

  private View tvForgetView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the layout lacks the id or
    // the view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    // Debounced: a click on any bound view is ignored until the shared flag is reset on the next
    // main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onClick'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener only; the description names just the method, since there is no field to fill.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login, tv_regist and tv_forget follow the same listener-only pattern.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onClick'");
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    tvForgetView = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes a repeated unbind hit the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are released so the views can be collected.
    target.etPhone = null;
    target.llCode = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.etPwd = null;
    target.tvSwitch = null;

    // Listeners hold target, so each one is removed and its view forgotten.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
