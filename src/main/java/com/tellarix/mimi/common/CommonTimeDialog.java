/*
 * Shows an offer with a capped progress bar and a marker placed along it, tied to one of three ad
 * reward types, and reaches the rest of the app only through EventBus. A showX method sets the
 * type, texts and progress and then shows the dialog. Tapping the option posts a ShowAdEvent with
 * that type. Tapping close dismisses the dialog and posts a cancel AdFinishEvent that carries the
 * type. Any AdFinishEvent delivered on the main thread closes the dialog.
 */
package com.tellarix.mimi.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellarix.mimi.R;
import com.tellarix.mimi.event.AdFinishEvent;
import com.tellarix.mimi.event.ShowAdEvent;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonTimeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    public TextView tvClose;
    public TextView tvMsg;
    public TextView tvOption;
    public ProgressBar pbTime;
    public ImageView ivBox;
    /**
     * Reward type of the offer being shown; each showX method sets it, and onClick copies it into
     * both events it posts.
     */
    private String type;

    /**
     * Takes the activity as its context and applies the shared dialog style.
     */
    public CommonTimeDialog(@NonNull MainActivity context) {
        this(context, R.style.MyDialogStyle);

    }

    public CommonTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_comment_time);

        tvClose = findViewById(R.id.tv_close);
        tvMsg = findViewById(R.id.tv_msg);
        tvOption = findViewById(R.id.tv_option);
        pbTime = findViewById(R.id.pb_time);
        ivBox = findViewById(R.id.iv_box);

        // Registered here and unregistered in onStop, when the dialog is dismissed.
        EventBus.getDefault().register(this);

        tvClose.setOnClickListener(this);
        tvOption.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                // The cancel event records in cancelType which offer was closed.
                AdFinishEvent cancelEvent = new AdFinishEvent(AdFinishEvent.TYPE_CANCEL);
                cancelEvent.cancelType = type;
                EventBus.getDefault().post(cancelEvent);
                break;
            case R.id.tv_option:
                // The option is disabled before the ad request is posted, so further taps on it
                // post no more ShowAdEvents.
                tvOption.setEnabled(false);
                // 调用展示广告
                EventBus.getDefault().post(new ShowAdEvent(type));
                break;
        }
    }

    /**
     * The event's type is not checked, so any AdFinishEvent closes this dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdFinish(AdFinishEvent event) {
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void showGoBack(int pbCount) {
        // The count is capped at 10 and used for both the bar and the marker; for example, 4 gives
        // progress 4 and a left margin of 4 × 15dp = 60dp, while 14 is treated as 10, which gives
        // 150dp.
        pbCount = checkCount(pbCount);
        type = AdFinishEvent.TYPE_REGRET_FINISH;
        pbTime.setProgress(pbCount);
        tvMsg.setText("不小心划错？\n找回错过的TA");
        tvOption.setText("找回TA");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBox.getLayoutParams();
        layoutParams.leftMargin = pbCount * Utils.dpToPx(15);
        ivBox.setLayoutParams(layoutParams);

        show();
    }

    public void showSuperLick(int pbCount) {
        // Same steps as showGoBack, with the super-like type and texts.
        pbCount = checkCount(pbCount);
        type = AdFinishEvent.TYPE_SULIKE_FINISH;
        pbTime.setProgress(pbCount);
        tvMsg.setText(" 超级喜欢TA,\n卡片突出并顶置");
        tvOption.setText("配对提升5倍");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBox.getLayoutParams();
        layoutParams.leftMargin = pbCount * Utils.dpToPx(15);
        ivBox.setLayoutParams(layoutParams);

        show();
    }

    public void showNoTime(int pbCount, int times) {
        // Same steps again; times only goes into the option label.
        pbCount = checkCount(pbCount);
        type = AdFinishEvent.TYPE_NO_TIME_FINISH;
        pbTime.setProgress(pbCount);
        tvMsg.setText(" 今日喜欢TA的次数已用完！");
        tvOption.setText("解锁" + times + "次");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBox.getLayoutParams();
        layoutParams.leftMargin = pbCount * Utils.dpToPx(15);
        ivBox.setLayoutParams(layoutParams);

        show();
    }

    /**
     * Clamps only the upper end: 12 returns 10, while 0 or a negative count is returned unchanged.
     */
    public int checkCount(int count) {
        if (count > 10) {
            count = 10;
        }
        return count;
    }

}
