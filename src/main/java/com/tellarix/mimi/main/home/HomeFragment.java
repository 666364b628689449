/*
 * Drives a swipeable card deck of user profiles, fetched page by page for the device location, and
 * the like, super-like, unlike and undo actions taken on it. The fragment is the callback target
 * for the location service, the presenter, the card view and the event bus, so results come back
 * to it rather than being returned. The presenter fills the server counters and limits that decide
 * whether an action goes through or opens an ad dialog instead. A finished ad arrives as an event
 * that restores the quota, flags the next request and replays the blocked action.
 */
package com.tellarix.mimi.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.base.BaseFragment;
import com.tellarix.mimi.base.MmActivityManager;
import com.tellarix.mimi.bean.AdConfigInfo;
import com.tellarix.mimi.bean.ExposureInfo;
import com.tellarix.mimi.bean.HomePageInfo;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.bean.UserSimpleInfo;
import com.tellarix.mimi.common.CommonDialog;
import com.tellarix.mimi.common.CommonTimeDialog;
import com.tellarix.mimi.common.LuckyDrawDialog;
import com.tellarix.mimi.common.PairSuccessDialog;
import com.tellarix.mimi.event.AdFinishEvent;
import com.tellarix.mimi.event.LoginChangeEvent;
import com.tellarix.mimi.event.OptionEvent;
import com.tellarix.mimi.event.PairEvent;
import com.tellarix.mimi.event.RegistedEvent;
import com.tellarix.mimi.event.SetAgeEvent;
import com.tellarix.mimi.event.UserInfoChangeEvent;
import com.tellarix.mimi.login.GuideActivity;
import com.tellarix.mimi.login.LoginActivity;
import com.tellarix.mimi.login.RegistActivity;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.main.home.presenter.HomePresenter;
import com.tellarix.mimi.main.home.viewer.HomeViewer;
import com.tellarix.mimi.main.my.EditMyInfoActivity;
import com.tellarix.mimi.main.my.MyWalletActivity;
import com.tellarix.mimi.utils.GlideUtils;
import com.tellarix.mimi.utils.OnGetLocationListener;
import com.tellarix.mimi.utils.SpUtils;
import com.tellarix.mimi.widget.LikeView;
import com.tellarix.mimi.widget.LikeViewAdapter;
import com.tellarix.requestlib.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The card view reports swipes, taps and paging through the listener methods set in initView. Each
 * presenter request answers through a HomeViewer method further down.
 */
public class HomeFragment extends BaseFragment implements LikeView.OnLikeViewListener, HomeViewer, OnGetLocationListener, LikeView.OnDataChangeListener {

