/*
 * Fills MainActivity's drawer, message label and loading overlay fields from the layout, and
 * routes clicks on tv_msg and tv_menu to its onClick. Both listeners are debounced. The clicked
 * views are kept so that unbind can detach the listeners and null the fields. A second unbind
 * throws.
 */
package com.tellarix.mimi.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewMenu;

  private View viewMsg;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.dlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'dlMain'", DrawerLayout.class);
    // tv_msg is both a field and a click target, so it is looked up once and then cast to
    // TextView. A wrong view type fails here with the given description.
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onClick'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHomeLoading = Utils.findRequiredViewAsType(source, R.id.rl_home_loading, "field 'rlHomeLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onClick'");
    viewMenu = view;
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
    // Copies target into a local before clearing the field, so the field clears still work while a
    // repeated unbind sees null and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlMain = null;
    target.tvMsg = null;
    target.rlHomeLoading = null;

    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
