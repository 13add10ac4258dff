/*
 * Rewarded video through AppLovin. loadAd starts the SDK if it isn't started, creates an
 * incentivized ad for the zone in adData.adId and preloads it. The preload callback sets ready and
 * loading and reports the result to adsListener. show asks the SDK whether the ad can be
 * displayed, clears ready, and attaches four listeners that turn playback, display, hide, click
 * and verified-reward events into adsListener calls. isReady returns only the ready flag that
 * these callbacks keep.
 */
package com.rennolin.games.nads.ad.applovin;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.VideoAdAdapter;

import java.util.Map;

/**
 * Rewarded video adapter that preloads an AppLovin incentivized ad by zone id.
 */
public class AppLovinVideo extends VideoAdAdapter {

    /**
     * Replaced on every loadAd call, so any earlier preloaded ad is dropped; it stays null until
     * the first load, and show checks for that.
     */
    AppLovinIncentivizedInterstitial incentivizedAd;

    @Override
    public void loadAd() {
        try {
            // Both this check and the one inside initAd skip the start call once the static flag
            // is set, so repeated loads start the SDK only once.
            if (!ApplovinSDK.ApplovinSDKInitialized) {
                ApplovinSDK.initAd();
            }
            adId = adData.adId;
            incentivizedAd = AppLovinIncentivizedInterstitial.create(adId, AppLovinSdk.getInstance(AppStart.mApp.getApplicationContext()));
            // Reported before preload so that the start event always comes before the load result
            // from the callback.
            adsListener.onAdStartLoad(adData);
            incentivizedAd.preload(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    // The preload callback is the only place ready becomes true; show clears it
                    // again.
                    ready = true;
                    loading = false;
                    adsListener.onAdLoadSucceeded(adData);
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    ready = false;
                    loading = false;
                    adsListener.onAdError(adData, String.valueOf(errorCode), null);
                }
            });
        } catch (Exception e) {
            // A throw from create or preload only clears loading and logs it; adsListener receives
            // no onAdError for it.
            loading = false;
            DLog.e("AppLovinVideo_loadAd error", e);
        }
    }

    @Override
    public void show(String page) {
        super.show(page);
        try {
            // Readiness is asked of the SDK object rather than the ready flag. Before any load, or
            // after a failed preload, show returns here without sending any event.
            if (incentivizedAd == null || !incentivizedAd.isAdReadyToDisplay()) {
                if (DLog.isDebug()) DLog.d("AppLovinVideo show error: no ad loaded");
                return;
            }
            // Cleared before display, so isReady stays false while the ad is on screen and until
            // the next preload succeeds.
            ready = false;
            incentivizedAd.show(BaseAgent.currentActivity, new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
                    // A verified reward is passed on only when needRewarded is set; otherwise it
                    // is silently dropped.
                    if (needRewarded) {
                        adsListener.onRewarded(adData);
                    }
                }
            }, new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {
                    adsListener.onAdView(adData);
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                    // Reported whatever percentViewed and fullyWatched are; whether a reward is
                    // granted depends only on the reward listener above.
                    adsListener.onAdViewEnd(adData);
                }
            }, new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {
                    adsListener.onAdShow(adData);
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    // Hiding ends the show cycle; ready was already cleared in show and stays
                    // false until the next load.
                    loading = false;
                    adsListener.onAdClosed(adData);
                }
            }, new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd ad) {
                    adsListener.onAdClicked(adData);
                }
            });
        } catch (Exception e) {
            // A throw from show is only logged, and ready stays false because it was cleared
            // before the show call.
            DLog.e("AppLovinVideo_show error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "applovin";
    }
}
