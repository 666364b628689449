/*
 * Reusable dialog with a close control, a title, a message, a cancel and confirm pair and a single
 * button. Each showX method sets texts and visibility for one case, may bind the caller's
 * listener, then shows the dialog. A bound listener replaces the default handler, so it must
 * dismiss the dialog itself if the dialog should close. Settings stay on the instance, so reusing
 * one instance for another showX keeps any text, visibility or listener that call does not
 * overwrite.
 */
package com.tellarix.mimi.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.login.UserAgreementActivity;

public class CommonDialog extends Dialog {

    /**
     * Kept for showAgreement, which starts UserAgreementActivity from it.
     */
    private Context context;
    private TextView tvClose;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvSingle;

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_common);
        tvClose = findViewById(R.id.tv_close);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvMsg = findViewById(R.id.tv_msg);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvSingle = findViewById(R.id.tv_single_btn);

        // Default handlers: each control only closes the dialog until a showX method rebinds it.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * isForceUpdate only changes the message; both buttons share one listener, which must tell
     * them apart, for example by view id.
     */
    public void showNewVersion(boolean isForceUpdate, View.OnClickListener listener) {
        tvMsg.setText(isForceUpdate ? "有新的版本，请更新" : "有新的版本，是否更新");
        tvCancel.setText("取消");
        tvConfirm.setText("去更新");
        tvCancel.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);
        show();
    }

    public void showAgreement(View.OnClickListener listener) {
        String text = "请你务必审慎阅读，充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可以阅读“服务协议”和“隐私政策”了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        SpannableString ss = new SpannableString(text);
        // The two colour spans cover character offsets 113 to 119 and 120 to 126, end-exclusive,
        // within the literal above; they are fixed offsets, so a change to the text moves which
        // characters get coloured.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#34A6FF")), 113, 119, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#34A6FF")), 120, 126, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText("服务协议和隐私政策");
        // The whole message is clickable, not just the coloured ranges, because the spans only set
        // colour; any tap starts UserAgreementActivity with the stored context.
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, UserAgreementActivity.class));
            }
        });
        tvMsg.setText(ss);
        tvCancel.setText("暂不使用");
        tvConfirm.setText("同意");
        tvCancel.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);
        show();
    }

    /**
     * Only this case reveals the close control; cancel and confirm share the caller's listener.
     */
    public void showNeedLogin(View.OnClickListener listener) {
        tvClose.setVisibility(View.VISIBLE);
        tvMsg.setText("还没登录呢！");
        tvCancel.setText("注册");
        tvConfirm.setText("登录");
        tvCancel.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);
        show();
    }

    /**
     * Swaps the button pair for the single button, whose default handler just dismisses.
     */
    public void showSuperLikeNoTime() {
        tvMsg.setText("今日的超级喜欢名额已用尽\n明天再试试吧");
        tvCancel.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        tvSingle.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Only confirm gets the listener; cancel keeps its default dismiss, and name is inserted into
     * the message as given.
     */
    public void showClearChat(String name, View.OnClickListener listener) {
        tvMsg.setText("确定要清空与" + name + "的聊\n天记录吗？");
        tvCancel.setText("取消");
        tvConfirm.setOnClickListener(listener);
        show();
    }

    /**
     * Confirm runs the listener while cancel keeps its default dismiss.
     */
    public void showRelievePair(View.OnClickListener listener) {
        tvMsg.setText("确定要解除配对?");
        tvCancel.setText("取消");
        tvConfirm.setText("确认");
        tvConfirm.setOnClickListener(listener);
        show();
    }

    public void showActivate(View.OnClickListener listener) {
        tvMsg.setText("确定要重新激活账号，继续使用吗?");
        tvCancel.setText("取消");
        tvConfirm.setText("确认");
        tvConfirm.setOnClickListener(listener);
        show();
    }

    /**
     * The default prompt is replaced by the avatar prompt only when a user exists and its avatar
     * is empty; with no user, or with an avatar set, the defaults stay.
     */
    public void showEditInfo(View.OnClickListener listener) {
        tvMsg.setText("完善个人资料，提升展现机会！");
        tvConfirm.setText("去完善");
        if (MmApplication.getInstance().getUserInfo() != null) {
            if (TextUtils.isEmpty(MmApplication.getInstance().getUserInfo().getAvatar())) {
                tvMsg.setText("上传真实头像，让AT更快找到您！");
                tvConfirm.setText("去上传");
            }
        }
        tvCancel.setText("取消");
        tvConfirm.setOnClickListener(listener);
        show();
    }

    /**
     * amount is joined into the message as given, with no formatting or checking.
     */
    public void showRegistRedPacket(String amount, View.OnClickListener listener) {
        tvMsg.setText("恭喜你，已获得注册红包" + amount + "元，可至我的恋爱基金中查看");
        tvConfirm.setText("去查看");
        tvCancel.setText("取消");
        tvConfirm.setOnClickListener(listener);
        show();
    }

    /**
     * Information only: no listener is bound, and the single button just dismisses.
     */
    public void showWithdrawDescription() {
        tvMsg.setText("1. 提现到账时间：通常情况下提交提现后24小时到账，请耐心等待～\n" +
                "2. 具体提现到账时间按提现申请后的提示时间为准哦~\n");
        tvConfirm.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvSingle.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * coins is appended to the message through string concatenation, so 5 shows as the digit 5
     * after the text.
     */
    public void showSignSuccess(int coins) {
        tvMsg.setText("签到成功\n" + "已获得金币" + coins);
        tvConfirm.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvSingle.setVisibility(View.VISIBLE);
        show();
    }
}
