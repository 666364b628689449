/*
 * Account screen with a back action and an account-closing action. Tapping tv_logout opens a
 * CloseAccountDialog. Its confirm callback passes the entered text to MyPresenter.closeAccount,
 * with this activity as the CloseAccountViewer whose onClosed and onError handle the outcome. On
 * close, the stored user info is cleared, the screen finishes, and the home page event is posted a
 * moment later.
 */
package com.tellarix.mimi.main.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.common.CloseAccountDialog;
import com.tellarix.mimi.event.MainPageEvent;
import com.tellarix.mimi.main.my.presenter.MyPresenter;
import com.tellarix.mimi.main.my.viewer.CloseAccountViewer;
import com.tellarix.requestlib.BaseResponse;

import org.greenrobot.eventbus.EventBus;

public class AccountActivity extends BaseActivity implements CloseAccountViewer {

    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_left, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_logout:
                CloseAccountDialog dialog = new CloseAccountDialog(this);
                dialog.show(new CloseAccountDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String des) {
                        // The dialog is dismissed right after closeAccount returns, not on the
                        // request's outcome; des is the text the dialog hands to onConfirm.
                        MyPresenter.getInstance().closeAccount(des, AccountActivity.this);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onError(BaseResponse response) {
        // Only the server message is shown; the screen stays open.
        showToast(response.getMsg());
    }

    @Override
    public void onClosed() {
        // Drops the application's user info before this screen closes.
        MmApplication.getInstance().setUserInfo(null);
        finish();
        // A no-argument Handler binds to the calling thread's Looper, so onClosed must run on a
        // thread that has one, such as the main thread. MainPageEvent TYPE_HOME is posted 300 ms
        // later, after finish has already been requested.
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                EventBus.getDefault().post(new MainPageEvent(MainPageEvent.TYPE_HOME));
            }
        }.sendEmptyMessageDelayed(0, 300);
    }
}
