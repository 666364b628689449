/*
 * Hosts the main screen. Three content pages share fl_content and are switched by hiding and
 * showing them, while a menu page sits in a drawer. onCreate adds the pages, then starts the
 * agreement dialog, the start-up requests and the location permission request. Request results
 * come back through the MainViewer and VersionCodeViewer callbacks. EventBus events switch pages,
 * show ads and refresh the pair count label, so the activity registers in onCreate and unregisters
 * in onDestroy. showingFragment must always match the page the fragment manager shows.
 */
package com.tellarix.mimi.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.base.MmActivityManager;
import com.tellarix.mimi.bean.VersionCodeInfo;
import com.tellarix.mimi.common.CommonDialog;
import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.config.UrlConfig;
import com.tellarix.mimi.event.MainPageEvent;
import com.tellarix.mimi.event.ReadMsgEvent;
import com.tellarix.mimi.event.ShowAdEvent;
import com.tellarix.mimi.login.presenter.LoginPresenter;
import com.tellarix.mimi.login.viewer.VersionCodeViewer;
import com.tellarix.mimi.main.home.HomeFragment;
import com.tellarix.mimi.main.msg.PairListFragment;
import com.tellarix.mimi.main.my.EditMyInfoActivity;
import com.tellarix.mimi.main.my.MyFragment;
import com.tellarix.mimi.main.my.SettingFragment;
import com.tellarix.mimi.utils.AdHelper;
import com.tellarix.mimi.utils.SpUtils;
import com.tellarix.requestlib.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: home cards, settings and pairs as pages of fl_content, the menu in a drawer.
 */
public class MainActivity extends BaseActivity implements MainViewer, VersionCodeViewer, PairListFragment.onPairCountChangeListener {

    @BindView(R.id.dl_main)
    DrawerLayout dlMain;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rl_home_loading)
    RelativeLayout rlHomeLoading;

    /**
     * The pages are created once in onCreate and kept for the activity's life. showPage only
     * toggles their visibility, so their state survives page switches.
     */
    private HomeFragment homeFragment;
    private SettingFragment settingFragment;
    private PairListFragment pairListFragment;
    /**
     * Starts as homeFragment and is changed only by showPage.
     */
    private Fragment showingFragment;
    /**
     * Created on the first ShowAdEvent and reused afterwards.
     */
    private AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        homeFragment = new HomeFragment();
        settingFragment = new SettingFragment();
        pairListFragment = new PairListFragment();
        pairListFragment.setCountChangeListener(this);
        // commitNow runs the adds synchronously, so every page exists before the later steps. Each
        // page but home is hidden at once, so only one page shows in fl_content.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, settingFragment).hide(settingFragment)
                .add(R.id.fl_content, pairListFragment).hide(pairListFragment)
                .add(R.id.fl_menu, new MyFragment())
                .commitNow();
        showingFragment = homeFragment;

        // Shows the agreement until it is confirmed. Confirm stores the flag so later launches
        // skip the dialog; any other button exits the app.
        if (!SpUtils.getBoolean(AppConfig.SHOWED_AGREEMENT, false)) {
            final CommonDialog agreementDialog = new CommonDialog(this);
            agreementDialog.showAgreement(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementDialog.dismiss();
                    if (v.getId() == R.id.tv_confirm) {
                        SpUtils.putBoolean(AppConfig.SHOWED_AGREEMENT, true);
                    } else {
                        MmActivityManager.getInstance().exitApp();
                    }
                }
            });
        }
        LoginPresenter.getInstance().openApp(this);
        LoginPresenter.getInstance().getNowVersionCode(this);
        // Gender is fetched only for a logged-in user; onGetMyGender stores the result.
        if (MmApplication.getInstance().isLogin()) {
            LoginPresenter.getInstance().getMyGender(this);
        }
        // Asks for fine and coarse location together under request code 100, which
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked. If it is granted, the home page is
        // told location can be used; a denial leaves it untouched.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            homeFragment.loactionEnable();
        }
    }

    @OnClick({R.id.tv_menu, R.id.tv_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:
                dlMain.openDrawer(GravityCompat.START);
                break;
            case R.id.tv_msg:
                showPage(pairListFragment);
                break;
        }
    }

    /**
     * Hides the current page and shows the new one in one transaction. Passing the page already
     * shown does nothing, so the same fragment is never hidden and shown at once.
     */
    private void showPage(Fragment fragment) {
        if (fragment != showingFragment) {
            getSupportFragmentManager().beginTransaction().hide(showingFragment).show(fragment).commit();
            showingFragment = fragment;
        }
    }

    public void closeMenuView() {
        dlMain.closeDrawer(GravityCompat.START);
    }

    public void showHomeLoading() {
        rlHomeLoading.setVisibility(View.VISIBLE);
    }

    public void hideHomeLoading() {
        rlHomeLoading.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread. Each known type switches page or opens a screen, and the drawer is
     * closed afterwards in every case, even for an unknown type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPage(MainPageEvent event) {
        switch (event.showType) {
            case MainPageEvent.TYPE_HOME:
                showPage(homeFragment);
                // singleTask: closes the activities above this one
                startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case MainPageEvent.TYPE_SETTING:
                showPage(settingFragment);
                break;
            case MainPageEvent.TYPE_MY_INFO:
                startActivity(new Intent(this, EditMyInfoActivity.class));
                break;
        }
        closeMenuView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAd(ShowAdEvent event) {
        if (adHelper == null) {
            adHelper = new AdHelper(this);
            adHelper.init();
        }
        adHelper.showAd(event.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadMsg(ReadMsgEvent event) {
        // Re-reads the count from the pair list page, so the label reflects messages just read.
        onPairCountChange(pairListFragment.getPairCount());
    }

    @Override
    public void onPairCountChange(int pairCount) {
        // Adds the count in parentheses only when it is above zero. For example, 3 gives the label
        // followed by "(3)", while 0 gives the bare label.
        tvMsg.setText(pairCount > 0 ? "配对(" + pairCount + ")" : "配对");
    }

    @Override
    public void onOpened(BaseResponse baseResponse) {
    }

    @Override
    public void onGetMyGender(String gender) {
        // An empty or null gender, as sent on failure, keeps the stored value.
        if (!TextUtils.isEmpty(gender)) {
            SpUtils.putString(AppConfig.USER_GENDER, gender);
        }
    }

    @Override
    public void onGetVersionCode(VersionCodeInfo versionCodeInfo) {
        // No prompt when there is no info or when new_banben is not above the installed version.
        // For example, server 12 against installed 12 returns here.
        if (versionCodeInfo == null || versionCodeInfo.new_banben <= getVersionCode()) {
            return;
        }
        // is_gengxin equal to 1 marks a forced update: the dialog cannot be cancelled, and leaving
        // it without confirming exits the app. Confirm always opens UrlConfig.SHARE_URL through an
        // ACTION_VIEW intent.
        final boolean isForceUpdate = versionCodeInfo.is_gengxin == 1;
        final CommonDialog versionDialog = new CommonDialog(this);
        versionDialog.setCancelable(!isForceUpdate);
        versionDialog.showNewVersion(isForceUpdate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionDialog.dismiss();
                if (v.getId() == R.id.tv_confirm) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UrlConfig.SHARE_URL)));
                } else if (isForceUpdate) {
                    MmActivityManager.getInstance().exitApp();
                }
            }
        });
    }

    /**
     * Falls back to 0 if the package is not found, so any server version above 0 then counts as
     * newer.
     */
    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        // A failed version check just skips the update prompt.
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
