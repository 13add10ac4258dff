/*
 * Loads and plays a Pangle rewarded video with the same flow as TouTiaoInterstitial, whose
 * createAdNative starts the SDK. The loaded TTRewardVideoAd is kept until show. show attaches a
 * listener that forwards show, click and close, plays the ad on the current activity and drops it.
 * A reward is reported only when Pangle verifies it and needRewarded is set.
 */
package com.rennolin.games.nads.ad.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.VideoAdAdapter;

/**
 * Pangle (TouTiao) rewarded video; the ad id is the Pangle code id.
 */
public class TouTiaoVideo extends VideoAdAdapter {

    /**
     * Non-null only between a successful load and the next show.
     */
    private TTRewardVideoAd rewardAd;

    @Override
    public void loadAd() {
        try {
            AdSlot slot = new AdSlot.Builder().setCodeId(adData.adId).build();
            adsListener.onAdStartLoad(adData);
            TouTiaoInterstitial.createAdNative().loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    ready = false;
                    loading = false;
                    adsListener.onAdError(adData, code + " " + message, null);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    rewardAd = ad;
                    ready = true;
                    loading = false;
                    adsListener.onAdLoadSucceeded(adData);
                }
            });
        } catch (Exception e) {
            // A thrown exception only clears loading; no error event goes out.
            loading = false;
            DLog.e("TouTiaoVideo loadAd error", e);
        }
    }

    @Override
    public void show(String page) {
        super.show(page);
        try {
            // Without a loaded ad nothing is played and no event is sent.
            if (rewardAd == null) return;
            rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    adsListener.onAdShow(adData);
                }

                @Override
                public void onAdVideoBarClick() {
                    adsListener.onAdClicked(adData);
                }

                @Override
                public void onAdClose() {
                    adsListener.onAdClosed(adData);
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    // Both conditions must hold: an unverified play, or a show where no reward is
                    // wanted, gives no onRewarded.
                    if (rewardVerify && needRewarded) {
                        adsListener.onRewarded(adData);
                    }
                }
            });
            rewardAd.showRewardVideoAd(BaseAgent.currentActivity);
            // A Pangle ad plays once.
            rewardAd = null;
            ready = false;
        } catch (Exception e) {
            DLog.e("TouTiaoVideo show error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "toutiao";
    }
}
