/*
 * Signs a user in with a phone number plus either an SMS code or a password. onClick validates the
 * input and hands requests to LoginPresenter, which answers through the LoginViewer and
 * GetCodeViewer callbacks here. A closed account comes back as CODE_ACCOUNT_CLOSED. After the user
 * confirms, the account is activated and onActivate repeats the login from the saved phone and
 * code. A successful login stores the user in MmApplication and closes the screen.
 */
package com.tellarix.mimi.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.common.CommonDialog;
import com.tellarix.mimi.login.presenter.LoginPresenter;
import com.tellarix.mimi.login.viewer.GetCodeViewer;
import com.tellarix.mimi.login.viewer.LoginViewer;
import com.tellarix.mimi.utils.Utils;
import com.tellarix.requestlib.BaseResponse;

/**
 * 登录：手机号加验证码，或手机号加密码
 */
public class LoginActivity extends BaseActivity implements LoginViewer, GetCodeViewer {

    /**
     * The server's answer to a login of a closed account.
     */
    public static final int CODE_ACCOUNT_CLOSED = 202;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;

    /**
     * false shows the code field and true the password field; tv_switch flips it.
     */
    public boolean isPwdLogin;

    /**
     * Kept from the last login so that a reactivated account signs in again with the same input.
     */
    private String phone;
    /**
     * Holds the SMS code, or the password in password mode.
     */
    private String code;

    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Created after ButterKnife.bind, since the timer needs the bound get-code button.
        countDownTimer = new CodeCountDownTimer(tvGetcode);
    }

    @OnClick({R.id.tv_left, R.id.tv_getcode, R.id.tv_switch, R.id.tv_login, R.id.tv_regist, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_getcode:
                // The number is read fresh here and not saved into phone, which only a login
                // attempt sets.
                String mobile = etPhone.getText().toString().trim();
                if (!Utils.isMobileNO(mobile)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                LoginPresenter.getInstance().getMsgCode(mobile, false, this);
                break;
            case R.id.tv_switch:
                isPwdLogin = !isPwdLogin;
                llCode.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
                etPwd.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
                tvSwitch.setText(isPwdLogin ? "验证码登录" : "密码登录");
                break;
            case R.id.tv_login:
                phone = etPhone.getText().toString().trim();
                if (!Utils.isMobileNO(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The mode decides which field is read, so a code typed before switching to
                // password mode is ignored.
                code = (isPwdLogin ? etPwd : etCode).getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(isPwdLogin ? "请输入密码" : "请输入验证码");
                    return;
                }
                LoginPresenter.getInstance().login(phone, code, isPwdLogin, this);
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistActivity.class));
                // The login screen closes when registration opens.
                finish();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }

    @Override
    public void onGetMsgCode(String code) {
        // The button stays disabled until the timer's onFinish re-enables it 60 s later.
        countDownTimer.start();
        tvGetcode.setEnabled(false);
    }

    /**
     * Nothing to do here; this screen never asks for a separate code check.
     */
    @Override
    public void onCodeIsRight() {
    }

    @Override
    public void onLogin(LoginInfo loginInfo) {
        MmApplication.getInstance().setUserInfo(loginInfo);
        finish();
    }

    @Override
    public void onActivate() {
        // Reuses the phone and code saved by the failed attempt, together with the current mode
        // flag.
        LoginPresenter.getInstance().login(phone, code, isPwdLogin, this);
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        // Only a closed account gets the activation dialog; any other error just shows the
        // server's message.
        if (baseResponse.getCode() != CODE_ACCOUNT_CLOSED) {
            showToast(baseResponse.getMsg());
            return;
        }
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showActivate(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LoginPresenter.getInstance().activateAccount(phone, LoginActivity.this);
            }
        });
    }
}
