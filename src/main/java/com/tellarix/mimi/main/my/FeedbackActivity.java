/*
 * Collects feedback text and sends it as a chat text message through the Hyphenate EMClient chat
 * manager to the account in AppConfig.OFFICIAL_USER_ID. gotoStart can prefill the text, which
 * onCreate reads back from the same "content" extra. Submitting needs a logged-in user, and empty
 * input is refused with a toast.
 */
package com.tellarix.mimi.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.login.LoginActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * 意见反馈：内容以聊天消息发给官方账号
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    public static void gotoStart(Context context) {
        // With no text, the extra is null, and setText(null) leaves the field empty.
        gotoStart(context, null);
    }

    public static void gotoStart(Context context, String content) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // The "content" key must match the one read in onCreate.
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        etContent.setText(getIntent().getStringExtra("content"));
    }

    @OnClick({R.id.tv_left, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_submit:
                // Without a login the login page opens on top, and this page stays open with its
                // text kept.
                if (!MmApplication.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                // Trimming makes input that is only whitespace count as empty.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                    break;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, AppConfig.OFFICIAL_USER_ID);
                // No send callback is attached here, so the toast and finish follow at once,
                // whatever the send result.
                EMClient.getInstance().chatManager().sendMessage(message);
                showToast("反馈已发送给官方客服");
                finish();
                break;
        }
    }
}
