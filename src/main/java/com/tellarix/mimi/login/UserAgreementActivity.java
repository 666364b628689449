/*
 * Displays the agreement page from its layout; the back button, tv_left, is the only click
 * handled, and it just finishes the screen.
 */
package com.tellarix.mimi.login;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;

/**
 * 服务协议和隐私政策
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        // The bind call wires up the @OnClick handler.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_left)
    public void onClick(View view) {
        finish();
    }
}
