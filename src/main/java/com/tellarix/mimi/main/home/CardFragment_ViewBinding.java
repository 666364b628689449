/*
 * Binds CardFragment's ten view fields to views in an inflated layout and releases them again. The
 * constructor looks each view up by id in source and stores it in the matching field. unbind
 * clears every field and drops the target, so it can run only once per binding.
 */
package com.tellarix.mimi.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;
import com.tellarix.mimi.widget.RoundTextView;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  @UiThread
  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
    // and names the quoted field in its message. A layout change therefore shows up here, not
    // later as a null field in CardFragment.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvPrcCount = Utils.findRequiredViewAsType(source, R.id.tv_prc_count, "field 'tvPrcCount'", TextView.class);
    target.ivSuper = Utils.findRequiredViewAsType(source, R.id.iv_super, "field 'ivSuper'", ImageView.class);
    target.ivSuperScroll = Utils.findRequiredViewAsType(source, R.id.iv_super_scroll, "field 'ivSuperScroll'", ImageView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvHoroscope = Utils.findRequiredViewAsType(source, R.id.tv_horoscope, "field 'tvHoroscope'", RoundTextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding on to the old view tree once it is
    // unbound.
    target.ivCover = null;
    target.tvPrcCount = null;
    target.ivSuper = null;
    target.ivSuperScroll = null;
    target.ivOfficial = null;
    target.llBottom = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvHoroscope = null;
    target.tvJob = null;
  }
}
