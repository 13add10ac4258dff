/*
 * Chartboost interstitial for a location, plus static helpers that the Chartboost banner and video
 * adapters share. startSdk starts the SDK once. cached and shown turn the SDK's error-or-null
 * results into adapter state and adsListener events. loadAd builds an Interstitial whose callback
 * forwards to those helpers and then caches it. show displays only a cached ad and clears ready
 * first; a dismiss clears ready again and reports the close.
 */
package com.rennolin.games.nads.ad.chartboost;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;

/**
 * Chartboost interstitial; the ad id is the Chartboost location.
 */
public class ChartBoostInterstitial extends InterstitialAdAdapter {

    /**
     * Replaced on every loadAd call; it is null before the first load or when construction threw.
     */
    private Interstitial interstitial;

    /**
     * Starts Chartboost once, with the app id and signature that HeliumSDK reads as well.
     */
    static void startSdk() {
        // The SDK's own started check keeps every adapter's load from starting it again; the two
        // metadata values are read only when a start is still needed.
        if (!Chartboost.isSdkStarted()) {
            Chartboost.startWithAppId(AppStart.mApp, AppUtils.getMetaDataInApp(AppStart.mApp, "ChartboostAppId"),
                    AppUtils.getMetaDataInApp(AppStart.mApp, "ChartboostAppSignature"));
        }
    }

    /**
     * A cache result, for any Chartboost adapter.
     */
    static void cached(AdAdapter adapter, CacheError error) {
        // Loading is cleared for both outcomes. A null error gives ready true and
        // onAdLoadSucceeded; any non-null error gives ready false and onAdError with the error's
        // text appended to the message.
        adapter.loading = false;
        adapter.ready = error == null;
        if (adapter.ready) {
            adapter.adsListener.onAdLoadSucceeded(adapter.adData);
        } else {
            adapter.adsListener.onAdError(adapter.adData, "Chartboost cache error: " + error, null);
        }
    }

    /**
     * A show result, for the full-screen Chartboost adapters.
     */
    static void shown(AdAdapter adapter, ShowError error) {
        // A show error only produces onAdError; ready is left alone because the caller's show
        // already cleared it.
        if (error == null) {
            adapter.adsListener.onAdShow(adapter.adData);
        } else {
            adapter.adsListener.onAdError(adapter.adData, "Chartboost show error: " + error, null);
        }
    }

    @Override
    public void loadAd() {
        try {
            // The SDK must be started before the Interstitial is built.
            startSdk();
            interstitial = new Interstitial(adData.adId, new InterstitialCallback() {
                @Override
                public void onAdLoaded(CacheEvent event, CacheError error) {
                    cached(ChartBoostInterstitial.this, error);
                }

                @Override
                public void onAdShown(ShowEvent event, ShowError error) {
                    shown(ChartBoostInterstitial.this, error);
                }

                @Override
                public void onAdClicked(ClickEvent event, ClickError error) {
                    adsListener.onAdClicked(adData);
                }

                @Override
                public void onAdDismiss(DismissEvent event) {
                    // After a dismiss the cached ad is used up, so ready stays false until a later
                    // cache succeeds.
                    ready = false;
                    adsListener.onAdClosed(adData);
                }
            });
            adsListener.onAdStartLoad(adData);
            // Caching comes after the start event so the load result always follows it.
            interstitial.cache();
        } catch (Exception e) {
            loading = false;
            DLog.e("ChartBoostInterstitial loadAd error", e);
        }
    }

    @Override
    public void show(String page) {
        super.show(page);
        try {
            // This uses the SDK's own cached check. When nothing is cached, show does nothing: no
            // event is sent and ready keeps its value.
            if (interstitial != null && interstitial.isCached()) {
                ready = false;
                interstitial.show();
            }
        } catch (Exception e) {
            DLog.e("ChartBoostInterstitial show error", e);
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
