/*
 * Loads and plays Vungle placements for every Vungle adapter through static helpers. initSdk
 * starts the SDK, load requests either a full-screen ad or a banner of a given size, and play
 * shows a full-screen placement. The load callbacks set ready and loading and report success or
 * error. playCallback turns play events into adsListener calls and skips show and close for banner
 * and native adapters. This class itself calls load with no size and then play.
 */
package com.rennolin.games.nads.ad.vungle;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.BannerAdAdapter;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;
import com.rennolin.games.nads.ad.NativeAdAdapter;
import com.rennolin.games.nads.ad.VideoAdAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

/**
 * Vungle interstitial; the ad id is the Vungle placement id. Also holds what the Vungle adapters
 * share.
 */
public class VungleInterstitial extends InterstitialAdAdapter {

    /**
     * Starts Vungle once, with the app id from the manifest meta-data "VungleAppId". A load made
     * before the start completes fails, and the mediation loads again later.
     */
    static void initSdk() {
        if (Vungle.isInitialized()) return;
        // init runs asynchronously, and its callbacks only log; the caller continues without
        // waiting for them.
        Vungle.init(AppUtils.getMetaDataInApp(AppStart.mApp, "VungleAppId"), AppStart.mApp, new InitCallback() {
            @Override
            public void onSuccess() {
                if (DLog.isDebug()) DLog.d("Vungle init success");
            }

            @Override
            public void onError(VungleException exception) {
                DLog.e("Vungle init error", exception);
            }
        });
    }

    /**
     * Play events for any Vungle adapter; banner and native views report their show themselves,
     * so for them only clicks and errors count.
     */
    static PlayAdCallback playCallback(final AdAdapter adapter) {
        // Decided once, when the callback is built: VungleBanner and VungleNative get false, while
        // VungleInterstitial and VungleVideo get true.
        final boolean fullScreen = !(adapter instanceof BannerAdAdapter || adapter instanceof NativeAdAdapter);
        return new PlayAdCallback() {
            @Override
            public void onAdStart(String placementId) {
                if (fullScreen) adapter.adsListener.onAdShow(adapter.adData);
            }

            @Override
            public void onAdEnd(String placementId) {
                if (fullScreen) adapter.adsListener.onAdClosed(adapter.adData);
            }

            @Override
            public void onAdClick(String placementId) {
                adapter.adsListener.onAdClicked(adapter.adData);
            }

            @Override
            public void onAdRewarded(String placementId) {
                // Only a VideoAdAdapter that asks for a reward gets onRewarded; an interstitial's
                // onAdRewarded is ignored.
                if (adapter instanceof VideoAdAdapter && ((VideoAdAdapter) adapter).needRewarded) {
                    adapter.adsListener.onRewarded(adapter.adData);
                }
            }

            @Override
            public void onError(String placementId, VungleException exception) {
                // A play error leaves the adapter neither ready nor loading.
                adapter.ready = false;
                adapter.loading = false;
                adapter.adsListener.onAdError(adapter.adData, exception.getMessage(), null);
            }
        };
    }

    /**
     * Loads the adapter's placement: a banner or MREC of the given size, or with none a full-screen
     * ad.
     */
    static void load(final AdAdapter adapter, AdConfig.AdSize size) {
        try {
            // Called on every load; once the SDK is started it returns at once.
            initSdk();
            LoadAdCallback callback = new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementId) {
                    adapter.ready = true;
                    adapter.loading = false;
                    adapter.adsListener.onAdLoadSucceeded(adapter.adData);
                }

                @Override
                public void onError(String placementId, VungleException exception) {
                    adapter.ready = false;
                    adapter.loading = false;
                    adapter.adsListener.onAdError(adapter.adData, exception.getMessage(), null);
                }
            };
            // The start is reported before the loader is chosen, so both paths send it.
            adapter.adsListener.onAdStartLoad(adapter.adData);
            // null, passed by VungleInterstitial and VungleVideo, selects the full-screen loader;
            // VungleBanner passes BANNER and VungleNative passes VUNGLE_MREC.
            if (size == null) {
                Vungle.loadAd(adapter.adData.adId, callback);
            } else {
                Banners.loadBanner(adapter.adData.adId, size, callback);
            }
        } catch (Exception e) {
            // A thrown exception only clears loading; no onAdError is sent.
            adapter.loading = false;
            DLog.e("Vungle load error", e);
        }
    }

    static void play(AdAdapter adapter) {
        try {
            // Cleared before playing, so it stays cleared even if playAd throws.
            adapter.ready = false;
            // Each play gets a new callback tied to this adapter.
            Vungle.playAd(adapter.adData.adId, new AdConfig(), playCallback(adapter));
        } catch (Exception e) {
            DLog.e("Vungle playAd error", e);
        }
    }

    @Override
    public void loadAd() {
        load(this, null);
    }

    @Override
    public void show(String page) {
        super.show(page);
        play(this);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "vungle";
    }
}
