/*
 * Runs a non-cancelable four-page swipe tutorial: each finger lift on the dialog advances step and
 * redraws the same views, and a lift on the last page dismisses it.
 */
package com.tellarix.mimi.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellarix.mimi.R;

public class GuideDialog extends Dialog {
  /**
   * Current page, 1 to 4; the constructor renders page 1 and onTouchEvent moves it on.
   */
  private int step = 1;
  private TextView tvTitle;
  private TextView tvMsg;
  private ImageView ivOrientation;
  private ImageView ivHand;
  private TextView tvGo;


  public GuideDialog(@NonNull Context context) {
    this(context, R.style.MyDialogStyle);
  }

  public GuideDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    setContentView(R.layout.dialog_guide);
    this.setCancelable(false);
    tvTitle = findViewById(R.id.tv_title);
    tvMsg = findViewById(R.id.tv_msg);
    ivOrientation = findViewById(R.id.iv_orientation);
    ivHand = findViewById(R.id.iv_hand);
    tvGo = findViewById(R.id.tv_go);

    initView();
  }

  /**
   * Pages 1 to 3 point the arrow right, up and left by rotating it 0, -90 and -180 degrees; page 4
   * hides arrow and hand and shows tvGo. Views are changed but never reset, so pages must come in
   * order, and a step outside 1 to 4 leaves them as they are.
   */
  public void initView() {
    switch (step) {
      case 1:
        tvTitle.setText("右滑匿名喜欢Ta");
        tvMsg.setText("Ta会收到一个匿名喜欢。如果对方也喜欢你，即可配对聊天。");
        tvMsg.setGravity(Gravity.LEFT);
        ivOrientation.setRotation(0);
        break;
      case 2:
        tvTitle.setText("上滑超级喜欢Ta");
        tvMsg.setText("你在Ta列表中出现的概率提升5倍，对方更大概率会喜欢你，配对成功即可聊天。");
        tvMsg.setGravity(Gravity.LEFT);
        ivOrientation.setRotation(-90);
        break;
      case 3:
        tvTitle.setText("左滑忽略");
        tvMsg.setText("Ta不会收到通知");
        tvMsg.setGravity(Gravity.CENTER);
        ivOrientation.setRotation(-180);
        break;
      case 4:
        tvTitle.setText("快来试试吧！");
        tvMsg.setText("");
        ivOrientation.setVisibility(View.INVISIBLE);
        ivHand.setVisibility(View.INVISIBLE);
        tvGo.setVisibility(View.VISIBLE);
        break;
    }
  }


  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        step++;
        if (step < 5) {
          initView();
        } else {
          dismiss();
        }
        break;
      default:
        break;
    }
    return true;
  }

}
