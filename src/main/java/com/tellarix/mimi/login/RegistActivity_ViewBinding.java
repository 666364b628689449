/*
 * Binds RegistActivity's ten fields from its layout and attaches click listeners to four views,
 * all leading to the activity's onClick. tv_getcode and tv_birthday are both fields and click
 * targets; tv_left and tv_regist are click targets only. unbind may run once: it clears the
 * fields, then removes each listener and forgets its view.
 */
package com.tellarix.mimi.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes another unbind throw.
   */
  private RegistActivity target;

  private View tvGetcodeView;

  private View tvBirthdayView;

  private View tvLeftView;

  private View tvRegistView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException with the quoted field
    // name.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    // All debounced listeners share one flag, so a second tap on any bound view before the next
    // main-thread post is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gender group is bound as a RadioGroup, which RegistActivity reads for the checked button
    // id.
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    // The activity has no field for the back button, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    tvLeftView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // Guards against a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the activity may still live.
    target.etPhone = null;
    target.tvGetcode = null;
    target.etCode = null;
    target.llPhone = null;
    target.llInfo = null;
    target.etPwd = null;
    target.etName = null;
    target.tvBirthday = null;
    target.rgSex = null;
    target.etInvite = null;

    // Each listener captures target, so it is removed before the view is dropped.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
  }
}
