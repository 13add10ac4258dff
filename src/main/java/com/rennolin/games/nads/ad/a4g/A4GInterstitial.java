/*
 * Loads and shows an AdMob interstitial for the "a4g" network and passes each stage to the
 * inherited adsListener. loadAd creates a new InterstitialAd and requests it. The listener from
 * createInterstitialListener sets ready when the ad arrives and clears it on failure or close.
 * show does anything only after a load has created the ad object, and it records the page first so
 * that later callbacks report it.
 */
package com.rennolin.games.nads.ad.a4g;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;
import com.rennolin.games.nads.ad.admob.AdMobSDK;
import com.rennolin.games.nads.ad.admob.AdRequestHelper;

public class A4GInterstitial extends InterstitialAdAdapter {

    private InterstitialAd interstitialAd;

    @Override
    public void loadAd() {
        try {
            adsListener.onAdInit(adData);
            if (!AdMobSDK.isAdmobSDKInit) AdMobSDK.initAd(BaseAgent.currentActivity);
            interstitialAd = new InterstitialAd(AppStart.mApp);
            interstitialAd.setAdListener(createInterstitialListener());
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("A4GInterstitial initAd is Exception", e);
        }

        // The request runs in its own try block, so it is still attempted when creating the ad
        // failed; failures in either block are only logged, leaving loading and adsListener
        // untouched.
        try {
            interstitialAd.setAdUnitId(adData.adId);
            final AdRequest adRequest = AdRequestHelper.getAdRequest();
            interstitialAd.loadAd(adRequest);
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("A4GInterstitial loadAd is Exception", e);
        }
    }

    private AdListener createInterstitialListener() {
        return new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing uses up the ad, so a new loadAd is needed before the next show.
                ready = false;
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                ready = false;
                loading = false;
                adsListener.onAdError(adData, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening the full-screen ad counts as the impression and is reported as onAdShow.
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        try {
            if (interstitialAd != null) {
                adData.page = page;
                interstitialAd.show();
                // ready is cleared only after show returns normally; if show throws, the flag
                // keeps its previous value.
                ready = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("A4GInterstitial show is Exception", e);
        }
    }

    @Override
    public String getName() {
        return "a4g";
    }

}
