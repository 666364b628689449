/*
 * Fills a menu header with the signed-in user's avatar and name, and turns taps on the menu
 * entries into navigation. initView reads the current login info from the application, and the two
 * event subscribers re-run it whenever login state or user info changes. onClick either posts a
 * MainPageEvent or starts another activity, sending users who are not signed in to LoginActivity
 * first. Every tap then closes the menu through the hosting MainActivity.
 */
package com.tellarix.mimi.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseFragment;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.event.LoginChangeEvent;
import com.tellarix.mimi.event.MainPageEvent;
import com.tellarix.mimi.event.UserInfoChangeEvent;
import com.tellarix.mimi.login.GuideActivity;
import com.tellarix.mimi.login.LoginActivity;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_home_page)
    TextView tvHomePage;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_guide)
    TextView tvGuide;

    /**
     * Cached in onAttach so onClick can close the menu; the cast requires a MainActivity host, and
     * any other host makes attaching throw ClassCastException.
     */
    private MainActivity mainActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. EventBus throws on a second registration of the
        // same subscriber, so this call must stay in a once-per-instance callback.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void initView() {
        LoginInfo loginInfo = MmApplication.getInstance().getUserInfo();
        // A null login info counts as signed out: default avatar, a login prompt and an empty
        // name.
        if (loginInfo != null) {
            // An empty avatar URL falls back to the bundled default image.
            if (TextUtils.isEmpty(loginInfo.avatar)) {
                GlideUtils.setImageCircle(R.drawable.defult_user_avatar, ivCover);
            } else {
                GlideUtils.setImageCircle(loginInfo.avatar, ivCover);
            }
            tvEdit.setText("点击查看/编辑");
            tvName.setText(loginInfo.name);
        } else {
            GlideUtils.setImageCircle(R.drawable.defult_user_avatar, ivCover);
            tvEdit.setText("点击登录");
            tvName.setText("");
        }

        // Consume clicks on the root so they don't reach views underneath
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // Delivered on the main thread as declared, which initView needs because it updates views.
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoChangeEvent userInfoChangeEvent) {
        initView();
    }

    /**
     * tv_my and tv_fund have no field here, but the binding still wires them as click targets.
     */
    @OnClick({R.id.iv_cover, R.id.tv_name, R.id.tv_edit, R.id.tv_setting, R.id.tv_my,
            R.id.tv_fund, R.id.tv_home_page, R.id.tv_guide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
            case R.id.tv_name:
            case R.id.tv_edit:
                // Avatar, name and edit text share one action: signed-in users get the profile
                // page through an event, and everyone else goes to LoginActivity.
                if (MmApplication.getInstance().isLogin()){
                    EventBus.getDefault().post(new MainPageEvent(MainPageEvent.TYPE_MY_INFO));
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

                break;
            case R.id.tv_my:
                if (MmApplication.getInstance().isLogin()){
                    startActivity(new Intent(getContext(), MyActivity.class));
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }


                break;
            case R.id.tv_fund:
                if (MmApplication.getInstance().isLogin()){
                    startActivity(new Intent(getContext(), MyWalletActivity.class));
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.tv_setting:
                EventBus.getDefault().post(new MainPageEvent(MainPageEvent.TYPE_SETTING));
                break;
            case R.id.tv_home_page:
                EventBus.getDefault().post(new MainPageEvent(MainPageEvent.TYPE_HOME));
                break;
            case R.id.tv_guide:
                GuideActivity.startGoto(getContext(), false);
                break;
        }
        // Runs after every branch, including those that start another activity, so the menu is
        // already closed when the user returns.
        mainActivity.closeMenuView();
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreate; without it EventBus would keep a reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
