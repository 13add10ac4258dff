/*
 * Wraps an Audience Network rewarded video for the mediation layer. loadAd() creates the listener
 * once, applies the shared SDK settings, destroys any previous RewardedVideoAd and loads a new
 * one. The listener keeps the ready and loading flags and forwards load, impression, completion,
 * reward, close, click and error events to adsListener. isReady() goes by the SDK's loaded and
 * invalidated state alone, show() clears ready and displays, and onDestroy() releases the ad.
 */
package com.rennolin.games.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.ads.common.Constant;
import com.rennolin.games.nads.ad.VideoAdAdapter;

public class FacebookVideo extends VideoAdAdapter {

    /**
     * Built on the first load and shared by every later RewardedVideoAd instance.
     */
    private RewardedVideoAdListener rewardedListener;
    RewardedVideoAd rewardedVideoAd = null;

    @Override
    public void loadAd() {

        try {

            if (rewardedListener == null) {
                rewardedListener = createAdListener();
            }

            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }
            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }

            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }

            // Start is reported before the old ad is destroyed and the new request is made.
            adsListener.onAdStartLoad(adData);
            // Each load destroys the previous RewardedVideoAd and replaces the field with a new one.
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
            }
            rewardedVideoAd = new RewardedVideoAd(AppStart.mApp, adData.adId);

            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig()
                    .withAdListener(rewardedListener).build());

        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }

    }

    private RewardedVideoAdListener createAdListener() {
        return new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                ready = true;
                // A null field means onDestroy() released the ad, so success is not forwarded;
                // ready is still set above.
                if (rewardedVideoAd != null) {
                    adsListener.onAdLoadSucceeded(adData);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adsListener.onAdShow(adData);
                // Once the impression is logged the ad counts as used.
                ready = false;
            }

            @Override
            public void onRewardedVideoCompleted() {
                // View end is reported on every completion, the reward only when needRewarded is
                // set, so a completed view without it gives no onRewarded.
                adsListener.onAdViewEnd(adData);
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(adError.getErrorCode()) + " " + adError.getErrorMessage(), null);

            }


        };
    }

    @Override
    public boolean isReady() {

        // The ready flag is not consulted here: a loaded, non-invalidated ad returns true even
        // after an impression has cleared ready.
        if (rewardedVideoAd == null) {
            DLog.d("facebook rewardedVideoAd is null！ ready-> false!");
            return false;
        }

        if (!rewardedVideoAd.isAdLoaded()) {
            DLog.d("facebook rewardedVideoAd isAdLoaded is false ready-> false!!");
            return false;
        }

        if (rewardedVideoAd.isAdInvalidated()) {
            // An invalidated ad also clears ready, so the flag matches what isReady() returns.
            ready = false;
            DLog.d("facebook rewardedVideoAd isAdInvalidated() is false ready-> false!!!");
            return false;
        }

        return true;
    }

    @Override
    public void show(String page) {
        try {
            ready = false;
            if (rewardedVideoAd != null) {
                // Storing the page before show lets the impression, reward and close events carry
                // it.
                adData.page = page;
                rewardedVideoAd.show(rewardedVideoAd.buildShowAdConfig().build());
                ready = false;
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }


    }

    @Override
    public void onDestroy() {
        // Destroying and then nulling makes isReady() return false and stops the listener's load
        // callback from forwarding success.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }

        super.onDestroy();
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
