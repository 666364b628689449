/*
 * Looks up MyFragment's header views and menu entries in a root view supplied by the caller, and
 * stores six of them on the fragment. All eight clickable ids are routed through debouncing
 * listeners to the fragment's onClick. Unlike the activity binding, it has no constructor that
 * finds its own root, because a fragment's views live in the view it inflates. unbind nulls the
 * fragment's fields, detaches every listener, and may run only once.
 */
package com.tellarix.mimi.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the source view must contain all eight ids.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    // castView then checks that the view is an ImageView; a mismatch throws with the field name in
    // the message.
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // Same instance as target.ivCover, kept separately so unbind can still reach it after the
    // field is nulled.
    ivCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick switches on the view's id, so passing the clicked view through is what selects
        // the action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page, "field 'tvHomePage' and method 'onClick'");
    target.tvHomePage = Utils.castView(view, R.id.tv_home_page, "field 'tvHomePage'", TextView.class);
    tvHomePageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onClick'");
    target.tvGuide = Utils.castView(view, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    tvGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_my and tv_fund are only click targets, and MyFragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_my, "method 'onClick'");
    tvMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fund, "method 'onClick'");
    tvFundClickView = view;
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
    MyFragment target = this.target;
    // Guards against a second call, which would otherwise reach the already-nulled click
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these means the fragment no longer refers to views from this binding.
    target.ivCover = null;
    target.tvName = null;
    target.tvEdit = null;
    target.tvHomePage = null;
    target.tvSetting = null;
    target.tvGuide = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable.
    ivCoverClickView.setOnClickListener(null);
    ivCoverClickView = null;
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
    tvHomePageClickView.setOnClickListener(null);
    tvHomePageClickView = null;
    tvSettingClickView.setOnClickListener(null);
    tvSettingClickView = null;
    tvGuideClickView.setOnClickListener(null);
    tvGuideClickView = null;
    tvMyClickView.setOnClickListener(null);
    tvMyClickView = null;
    tvFundClickView.setOnClickListener(null);
    tvFundClickView = null;
  }

  private View ivCoverClickView;

  private View tvNameClickView;

  private View tvEditClickView;

  private View tvHomePageClickView;

  private View tvSettingClickView;

  private View tvGuideClickView;

  private View tvMyClickView;

  private View tvFundClickView;
}
