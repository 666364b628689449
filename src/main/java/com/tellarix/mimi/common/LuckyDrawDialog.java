/*
 * Runs a lucky-draw dialog. The start button asks HomePresenter for a draw, with this dialog as
 * the viewer. onGetLucky then starts two wheels with the returned minute and times values, and a
 * delayed handler message later swaps the start panel for the claim panel. The caller supplies the
 * claim button's action through show(listener), and request errors appear as a toast.
 */
package com.tellarix.mimi.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LuckyDrawInfo;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.main.home.presenter.HomePresenter;
import com.tellarix.mimi.main.home.viewer.LuckyDrawViewer;
import com.tellarix.mimi.utils.ToastUtil;
import com.tellarix.mimi.widget.WheelView;
import com.tellarix.requestlib.BaseResponse;

public class LuckyDrawDialog extends Dialog implements View.OnClickListener, LuckyDrawViewer {
  public TextView tvClose;
  public ImageView ivLuckyDrawBg;
  public WheelView wvTime;
  public WheelView wvMultiple;
  public TextView tvStart;
  public RelativeLayout rlGet;
  public TextView tvResult;
  public TextView tvGet;
  public RelativeLayout rlIsget;
  private MainActivity mainActivity;

  private int multiple;
  private int time;


  public LuckyDrawDialog(@NonNull MainActivity mainActivity) {
    this(mainActivity, R.style.MyDialogStyle);
  }

  public LuckyDrawDialog(@NonNull MainActivity mainActivity, int themeResId) {
    super(mainActivity, themeResId);
    this.mainActivity = mainActivity;
    setContentView(R.layout.dialog_lucky_draw);
    tvClose = findViewById(R.id.tv_close);
    ivLuckyDrawBg = findViewById(R.id.iv_lucky_draw_bg);
    wvTime = findViewById(R.id.wv_time);
    wvMultiple = findViewById(R.id.wv_multiple);
    tvStart = findViewById(R.id.tv_start);
    rlGet = findViewById(R.id.rl_get);
    tvResult = findViewById(R.id.tv_result);
    tvGet = findViewById(R.id.tv_get);
    rlIsget = findViewById(R.id.rl_isget);

    tvStart.setOnClickListener(this);
    tvClose.setOnClickListener(this);

  }

  /**
   * Use this rather than plain show so tvGet gets the caller's claim action.
   */
  public void show(View.OnClickListener getLuckListener) {
    tvGet.setOnClickListener(getLuckListener);
    show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_close:
        dismiss();
        break;
      case R.id.tv_start:
        HomePresenter.getInstance().getLuckyDraw(this);
        break;
    }
  }

  @Override
  public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
    // Any call that sets a dismiss listener also drops a pending panel swap queued by onGetLucky.
    handler.removeCallbacksAndMessages(null);
    super.setOnDismissListener(listener);
  }

  @Override
  public void onGetLucky(LuckyDrawInfo luckyDrawInfo) {
    multiple = luckyDrawInfo.times;
    time = luckyDrawInfo.minute;
    // For example, minute 30 and times 2 show 30分钟×2倍, and the same values go to the wheels' start
    // calls.
    tvResult.setText(time + "分钟×" + multiple + "倍");
    wvTime.start(8000, time);
    wvMultiple.start(10000, multiple);
    // 11000 ms later this message hides rlGet and shows rlIsget; handleMessage does not read the
    // message content.
    handler.sendEmptyMessageDelayed(0, 11000);
  }

  Handler handler = new Handler() {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      rlGet.setVisibility(View.GONE);
      rlIsget.setVisibility(View.VISIBLE);
    }
  };

  @Override
  public void onError(BaseResponse response) {
    ToastUtil.show(getContext(), response.getMsg());
  }
}
