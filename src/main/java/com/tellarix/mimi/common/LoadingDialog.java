/*
 * Shows a loading dialog whose image spins from construction until dismiss stops it.
 */
package com.tellarix.mimi.common;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tellarix.mimi.R;

public class LoadingDialog extends Dialog {
  private ImageView ivLoading;

  public LoadingDialog(@NonNull Context context) {
    this(context, R.style.MyDialogStyle);
  }

  public LoadingDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    setContentView(R.layout.dialog_loading);
    ivLoading = findViewById(R.id.iv_loading);
    // One turn about the image's center every 1000 ms, repeated without end; the linear
    // interpolator keeps the speed constant across turns.
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(1000);
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    ivLoading.startAnimation(rotateAnimation);
  }

  @Override
  public void dismiss() {
    // The endless animation is cleared before the dialog closes.
    ivLoading.clearAnimation();
    super.dismiss();
  }
}
