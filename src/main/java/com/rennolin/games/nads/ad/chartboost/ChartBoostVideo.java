/*
 * Chartboost rewarded video for a location. It follows the interstitial's flow and uses its shared
 * helpers for SDK start, cache results and show results. It adds a reward callback, which is
 * forwarded only when needRewarded is set. show displays only a cached ad and clears ready first;
 * a dismiss reports the close and keeps ready false.
 */
package com.rennolin.games.nads.ad.chartboost;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.VideoAdAdapter;

/**
 * Chartboost rewarded video; the ad id is the Chartboost location.
 */
public class ChartBoostVideo extends VideoAdAdapter {

    private Rewarded rewarded;

    @Override
    public void loadAd() {
        try {
            // The SDK start is shared with the other Chartboost adapters and happens only if the
            // SDK isn't started yet.
            ChartBoostInterstitial.startSdk();
            rewarded = new Rewarded(adData.adId, new RewardedCallback() {
                @Override
                public void onAdLoaded(CacheEvent event, CacheError error) {
                    // The shared helper sets loading and ready from the error and reports success
                    // or failure.
                    ChartBoostInterstitial.cached(ChartBoostVideo.this, error);
                }

                @Override
                public void onAdShown(ShowEvent event, ShowError error) {
                    // A show error reaches adsListener as onAdError without changing ready.
                    ChartBoostInterstitial.shown(ChartBoostVideo.this, error);
                }

                @Override
                public void onAdClicked(ClickEvent event, ClickError error) {
                    adsListener.onAdClicked(adData);
                }

                @Override
                public void onRewardEarned(RewardEvent event) {
                    // Earned rewards are dropped unless needRewarded is set, so one ad can be
                    // shown without granting anything.
                    if (needRewarded) {
                        adsListener.onRewarded(adData);
                    }
                }

                @Override
                public void onAdDismiss(DismissEvent event) {
                    // The rewarded ad is used up once it is dismissed; a new load has to cache
                    // another.
                    ready = false;
                    adsListener.onAdClosed(adData);
                }
            });
            adsListener.onAdStartLoad(adData);
            rewarded.cache();
        } catch (Exception e) {
            loading = false;
            DLog.e("ChartBoostVideo loadAd error", e);
        }
    }

    @Override
    public void show(String page) {
        super.show(page);
        try {
            // The SDK's cached check decides whether to show. Without a cached ad, nothing is
            // shown or reported.
            if (rewarded != null && rewarded.isCached()) {
                ready = false;
                rewarded.show();
            }
        } catch (Exception e) {
            DLog.e("ChartBoostVideo show error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "chartboost";
    }
}
