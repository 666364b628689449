/*
 * Binds EditNicknameActivity's views: it looks up the name field, sex label and birthday label by
 * id in source and assigns them to the activity's fields. Clicks on the birthday, left and right
 * views all go to the activity's single onClick, which tells them apart by the view passed in. The
 * three click views are kept in fields so unbind can detach their listeners. Unbind works only
 * once, because it clears target first and a later call finds it null and throws.
 */
package com.tellarix.mimi.main.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class EditNicknameActivity_ViewBinding implements Unbinder {
  private EditNicknameActivity target;

  private View birthdayView;

  private View leftView;

  private View rightView;

  @UiThread
  public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The birthday view is both a field and a click target: it is found once, then cast for the
    // field and kept as birthdayView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    birthdayView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before handing the view to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    rightView = view;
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
    EditNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest is what makes a second unbind throw instead of touching
    // views that were already released.
    this.target = null;

    target.etName = null;
    target.tvSex = null;
    target.tvBirthday = null;

    // The anonymous listeners hold the activity, so removing them releases it from the views.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
