// Stand-in for the Pangle (ByteDance) ad SDK's com.bytedance.sdk.openadsdk.AdSlot: keeps only the reward, which the
// stand-in ad reports; the other settings have no effect here.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private String rewardName;
    private int rewardAmount;

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        /**
         * The code id is dropped here, whereas Pangle's AdSlot keeps it to name the ad placement
         * to load.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            adSlot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            adSlot.rewardAmount = rewardAmount;
            return this;
        }

        /**
         * The user id is dropped here, whereas Pangle passes it on with the reward for
         * verification on the server.
         */
        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
