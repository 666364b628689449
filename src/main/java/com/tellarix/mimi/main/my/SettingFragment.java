/*
 * Settings screen that shows and edits the preferred age range and opens the other settings pages.
 * When the user is logged in, the age range is fetched through MyPresenter on first layout, on
 * each login change event and each time the fragment is shown again, and the result arrives in
 * onGetSetting. Dragging the AgeProgressBar updates startAge and endAge through onSeleted, and
 * confirming saves them through the presenter. The next hide after a confirmed change posts a
 * SetAgeEvent. The EventBus registration spans onCreate to onDestroy.
 */
package com.tellarix.mimi.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseFragment;
import com.tellarix.mimi.bean.SettingInfo;
import com.tellarix.mimi.event.LoginChangeEvent;
import com.tellarix.mimi.event.MainPageEvent;
import com.tellarix.mimi.event.ReadMsgEvent;
import com.tellarix.mimi.event.SetAgeEvent;
import com.tellarix.mimi.login.UserAgreementActivity;
import com.tellarix.mimi.main.my.presenter.MyPresenter;
import com.tellarix.mimi.main.my.viewer.SettingViewer;
import com.tellarix.mimi.widget.AgeProgressBar;
import com.tellarix.requestlib.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment implements AgeProgressBar.OnSelectedListener, SettingViewer {

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.apb_age)
    AgeProgressBar apbAge;

    @BindView(R.id.tv_remind)
    TextView tvRemind;

    @BindView(R.id.tv_cache)
    TextView tvCache;

    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.tv_feedback)
    TextView tvFeedback;

    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Range currently chosen on the slider, defaulting to 18 and 50; onComfirm sends these values
     * to the presenter.
     */
    public int startAge = 18;
    public int endAge = 50;

    /**
     * Set when a new range is saved and cleared on the next hide, so one SetAgeEvent is posted per
     * confirmed change.
     */
    public boolean ageReset = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so login events reach the fragment for
        // its whole life, including while it is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView() {
        apbAge.setMaxValue(32);
        apbAge.setOnSelectedListener(this);

        setAgeView();

        // Consume clicks so they don't reach views underneath
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Delivered on the main thread because setAgeView updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        setAgeView();
    }

    /**
     * Logged-out users get the fixed 18-50+ range at once; logged-in users wait for the server
     * value, which arrives in onGetSetting.
     */
    public void setAgeView() {
        if (MmApplication.getInstance().isLogin()) {
            MyPresenter.getInstance().getMySetAge(SettingFragment.this);
        } else {
            apbAge.setStartEndValue(18, 50);
            tvAge.setText("18-50+");
        }
    }

    @Override
    public void onError(BaseResponse response) {
    }

    @OnClick({R.id.tv_remind, R.id.tv_cache, R.id.tv_account, R.id.tv_feedback, R.id.tv_logout, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_remind:
                startActivity(new Intent(getContext(), MsgRemindActivity.class));
                break;
            case R.id.tv_cache:
                startActivity(new Intent(getContext(), CacheActivity.class));
                break;
            case R.id.tv_account:
                startActivity(new Intent(getContext(), AccountActivity.class));
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(getContext(), UserAgreementActivity.class));
                break;
            case R.id.tv_feedback:
                FeedbackActivity.gotoStart(getContext());
                break;
            case R.id.tv_logout:
                // Logout clears the stored user, then posts MainPageEvent(TYPE_HOME) and a
                // ReadMsgEvent.
                MmApplication.getInstance().setUserInfo(null);
                EventBus.getDefault().post(new MainPageEvent(MainPageEvent.TYPE_HOME));
                EventBus.getDefault().post(new ReadMsgEvent());
                break;
        }
    }

    /**
     * Formats the label and adds '+' only when the upper end is 50: 20 and 50 give "20-50+", while
     * 20 and 40 give "20-40".
     */
    @Override
    public void onSeleted(int start, int end) {
        startAge = start;
        endAge = end;
        tvAge.setText(start + "-" + end + (end == 50 ? "+" : ""));
    }

    @Override
    public void onComfirm() {
        // Saving does not post SetAgeEvent here; that is deferred to onHiddenChanged.
        MyPresenter.getInstance().setAgeArea(startAge, endAge);
        ageReset = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Shown again: reload the range, since it may have changed while the fragment was hidden.
        if (!hidden) {
            setAgeView();
        } else {
            if (ageReset) {
                ageReset = false;
                EventBus.getDefault().post(new SetAgeEvent());
            }
        }
    }

    @Override
    public void onGetSetting(SettingInfo info) {
        // A null result leaves the slider and the label as they were.
        if (info != null) {
            apbAge.setStartEndValue(info.startage, info.endage);
            tvAge.setText(info.startage + "-" + info.endage + (info.endage == 50 ? "+" : ""));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