    /**
     * Set in onAttach by casting the host activity, so this fragment can only be hosted by
     * MainActivity.
     */
    MainActivity mainActivity;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.lv_card)
    LikeView lvCard;
    @BindView(R.id.ib_regret)
    ImageButton ibRegret;
    @BindView(R.id.ib_unlike)
    ImageButton ibUnlike;
    @BindView(R.id.ib_like)
    ImageButton ibLike;
    @BindView(R.id.ib_super_like)
    ImageButton ibSuperLike;
    @BindView(R.id.rl_exposure)
    RelativeLayout rlExposure;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    /**
     * Reads userInfos directly, so the deck shows exactly what the list holds.
     */
    private CardAdapter cardAdapter;
    /**
     * Null until the first list reply, then only appended to or cleared. Card positions from the
     * card view index into it.
     */
    private List<UserSimpleInfo> userInfos;
    /**
     * One-based page number. refreshData puts it back to 1 and onLoadmore advances it.
     */
    private int page = 1;
    /**
     * Stays empty until the first location fix arrives; onGetLocation then writes it as
     * "longitude,latitude".
     */
    private String location = "";
    /**
     * Set when initView runs before any location is known, so that the first fix starts the list
     * fetch instead.
     */
    private boolean locaenableGetData = false;
    private CountDownTimer countDownTimer;
    /**
     * Likes since the profile-completion prompt last appeared; onLike resets it only when the
     * prompt is shown.
     */
    private int likeNumForInputUserInfo = 0;
    /**
     * Profile completeness from the presenter; onLike compares it against 30.
     */
    private int infoScale;
    /**
     * Ad counter, loaded from the server and raised on each finished ad. At 10 or more the lucky
     * draw opens, and the draw puts it back to 0.
     */
    private int adNum;
    private CommonDialog commonDialog;

    /**
     * The reGet flags are set once an ad has refilled a quota. The next matching request sends 1
     * instead of 0, and the flag is then cleared.
     */
    private boolean reGetSuperLikeTime = false;
    private boolean reGetLikeTime = false;
    private boolean reGetRegretTime = false;

    //后台控制
    private int showRegretAdInteval = -1;// -1：不限制
    /**
     * Like and super-like limits, filled by onGetAdConfig. Until the config arrives they stay -1,
     * so nothing is gated.
     */
    private int showLikeAdInteval = -1;
    private int showSuperLikeAdInteval = -1;

    /**
     * Set when a lucky draw has to wait for a replayed like or super-like. onLike or onSuperLike
     * then shows it.
     */
    private boolean needShowLucky;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration is guarded, so a second onCreate on the same instance can't subscribe
        // twice. onDestroy unregisters.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Location, profile scale and ad config are requested here. The list itself waits for
        // initView and a known location.
        MmApplication.getInstance().getLocation(this);
        HomePresenter.getInstance().getMyInfoScale(this);
        HomePresenter.getInstance().getAdConfig(this);

    }

    /**
     * Asks for the location again, which also runs a deferred list fetch if initView set the flag.
     */
    public void loactionEnable() {
        MmApplication.getInstance().getLocation(this);
    }

    @Override
    public void onGetLocation(AMapLocation aMapLocation) {
        // Longitude comes first, for example 116.4 and 39.9 give "116.4,39.9".
        location = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
        if (locaenableGetData) {
            HomePresenter.getInstance().getHomeList(location, page, this);
            // The flag is cleared after one fetch, so later fixes only update location.
            locaenableGetData = false;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) getActivity();
        // The loading state stays until onGetHomeList or onError hides it.
        mainActivity.showHomeLoading();
    }

    @Override
    public void initView() {

        cardAdapter = new CardAdapter(getChildFragmentManager());
        lvCard.setAdapter(cardAdapter);
        lvCard.setOnLikeListener(this);
        lvCard.setOnLikeViewDataChangeListener(this);
        // If no fix has arrived yet, the first page is fetched from onGetLocation instead of here.
        if (TextUtils.isEmpty(location)) {
            locaenableGetData = true;
        } else {
            HomePresenter.getInstance().getHomeList(location, page, this);
        }

        if (MmApplication.getInstance().isLogin())
            HomePresenter.getInstance().getExposureData(HomeFragment.this);

    }

    private int superLikeNum;
    private int myLikeNum;
    private int mySuperLikeNum;
    private int myRegretNum;
    private CommonTimeDialog timeDialog;

    /**
     * The buttons only move the card view. The limits are checked in the onScroll callbacks that
     * follow.
     */
    @OnClick({R.id.ib_like, R.id.ib_super_like, R.id.ib_unlike, R.id.ib_regret})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ib_like:
                lvCard.toRight();
                break;
            case R.id.ib_super_like:
                lvCard.toTop();
                break;
            case R.id.ib_unlike:
                lvCard.toLeft();
                break;
            case R.id.ib_regret:
                if (needLogin()) {
                    return;
                }
                // A negative option index means no card has been acted on yet, so there is nothing
                // to undo.
                if (lvCard.getOptionIndex() >= 0) {
                    doRegret();
                } else
                    showToast("没可反悔数据");
                break;
        }
    }

    /**
     * Undoes the last acted-on card, or opens the ad dialog when the regret quota is limited and
     * used up.
     */
    private void doRegret() {

        if (showRegretAdInteval != -1 && myRegretNum <= 0) {
            if (timeDialog != null)
                timeDialog.dismiss();
            timeDialog = new CommonTimeDialog(mainActivity);
            timeDialog.showGoBack(adNum);
        } else {
            UserSimpleInfo userInfo = userInfos.get(lvCard.getOptionIndex());
            // optionType was stamped by onScrollLeft, onScrollRight or onScrollTop. Its case picks
            // the code given to doBack. A card already marked as regretted matches no case, so
            // nothing happens.
            if (userInfo.optionType != null) {
                // 撤回类型：1 不喜欢，2 喜欢，3 超级喜欢
                switch (userInfo.optionType) {
                    case AdFinishEvent.TYPE_LIKE_FINISH:
                        lvCard.doBack(2);
                        break;
                    case AdFinishEvent.TYPE_UNLIKE_FINISH:
                        lvCard.doBack(1);

                        break;
                    case AdFinishEvent.TYPE_SULIKE_FINISH:
                        lvCard.doBack(3);

                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisted(RegistedEvent event) {
        HomePresenter.getInstance().getRegistRedPacket(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        // A login change reloads the deck and the ad limits. Profile scale and exposure are only
        // fetched for a logged-in user.
        refreshData();
        HomePresenter.getInstance().getAdConfig(HomeFragment.this);
        if (MmApplication.getInstance().isLogin()) {
            HomePresenter.getInstance().getMyInfoScale(HomeFragment.this);
            HomePresenter.getInstance().getExposureData(HomeFragment.this);
        } else {
            // A logged-out user has no exposure boost, so the banner is hidden and its timer
            // stopped.
            rlExposure.setVisibility(View.GONE);
            if (countDownTimer != null)
                countDownTimer.cancel();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoChangeEvent event) {
        if (MmApplication.getInstance().isLogin())
            HomePresenter.getInstance().getMyInfoScale(HomeFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchAgeChage(SetAgeEvent event) {
        refreshData();
    }

    /**
     * Empties the list and tells the adapter before refetching page 1, so old cards don't stay
     * mixed with the new results.
     */
    public void refreshData() {
        mainActivity.showHomeLoading();
        page = 1;
        if (userInfos != null) {
            userInfos.clear();
            cardAdapter.notifyDataSetInvalidated();
        }
        HomePresenter.getInstance().getHomeList(location, page, HomeFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOption(OptionEvent event) {
        // 1 喜欢，2 超级喜欢，3 不喜欢
        switch (event.type) {
            case OptionEvent.OPTION_LIKE:
                lvCard.toRight();
                break;
            case OptionEvent.OPTION_SUPER_LIKE:
                lvCard.toTop();
                break;
            case OptionEvent.OPTION_UNLIKE:
                lvCard.toLeft();
                break;
        }
    }


    /**
     * Returning true lets the swipe go through. Unlike needs neither a login nor a quota.
     */
    @Override
    public boolean onScrollLeft(int position) {
        userInfos.get(position).optionType = AdFinishEvent.TYPE_UNLIKE_FINISH;
        HomePresenter.getInstance().doUnlike(userInfos.get(position).id, HomeFragment.this);
        return true;
    }

    @Override
    public boolean onScrollRight(int position) {
        if (needLogin()) {
            return false;
        }

        // Example: with a limit of 5 and myLikeNum at 5, the swipe is refused and the ad dialog
        // opens. onAdFinish then resets the count and replays the swipe.
        if (showLikeAdInteval != -1 && myLikeNum >= showLikeAdInteval) {
            if (timeDialog != null)
                timeDialog.dismiss();
            timeDialog = new CommonTimeDialog(mainActivity);
            timeDialog.showNoTime(adNum, showLikeAdInteval);
            return false;
        }
        userInfos.get(position).optionType = AdFinishEvent.TYPE_LIKE_FINISH;
        HomePresenter.getInstance().doLike(userInfos.get(position).id, reGetLikeTime ? 1 : 0, HomeFragment.this);
        reGetLikeTime = false;
        return true;
    }

    @Override
    public boolean onScrollTop(int position) {
        if (needLogin()) {
            return false;
        }


        // A super-like total above 20 is a hard stop with no ad offer. Below that, the
        // ad-refillable quota in mySuperLikeNum applies.
        if (superLikeNum > 20) {
            if (commonDialog != null && commonDialog.isShowing()) {
                commonDialog.dismiss();
            }
            commonDialog = new CommonDialog(getContext());
            commonDialog.showSuperLikeNoTime();
            return false;
        } else if (showSuperLikeAdInteval != -1 && mySuperLikeNum <= 0) {
            if (timeDialog != null) {
                timeDialog.dismiss();
            }
            timeDialog = new CommonTimeDialog(mainActivity);
            timeDialog.showSuperLick(adNum);
            return false;
        }
        // The target card is taken from the option index plus one rather than from position.
        userInfos.get(lvCard.getOptionIndex() + 1).optionType = AdFinishEvent.TYPE_SULIKE_FINISH;
        HomePresenter.getInstance().doSuperLike(userInfos.get(lvCard.getOptionIndex() + 1).id, reGetSuperLikeTime ? 1 : 0, HomeFragment.this);

        reGetSuperLikeTime = false;

        return true;
    }

    /**
     * Called by the card view for an undo. The card is marked as regretted, so doRegret won't undo
     * it again.
     */
    @Override
    public void onBack(int position) {
        userInfos.get(position).optionType = AdFinishEvent.TYPE_REGRET_FINISH;
        HomePresenter.getInstance().doRegret(userInfos.get(position).id, reGetRegretTime ? 1 : 0, HomeFragment.this);
        reGetRegretTime = false;
    }

    /**
     * Returns true and opens a prompt when nobody is logged in. Cancel leads to registration,
     * confirm leads to login, and either one dismisses the dialog.
     */
    public boolean needLogin() {
        if (!MmApplication.getInstance().isLogin()) {
            if (commonDialog != null && commonDialog.isShowing()) {
                commonDialog.dismiss();
            }
            commonDialog = new CommonDialog(getContext());
            commonDialog.showNeedLogin(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancel:
                            startActivity(new Intent(getContext(), RegistActivity.class));
                            break;

                        case R.id.tv_confirm:
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            break;

                    }
                    commonDialog.dismiss();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Opens the profile detail with request code 111. The action chosen there returns through
     * onActivityResult.
     */
    @Override
    public void onClick(int position) {
        if (!needLogin())
            UserInfoActivity.startGotoForResutl(this, userInfos.get(position).id, 111);
    }

    @Override
    public void onLoadmore() {
        // The check is on the size of the whole accumulated list, not the last page.
        if (userInfos != null && userInfos.size() >= 20) {
            page++;
            HomePresenter.getInstance().getHomeList(location, page, HomeFragment.this);

        }

    }

    /**
     * Shows the waiting view with the user's own avatar, or the launcher icon when there is no
     * avatar, around a spinning loader.
     */
    @Override
    public void onNoData() {
        if (MmApplication.getInstance().getUserInfo() != null && !TextUtils.isEmpty(MmApplication.getInstance().getUserInfo().avatar)) {
            GlideUtils.setImageCircle(MmApplication.getInstance().getUserInfo().avatar, ivCover);
        } else {
            GlideUtils.setImageCircle(getResources().getDrawable(R.mipmap.ic_launcher), ivCover);
        }

        // Spinning from 360 to 0 degrees about the centre turns the view counter-clockwise once
        // per second. An INFINITE repeat count makes it run until clearAnimation.
        RotateAnimation rotate = new RotateAnimation(360f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn takes 1000 ms, and the linear interpolator keeps the speed even.
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(rotate);
        rlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Called with the server's answer to doLike. The local like count goes up after each reply, so
     * onScrollRight's limit check sees it.
     */
    @Override
    public void onLike(int pairResult) {
        BaseActivity activity = MmActivityManager.getInstance().getTopActivity();
        // The toast only appears when another activity, such as the detail page, is on top,
        // because the swipe isn't visible there.
        if (activity != null && activity != mainActivity) {
            showToast("已喜欢");
        }
        myLikeNum++;
        likeNumForInputUserInfo++;
        // A positive pairResult is taken as a mutual match. The lucky draw waits until the pair
        // dialog is dismissed so the two dialogs don't stack.
        if (pairResult > 0) {
            EventBus.getDefault().post(new PairEvent());
            PairSuccessDialog pairSuccessDialog = new PairSuccessDialog(getContext());
            // The matched profile is read at the current option index, which points at the card
            // just liked.
            pairSuccessDialog.showLike(userInfos.get(lvCard.getOptionIndex()));
            pairSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (needShowLucky)
                        showLuckyDialog();
                }
            });
        } else if (needShowLucky) {
            showLuckyDialog();
        } else if (likeNumForInputUserInfo >= 15) {


            LoginInfo loginInfo = MmApplication.getInstance().getUserInfo();
            if (loginInfo != null && (infoScale <= 30 || TextUtils.isEmpty(loginInfo.avatar))) {
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
                commonDialog = new CommonDialog(getContext());
                commonDialog.showEditInfo(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), EditMyInfoActivity.class));
                        commonDialog.dismiss();

                    }
                });
                likeNumForInputUserInfo = 0;
            }
        }
    }


    /**
     * superLikeNum counts the total used, which onScrollTop caps. mySuperLikeNum is the remaining
     * quota, which an ad refills.
     */
    @Override
    public void onSuperLike(int pairResult) {
        BaseActivity activity = MmActivityManager.getInstance().getTopActivity();
        if (activity != null && activity != mainActivity) {
            showToast("已超级喜欢");
        }
        superLikeNum++;
        mySuperLikeNum--;
        if (pairResult > 0) {
            EventBus.getDefault().post(new PairEvent());
            PairSuccessDialog pairSuccessDialog = new PairSuccessDialog(getContext());
            pairSuccessDialog.showSuperLike(userInfos.get(lvCard.getOptionIndex()));
            pairSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (needShowLucky)
                        showLuckyDialog();
                }
            });
        } else if (needShowLucky) {
            showLuckyDialog();
        }
    }

    @Override
    public void onUnlike(int pairResult) {
        BaseActivity activity = MmActivityManager.getInstance().getTopActivity();
        if (activity != null && activity != mainActivity) {
            showToast("已忽略");
        }
    }

    @Override
    public void onRegret(int pairResult) {
        // Uses one unit of the undo quota that doRegret checks.
        myRegretNum--;

    }

    /**
     * Posted when an ad ends. Any type but cancel counts toward adNum, and the matching quota is
     * refilled before the blocked action is replayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdFinish(AdFinishEvent event) {
        if (event.optionType != AdFinishEvent.TYPE_CANCEL)
            adNum++;

        switch (event.optionType) {
            case AdFinishEvent.TYPE_NO_TIME_FINISH:
                myLikeNum = 0;
                reGetLikeTime = true;
                // Replays the refused like. onScrollRight now passes its check, and reGetLikeTime
                // makes doLike send 1.
                lvCard.toRight();
                break;

            case AdFinishEvent.TYPE_SULIKE_FINISH:
                mySuperLikeNum = showSuperLikeAdInteval;
                reGetSuperLikeTime = true;
                lvCard.toTop();

                break;
            case AdFinishEvent.TYPE_REGRET_FINISH:
                // The undo quota comes back as the configured limit, and the undo runs again.
                myRegretNum = showRegretAdInteval;
                reGetRegretTime = true;
                doRegret();
                break;


        }
        if (adNum >= 10) {
            // Example: adNum goes from 9 to 10 after a super-like ad. The draw is put off so that
            // onSuperLike shows it after the replayed swipe. A regret ad shows it at once.
            if (event.optionType == AdFinishEvent.TYPE_SULIKE_FINISH || event.optionType == AdFinishEvent.TYPE_NO_TIME_FINISH) {
                needShowLucky = true;
            } else {
                showLuckyDialog();
            }
        }

    }

    @Override
    public void onGetHomeList(HomePageInfo homePageInfo) {
        mainActivity.hideHomeLoading();
        // The guide opens only on the first list reply after install. The flag is written before
        // the guide starts.
        if (SpUtils.getBoolean("first_open_app", true)) {
            SpUtils.putBoolean("first_open_app", false);
            GuideActivity.startGoto(getContext(), true);
        }
        if (homePageInfo == null || homePageInfo.information == null) {
            onNoData();
            return;
        }


        // Only an empty first page shows the no-data view. An empty later page leaves it as it
        // is: shown when the last card was swiped before the reply came.
        if (page == 1 && homePageInfo.information.size() == 0) {
            onNoData();
        } else if (homePageInfo.information.size() > 0) {
            rlLoading.setVisibility(View.GONE);
            ivLoading.clearAnimation();
        }

        if (userInfos == null)
            userInfos = new ArrayList<>();
        // Pages are appended. The counters below are overwritten with server values on every page,
        // local changes included.
        userInfos.addAll(homePageInfo.information);
        adNum = homePageInfo.ad_num;
        myLikeNum = homePageInfo.my_like_num;
        superLikeNum = homePageInfo.all_super_like_num;
        mySuperLikeNum = homePageInfo.super_like_num;
        myRegretNum = homePageInfo.fanhui_num;
        if (userInfos != null && userInfos.size() > 0) {
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetExposure(ExposureInfo exposureInfo) {
        if (exposureInfo != null) {
            rlExposure.setVisibility(View.VISIBLE);
            tvMultiple.setText("x" + exposureInfo.multiple);
            // sheng_seconds is passed straight in as the countdown length in seconds.
            startExposureCountDown(exposureInfo.sheng_seconds);
        } else {
            rlExposure.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(BaseResponse response) {
        mainActivity.hideHomeLoading();
        showToast(response.getMsg());
    }


    @Override
    public void onGetMyInfoScale(int scale) {
        // Read only by onLike's profile-completion check.
        this.infoScale = scale;
    }

    @Override
    public void onGetAdConfig(AdConfigInfo info) {
        showLikeAdInteval = info.showLikeAdInteval;
        showSuperLikeAdInteval = info.showSuperLikeAdInteval;
        showRegretAdInteval = info.showRegretAdInteval;
    }

    @Override
    public void onGetRegistRedPacket(String money) {
        CommonDialog regintDialog = new CommonDialog(getContext());
        regintDialog.showRegistRedPacket(money, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regintDialog.dismiss();
                startActivity(new Intent(getContext(), MyWalletActivity.class));

            }
        });
    }

    /**
     * The flag is cleared first, so a pending dismiss listener won't open a second draw. The click
     * resets adNum and refetches the exposure boost the draw may have changed.
     */
    public void showLuckyDialog() {
        needShowLucky = false;
        LuckyDrawDialog luckyDrawDialog = new LuckyDrawDialog(mainActivity);
        luckyDrawDialog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePresenter.getInstance().getExposureData(HomeFragment.this);
                adNum = 0;
                luckyDrawDialog.dismiss();
            }
        });
    }

    /**
     * Any running timer is cancelled first, so only one ticks into tvCountdown. Example: 125 s
     * left shows "02:05". Minutes aren't wrapped, so 3600 s shows "60:00".
     */
    private void startExposureCountDown(int totalSecond) {

        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(totalSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int result = (int) (millisUntilFinished / 1000);
                int minute = result / 60;
                int second = result % 60;
                String minuteStr = minute < 10 ? "0" + minute : minute + "";
                String secondStr = second < 10 ? "0" + second : second + "";
                tvCountdown.setText(minuteStr + ":" + secondStr);
            }

            @Override
            public void onFinish() {
                // When the time runs out, the banner hides and exposure is fetched again. A new
                // boost shows it again.
                rlExposure.setVisibility(View.GONE);
                HomePresenter.getInstance().getExposureData(HomeFragment.this);
            }
        };
        countDownTimer.start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // The detail result becomes the message code, delayed 300 ms. The handler maps 1, 2
            // and 3 to left, right and top, and ignores any other value.
            handler.sendEmptyMessageDelayed(UserInfoActivity.getResult(data), 300);
        }

    }

    private class CardAdapter extends LikeViewAdapter {

        public CardAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A zero count before the first reply keeps the deck empty, with no null access.
            return userInfos != null ? userInfos.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Each card is a child fragment built from its profile entry.
            return CardFragment.getInstance(userInfos.get(position));
        }
    }


    // 详情页返回的操作：1 不喜欢，2 喜欢，3 超级喜欢
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    lvCard.toLeft();
                    break;
                case 2:
                    lvCard.toRight();
                    break;
                case 3:
                    lvCard.toTop();
                    break;

            }
        }
    };


    @Override
    public void onDestroy() {
        // Unregistering and cancelling the timer stop events and ticks from reaching views that
        // are gone.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }


}
