/*
 * Shows a share dialog with two actions: close just dismisses it, and copy dismisses it, puts a
 * promo message with SHARE_URL and the inviter code on the clipboard, then tries to launch another
 * app by package name.
 */
package com.tellarix.mimi.common;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.tellarix.mimi.R;
import com.tellarix.mimi.config.UrlConfig;

public class ShareWxDialog extends Dialog {
    private String inviterCode;

    public ShareWxDialog(@NonNull Context context, String inviterCode) {
        this(context, R.style.MyDialogStyle);
        this.inviterCode = inviterCode;
    }

    /**
     * The copy handler reads inviterCode at click time, so the value the other constructor assigns
     * after this one returns is the one copied.
     */
    public ShareWxDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share_wx);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //打开微信
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // For an inviter code "A1B2" the copied text is the fixed promo sentence, then
                // SHARE_URL, then " 邀请码：A1B2".
                cmb.setPrimaryClip(ClipData.newPlainText("simple text",
                        "不仅免费，还能挣钱的同城社交应用，还不快来！" + UrlConfig.SHARE_URL + " 邀请码：" + inviterCode));
                PackageManager packageManager = context.getPackageManager();// 获取packagemanager
                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");// 通过包名获取启动的intent
                // The app is launched only if a launch intent exists and resolves; otherwise
                // nothing more happens, but the clipboard text is still set.
                if (intent != null && packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {// 验证intent是否存在
                    context.startActivity(intent);// 跳转
                }
            }
        });
    }
}
