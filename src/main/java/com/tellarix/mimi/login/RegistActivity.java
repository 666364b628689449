/*
 * Registers a user in two steps on one screen. The phone panel requests an SMS code and checks it
 * as soon as six characters are typed. When LoginPresenter confirms the code through
 * onCodeIsRight, the phone panel is swapped for the profile panel. There the password, nickname,
 * birthday and gender are validated in that order, and regist is called with the phone from the
 * code request. A successful registration stores the user in MmApplication, posts RegistedEvent
 * and closes the screen.
 */
package com.tellarix.mimi.login;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.event.RegistedEvent;
import com.tellarix.mimi.login.presenter.LoginPresenter;
import com.tellarix.mimi.login.viewer.GetCodeViewer;
import com.tellarix.mimi.login.viewer.RegistViewer;
import com.tellarix.mimi.utils.Utils;
import com.tellarix.mimi.widget.SimpleTextWatcher;
import com.tellarix.requestlib.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * 注册：手机号和验证码通过后再填密码、昵称、生日、性别和邀请码
 */
public class RegistActivity extends BaseActivity implements GetCodeViewer, RegistViewer {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_invite)
    EditText etInvite;

    /**
     * Set only by the get-code click and used by both the code check and regist, so later edits to
     * the phone field are not sent.
     */
    public String phone;

    /**
     * Birthday in seconds, as UserInfo.birthdaytime; 0 until one is picked.
     */
    public long birthday;

    /**
     * Started when a code is sent; it re-enables tvGetcode after 60 s.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        countDownTimer = new CodeCountDownTimer(tvGetcode);
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires at every change that leaves exactly six characters, so deleting one
                // character and typing it again checks once more.
                if (s.length() == 6) {
                    LoginPresenter.getInstance().checkCode(phone, s.toString(), RegistActivity.this);
                }
            }
        });
    }

    @OnClick({R.id.tv_left, R.id.tv_getcode, R.id.tv_birthday, R.id.tv_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_getcode:
                phone = etPhone.getText().toString().trim();
                if (!Utils.isMobileNO(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                LoginPresenter.getInstance().getMsgCode(phone, false, this);
                break;
            case R.id.tv_birthday:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // clear() zeroes the time fields, so the value is local midnight; with the
                        // device on UTC, 1995-01-01 gives 788918400 seconds.
                        calendar.clear();
                        calendar.set(year, month, dayOfMonth);
                        birthday = calendar.getTimeInMillis() / 1000;
                        // DatePicker months start at 0, hence month + 1. There is no zero padding,
                        // so January 1 shows "1995-1-1".
                        tvBirthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, 1995, 0, 1).show();
                break;
            case R.id.tv_regist:
                String pwd = etPwd.getText().toString().trim();
                if (!Utils.isCanUsePwd(pwd)) {
                    showToast("密码需6-15位，同时包含数字和字母");
                    return;
                }
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入昵称");
                    return;
                }
                if (birthday == 0) {
                    showToast("请选择生日");
                    return;
                }
                // NO_ID means no gender button is checked.
                int sexId = rgSex.getCheckedRadioButtonId();
                if (sexId == View.NO_ID) {
                    showToast("请选择性别");
                    return;
                }
                // Any checked button other than rb_man sends "2"; the birthday goes as its seconds
                // in a decimal string.
                LoginPresenter.getInstance().regist(phone, pwd, name, birthday + "", sexId == R.id.rb_man ? "1" : "2",
                        etInvite.getText().toString().trim(), this);
                break;
        }
    }

    @Override
    public void onGetMsgCode(String code) {
        countDownTimer.start();
        tvGetcode.setEnabled(false);
    }

    @Override
    public void onCodeIsRight() {
        // Only the visibility changes; the phone panel's fields keep their values.
        llPhone.setVisibility(View.GONE);
        llInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRegist(LoginInfo loginInfo) {
        MmApplication.getInstance().setUserInfo(loginInfo);
        // The user is stored before RegistedEvent is posted, so subscribers find the user already
        // signed in.
        EventBus.getDefault().post(new RegistedEvent());
        finish();
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        // All failures just show the server's message, and the screen stays on its current panel.
        showToast(baseResponse.getMsg());
    }
}
