/*
 * Base for the app's screens. Each one registers itself with MmActivityManager in onCreate and
 * leaves it in onDestroy. It also gets a toast helper and one lazily created loading dialog, which
 * is reused across showLoading calls.
 */
package com.tellarix.mimi.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tellarix.mimi.common.LoadingDialog;
import com.tellarix.mimi.utils.ToastUtil;

public class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MmActivityManager.getInstance().addActivity(this);
    }

    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes, so it does not outlive its window.
        hideLoading();
        MmActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
