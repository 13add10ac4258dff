/*
 * Chartboost banner for a location. loadAd starts the SDK through ChartBoostInterstitial.startSdk,
 * builds a standard-size Banner for that location and caches it. ChartBoostInterstitial.cached
 * turns the cache result into loading, ready and an adsListener event. getBannerView shows the
 * banner, hands out the view and clears ready, so each loaded banner is handed out once.
 */
package com.rennolin.games.nads.ad.chartboost;

import android.view.View;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.BannerAdAdapter;

/**
 * Chartboost banner; a new banner view per load, the ad id is the Chartboost location.
 */
public class ChartBoostBanner extends BannerAdAdapter {

    private Banner banner;

    @Override
    public void loadAd() {
        try {
            // The SDK has to be started before a Banner is built; the shared helper keeps repeated
            // loads from starting it twice.
            ChartBoostInterstitial.startSdk();
            banner = new Banner(AppStart.mApp, adData.adId, Banner.BannerSize.STANDARD, new BannerCallback() {
                @Override
                public void onAdLoaded(CacheEvent event, CacheError error) {
                    // The shared helper clears loading and sets ready only when error is null.
                    ChartBoostInterstitial.cached(ChartBoostBanner.this, error);
                }

                @Override
                public void onAdClicked(ClickEvent event, ClickError error) {
                    adsListener.onAdClicked(adData);
                }
            });
            adsListener.onAdStartLoad(adData);
            // Caching comes after the start event, so the cache callback can't report a result
            // before the load has been announced.
            banner.cache();
        } catch (Exception e) {
            loading = false;
            DLog.e("ChartBoostBanner loadAd error", e);
        }
    }

    @Override
    public View getBannerView() {
        // Handing out the view uses up the loaded banner.
        ready = false;
        // The banner is null before the first load or when its constructor threw; getBannerView
        // then returns null.
        if (banner != null) banner.show();
        return banner;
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
