package com.tellarix.mimi.login;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The wait after a code is sent: a 60 s countdown with 1 s ticks on the get-code button. Integer
 * division truncates, so 42500 ms left shows "42s后重试".
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView tvGetcode;

    public CodeCountDownTimer(TextView tvGetcode) {
        super(60000, 1000);
        this.tvGetcode = tvGetcode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvGetcode.setText(millisUntilFinished / 1000 + "s后重试");
    }

    @Override
    public void onFinish() {
        tvGetcode.setText("获取验证码");
        // The button is re-enabled only after the full countdown. Nothing cancels the timer
        // earlier.
        tvGetcode.setEnabled(true);
    }
}
