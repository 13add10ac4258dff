/*
 * Loads and plays a Pangle full-screen video as an interstitial. loadAd requests the code id and,
 * on success, keeps the TTFullScreenVideoAd and sets ready. show attaches a listener that forwards
 * show, click and close to adsListener, plays the ad on the current activity, then drops it.
 * createAdNative is shared with TouTiaoVideo and starts the SDK on first use.
 */
package com.rennolin.games.nads.ad.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;

/**
 * Pangle (TouTiao) full-screen video as interstitial; the ad id is the Pangle code id.
 */
public class TouTiaoInterstitial extends InterstitialAdAdapter {

    /**
     * Set by the load callback and cleared after show; null means there is nothing to play.
     */
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Starts Pangle once, with the app id from the manifest meta-data "TouTiaoAppId".
     */
    static TTAdNative createAdNative() {
        // The isInitSuccess check keeps later loads from running init again.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(AppStart.mApp, new TTAdConfig.Builder().appId(AppUtils.getMetaDataInApp(AppStart.mApp, "TouTiaoAppId")).build());
        }
        return TTAdSdk.getAdManager().createAdNative(AppStart.mApp);
    }

    @Override
    public void loadAd() {
        try {
            AdSlot slot = new AdSlot.Builder().setCodeId(adData.adId).build();
            // onAdStartLoad goes out before the request, and the outcome arrives through onError
            // or onFullScreenVideoAdLoad.
            adsListener.onAdStartLoad(adData);
            createAdNative().loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    ready = false;
                    loading = false;
                    adsListener.onAdError(adData, code + " " + message, null);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    fullScreenAd = ad;
                    ready = true;
                    loading = false;
                    adsListener.onAdLoadSucceeded(adData);
                }
            });
        } catch (Exception e) {
            // Only loading is reset for a thrown exception; no onAdError is sent.
            loading = false;
            DLog.e("TouTiaoInterstitial loadAd error", e);
        }
    }

    @Override
    public void show(String page) {
        super.show(page);
        try {
            // With nothing loaded, show returns after super.show without playing or reporting
            // anything.
            if (fullScreenAd == null) return;
            // The listener is set before playing so that the first events of this play reach
            // adsListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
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
            });
            fullScreenAd.showFullScreenVideoAd(BaseAgent.currentActivity);
            // A Pangle ad plays once.
            fullScreenAd = null;
            ready = false;
        } catch (Exception e) {
            DLog.e("TouTiaoInterstitial show error", e);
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
