// Stand-in for the Pangle (TouTiao) SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** show reports shown, the verified reward, then closed. */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
                // The reward is always verified here, amount 1, with no video played.
                l.onRewardVerify(true, 1, "reward");
                l.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
