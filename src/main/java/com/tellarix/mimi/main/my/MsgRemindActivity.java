/*
 * Settings screen for three message-reminder switches: show, vibrate and sound. Each switch is a
 * TextView whose selected state mirrors a boolean in SpUtils. The state is loaded on create; on
 * each tap it is flipped, saved and then passed on to EmHelper and JpHelper.
 */
package com.tellarix.mimi.main.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.utils.EmHelper;
import com.tellarix.mimi.utils.JpHelper;
import com.tellarix.mimi.utils.SpUtils;

public class MsgRemindActivity extends BaseActivity {

    @BindView(R.id.tv_msg_show)
    TextView tvMsgShow;
    @BindView(R.id.tv_vibrate)
    TextView tvVibrate;
    @BindView(R.id.tv_voice)
    TextView tvVoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_remind);
        ButterKnife.bind(this);
        // A key that was never saved reads as true, so all three reminders start switched on.
        tvMsgShow.setSelected(SpUtils.getBoolean(AppConfig.MSG_REMIND_SHOW, true));
        tvVibrate.setSelected(SpUtils.getBoolean(AppConfig.MSG_REMIND_VIBRATE, true));
        tvVoice.setSelected(SpUtils.getBoolean(AppConfig.MSG_REMIND_VOICE, true));
    }

    @OnClick({R.id.tv_left, R.id.tv_msg_show, R.id.tv_vibrate, R.id.tv_voice})
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button only closes the screen; nothing needs saving there because each
            // switch is saved as soon as it is tapped.
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_msg_show:
                // Flips the selection. The same flip, save and notify steps repeat for the other
                // two switches below.
                if (tvMsgShow.isSelected())
                    tvMsgShow.setSelected(false);
                else
                    tvMsgShow.setSelected(true);
                // Saved before the two helper calls, which take no arguments, so any stored value
                // they read is already the new one.
                SpUtils.putBoolean(AppConfig.MSG_REMIND_SHOW, tvMsgShow.isSelected());
                EmHelper.getInstance().msgRemindChage();
                JpHelper.getInstance().setMsgRemind();
                break;
            case R.id.tv_vibrate:
                if (tvVibrate.isSelected())
                    tvVibrate.setSelected(false);
                else
                    tvVibrate.setSelected(true);
                SpUtils.putBoolean(AppConfig.MSG_REMIND_VIBRATE, tvVibrate.isSelected());
                EmHelper.getInstance().msgRemindChage();
                JpHelper.getInstance().setMsgRemind();
                break;
            case R.id.tv_voice:
                if (tvVoice.isSelected())
                    tvVoice.setSelected(false);
                else
                    tvVoice.setSelected(true);
                SpUtils.putBoolean(AppConfig.MSG_REMIND_VOICE, tvVoice.isSelected());
                EmHelper.getInstance().msgRemindChage();
                JpHelper.getInstance().setMsgRemind();
                break;
            default:
                break;
        }
    }
}
