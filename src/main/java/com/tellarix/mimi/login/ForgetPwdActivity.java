/*
 * Password-reset screen run as a three-step flow. A tap on the get-code label validates and stores
 * the phone number, then asks LoginPresenter for an SMS code; onGetMsgCode starts a countdown.
 * Typing six characters into the code field triggers checkCode, and onCodeIsRight swaps the phone
 * section for the password section. The modify button validates the new password and calls
 * resetPwd, whose success callback shows a centered toast and closes the screen.
 */
package com.tellarix.mimi.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.event.MainPageEvent;
import com.tellarix.mimi.login.presenter.LoginPresenter;
import com.tellarix.mimi.login.viewer.GetCodeViewer;
import com.tellarix.mimi.login.viewer.ResetPwdViewer;
import com.tellarix.mimi.utils.ToastUtil;
import com.tellarix.mimi.utils.Utils;
import com.tellarix.mimi.widget.SimpleTextWatcher;
import com.tellarix.requestlib.BaseResponse;

import org.greenrobot.eventbus.EventBus;

public class ForgetPwdActivity extends BaseActivity implements GetCodeViewer,ResetPwdViewer {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_repwd)
    EditText etRepwd;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;

    /**
     * Captured only at the get-code tap; null before that, and later edits to etPhone don't change
     * it, so checkCode and resetPwd use the number the code was requested for.
     */
    public String phone;

    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        // Created once here so onGetMsgCode can restart the same timer tied to the get-code label.
        countDownTimer = new CodeCountDownTimer(tvGetcode);
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever the text reaches exactly six characters, so deleting one digit
                // and retyping it sends another check.
                if(s.length()==6){
                   LoginPresenter.getInstance().checkCode(phone,s.toString(),ForgetPwdActivity.this);
                }
            }
        });
    }

    @OnClick({R.id.tv_left, R.id.tv_getcode, R.id.tv_cancel, R.id.tv_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_getcode:
                phone=etPhone.getText().toString().trim();
                if(!Utils.isMobileNO(phone)){
                    showToast("请输入正确的手机号");
                    return;
                }
                LoginPresenter.getInstance().getMsgCode(phone,true,this);
                break;
            case R.id.tv_cancel:
                // Only posts the event; this activity itself is not finished here.
                EventBus.getDefault().post(new MainPageEvent(MainPageEvent.TYPE_HOME));
                break;
            case R.id.tv_modify:
                String pwd = etPwd.getText().toString().trim();
                if(!Utils.isCanUsePwd(pwd)){
                    showToast("密码需6-15位，同时包含数字和字母");
                    return;
                }
                // Both fields are trimmed before comparing, so trailing spaces don't cause a
                // mismatch.
                if(!pwd.equals(etRepwd.getText().toString().trim())){
                    showToast("两个输入的密码不相同");
                    return;
                }
                LoginPresenter.getInstance().resetPwd(phone,pwd,this);

                break;
        }
    }

    @Override
    public void onGetMsgCode(String code) {
        countDownTimer.start();
        // Disabled only after the server confirms sending, which blocks repeat requests while the
        // countdown runs.
        tvGetcode.setEnabled(false);
    }

    @Override
    public void onCodeIsRight() {
        llPhone.setVisibility(View.GONE);
        llPwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        // Shows the server's message text for any failed request among this screen's three
        // presenter calls.
        showToast(baseResponse.getMsg());
    }

    @Override
    public void onResetPwd() {
        // A custom layout gives a centered text toast; finish follows immediately, so the toast
        // outlives the screen.
        Toast toast = new Toast(ForgetPwdActivity.this);
        View toastView = LayoutInflater.from(ForgetPwdActivity.this).inflate(R.layout.toast_textview, null);
        TextView tvToast = toastView.findViewById(R.id.tv_msg);
        tvToast.setText("修改成功");
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtil.showSystemToast(toast);
        finish();
    }
}
