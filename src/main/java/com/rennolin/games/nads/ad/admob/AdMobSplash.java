/*
 * Loads a Google interstitial under the "admob" name and uses it as the splash (exit) ad. loadAd
 * makes a new InterstitialAd each time and wires its callbacks: a load sets ready, a failure
 * clears ready and loading, an open reports a show, and a close clears ready, reports closed and
 * then calls the exit listener given through setAdListener. show runs the base show, then the
 * SDK's show, and clears ready if that call does not throw.
 */
package com.rennolin.games.nads.ad.admob;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.rennolin.games.adboost.listener.ExitListener;
import com.rennolin.games.nads.ad.SplashAdAdpter;

/**
 * Splash (exit) ad: a Google interstitial; when it closes, the game's exit listener is told.
 */
public class AdMobSplash extends SplashAdAdpter {

    private InterstitialAd interstitialAd;
    /**
     * Null until setAdListener is called; a close with no listener only reports onAdClosed.
     */
    private ExitListener exitListener;

    @Override
    public void loadAd() {
        try {
            adsListener.onAdInit(adData);
            if (!AdMobSDK.isAdmobSDKInit) AdMobSDK.initAd(BaseAgent.currentActivity);
            // A new ad object per load; the field always holds the latest one.
            interstitialAd = new InterstitialAd(AppStart.mApp);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    ready = true;
                    loading = false;
                    adsListener.onAdLoadSucceeded(adData);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    ready = false;
                    loading = false;
                    adsListener.onAdError(adData, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
                }

                @Override
                public void onAdOpened() {
                    adsListener.onAdShow(adData);
                }

                @Override
                public void onAdClicked() {
                    adsListener.onAdClicked(adData);
                }

                @Override
                public void onAdClosed() {
                    ready = false;
                    adsListener.onAdClosed(adData);
                    // Runs after onAdClosed, so the close is reported before the game is told to
                    // exit.
                    if (exitListener != null) exitListener.onExit();
                }
            });
            interstitialAd.setAdUnitId(adData.adId);
            interstitialAd.loadAd(AdRequestHelper.getAdRequest());
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            loading = false;
            DLog.e("AdMobSplash loadAd error", e);
        }
    }

    @Override
    public void setAdListener(ExitListener exit) {
        exitListener = exit;
    }

    @Override
    public void show(String page) {
        // The base show runs first even when no ad was loaded.
        super.show(page);
        try {
            if (interstitialAd != null) {
                interstitialAd.show();
                // Cleared only when show returns without throwing; onAdClosed clears it again
                // later.
                ready = false;
            }
        } catch (Exception e) {
            DLog.e("AdMobSplash show error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "admob";
    }
}
