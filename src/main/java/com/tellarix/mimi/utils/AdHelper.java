/*
 * Loads and shows rewarded video ads through the bytedance open ad SDK for one Activity. init must
 * run before showAd, because loadAd uses the TTAdNative that init creates, and init also starts a
 * first preload. showAd plays the loaded ad if there is one; otherwise it sets needLoadWithShow,
 * and the load callback plays the ad as soon as it arrives. Once a video completes, another ad is
 * preloaded. Closing an ad posts an AdFinishEvent on the default EventBus for three recognized
 * type values.
 */
package com.tellarix.mimi.utils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.event.AdFinishEvent;

import org.greenrobot.eventbus.EventBus;

public class AdHelper {

    /**
     * The Activity serves both to create the ad client and as the host that each ad is shown on.
     */
    private Activity activity;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set when showAd finds no loaded ad; the load callback then shows the new ad at once and
     * clears the flag.
     */
    private boolean needLoadWithShow = false;
    /**
     * Taken from the most recent showAd call and read in onAdClose to decide whether an
     * AdFinishEvent is posted.
     */
    private String type;


    public AdHelper(Activity activity) {
        this.activity=activity;
    }

    public void init(){
        mTTAdNative= TTAdSdk.getAdManager().createAdNative(activity);
        loadAd();
    }

    public void showAd(String type){
        this.type=type;
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(activity);
            // An ad shows once; the next showAd uses the preloaded one or loads anew.
            mttRewardVideoAd = null;
        } else {
            needLoadWithShow = true;
            loadAd();
        }
    }

    private void loadAd() {
        // Reward name, reward amount and the current user id go into the slot; setAdCount(1) asks
        // for a single ad per load.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("920079548")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(MmApplication.getInstance().getUid())//用户id
                .setOrientation(1)//期望视频的播放方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
      mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The listener is attached before any show, so closes and completions of this ad
                // are reported.
                mttRewardVideoAd = ad;
                //设置广告互动监听回调
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Only these three types post an AdFinishEvent carrying the same type; any
                        // other value closes without an event.
                        switch (type){
                            case AdFinishEvent.TYPE_REGRET_FINISH:
                            case AdFinishEvent.TYPE_SULIKE_FINISH:
                            case AdFinishEvent.TYPE_NO_TIME_FINISH:
                                EventBus.getDefault().post(new AdFinishEvent(type));
                                break;
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        // Preloads the next ad once this video finishes, so a later showAd can
                        // play at once without waiting.
                        loadAd();
                    }

                    @Override
                    public void onVideoError() {

                    }
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // A showAd call was waiting for this load, so the ad is played now, and the
                // reference is dropped so it is never shown twice.
                if (mttRewardVideoAd != null && needLoadWithShow) {
                    needLoadWithShow = false;
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    mttRewardVideoAd = null;
                }
            }
        });
    }

}
