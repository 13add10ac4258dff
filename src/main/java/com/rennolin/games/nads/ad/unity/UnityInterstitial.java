/*
 * Loads and shows Unity Ads placements for this interstitial and for UnityVideo through the static
 * load and play. load starts the SDK if needed and, on an adapter's first load, adds a show
 * listener filtered to its placement. It then requests the placement and turns the load callbacks
 * into ready and loading changes and adsListener events. play clears ready and shows the placement
 * on the current activity. The start and finish events come back through the listener, which
 * reports the show, a reward for a completed video, and the close.
 */
package com.rennolin.games.nads.ad.unity;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;
import com.rennolin.games.nads.ad.VideoAdAdapter;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity Ads interstitial; the ad id is the Unity placement id.
 */
public class UnityInterstitial extends InterstitialAdAdapter {

    /**
     * True after the first loadAd, so this instance adds its global listener only once.
     */
    private boolean listening;

    /**
     * Loads the adapter's placement for the interstitial or video adapter. Unity Ads is started
     * once, with the game id from the manifest meta-data "UnityGameId"; its show events reach every
     * added listener, so each adapter adds one, on its first load, that keeps to its placement.
     */
    static void load(final AdAdapter adapter, boolean addListener) {
        try {
            if (!UnityAds.isInitialized()) {
                UnityAds.initialize(AppStart.mApp, AppUtils.getMetaDataInApp(AppStart.mApp, "UnityGameId"), false, true);
            }
            if (addListener) {
                UnityAds.addListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsStart(String placementId) {
                        if (adapter.adData.adId.equals(placementId)) {
                            adapter.adsListener.onAdShow(adapter.adData);
                        }
                    }

                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                        if (!adapter.adData.adId.equals(placementId)) return;
                        // Cleared on finish whatever the FinishState.
                        adapter.ready = false;
                        // Only a COMPLETED finish of a VideoAdAdapter with needRewarded gives a
                        // reward; a skipped video or an interstitial just closes.
                        if (result == UnityAds.FinishState.COMPLETED && adapter instanceof VideoAdAdapter
                                && ((VideoAdAdapter) adapter).needRewarded) {
                            adapter.adsListener.onRewarded(adapter.adData);
                        }
                        // The close is reported after any reward, so onRewarded comes before
                        // onAdClosed.
                        adapter.adsListener.onAdClosed(adapter.adData);
                    }
                });
            }
            adapter.adsListener.onAdStartLoad(adapter.adData);
            UnityAds.load(adapter.adData.adId, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    adapter.ready = true;
                    adapter.loading = false;
                    adapter.adsListener.onAdLoadSucceeded(adapter.adData);
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId) {
                    adapter.ready = false;
                    adapter.loading = false;
                    adapter.adsListener.onAdError(adapter.adData, "Unity Ads failed to load " + placementId, null);
                }
            });
        } catch (Exception e) {
            // A thrown exception only clears loading; no onAdError is sent.
            adapter.loading = false;
            DLog.e("Unity Ads load error", e);
        }
    }

    @Override
    public void loadAd() {
        // The flag is read before it is set, so the first call passes true and later calls pass
        // false.
        load(this, !listening);
        listening = true;
    }

    static void play(AdAdapter adapter) {
        try {
            // ready is cleared before UnityAds.show, so even a show that throws leaves the adapter
            // not ready.
            adapter.ready = false;
            UnityAds.show(BaseAgent.currentActivity, adapter.adData.adId);
        } catch (Exception e) {
            DLog.e("Unity Ads show error", e);
        }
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
        return "unityads";
    }
}
