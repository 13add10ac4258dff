/*
 * Shows an AppLovin interstitial. loadAd starts the SDK if needed and asks the SDK's ad service
 * for the next ad in the zone taken from adData, keeping the result in currentAd and marking the
 * adapter ready. show records the page, builds a new interstitial dialog with display, click and
 * video listeners and renders currentAd. Display, video start and end, click and close events are
 * passed to adsListener; closing the ad clears ready and loading.
 */
package com.rennolin.games.nads.ad.applovin;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;

public class AppLovinInterstitial extends InterstitialAdAdapter {

    /**
     * Set by the load listener and read by show; nothing here clears it after the ad is shown.
     */
    AppLovinAd currentAd;

    @Override
    public void loadAd() {

        try {
            if (!ApplovinSDK.ApplovinSDKInitialized){
                ApplovinSDK.initAd();
            }

            // The zone id is read from adData on every load.
            adId = adData.adId;

            AppLovinSdk sdk = AppLovinSdk.getInstance(AppStart.mApp.getApplicationContext());
            // A fresh load listener is made for each request, so each result updates this
            // adapter's flags and currentAd.
            sdk.getAdService().loadNextAdForZoneId(adId, createLoadListener());

            adsListener.onAdStartLoad(adData);
        }catch (Exception e){
            e.printStackTrace();
            DLog.e("AppLovinInterstitial_loadAd error",e);
        }



    }

    private AppLovinAdLoadListener createLoadListener() {
        return new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd loadAd) {
                currentAd = loadAd;
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                ready = false;
                loading = false;
                // The numeric error code is passed on as its decimal string.
                adsListener.onAdError(adData, String.valueOf(errorCode), null);
            }
        };
    }

    /**
     * A new listener is made for each show, like the display and video listeners.
     */
    private AppLovinAdClickListener createClickListener() {
        return new AppLovinAdClickListener() {

            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                adsListener.onAdClicked(adData);
            }
        };
    }

    private AppLovinAdVideoPlaybackListener createVideoPlaybackListener() {
        return new AppLovinAdVideoPlaybackListener() {

            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                adsListener.onAdView(adData);
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd loadedAd, double percentViewed, boolean fullyWatched) {
                // Only the end of playback is reported; the percentage viewed and whether it was
                // fully watched are not passed on.
                adsListener.onAdViewEnd(adData);
            }
        };
    }

    private AppLovinAdDisplayListener createDisplayListener() {
        return new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                adsListener.onAdShow(adData);
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                // Closing the ad uses it up, so ready stays false until another load succeeds.
                ready = false;
                loading = false;
                adsListener.onAdClosed(adData);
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
            // The page is stored on adData first, so every callback from this show carries it.
            adData.page = page;
            // A new dialog is created on every show, with the application context.
            AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(AppStart.mApp.getApplicationContext()), AppStart.mApp.getApplicationContext());

            interstitialAd.setAdDisplayListener(createDisplayListener());
            interstitialAd.setAdClickListener(createClickListener());
            interstitialAd.setAdVideoPlaybackListener(createVideoPlaybackListener());

            if (currentAd != null) {
                // Without a loaded ad, nothing is shown and no callback is made; only a debug line
                // is logged.
                interstitialAd.showAndRender(currentAd);
            } else {
                DLog.d("applovin","interstitial",page,"show error currentAd is null !!!");
            }

        } catch (Exception e) {
            DLog.e("AppLovinInterstitial_show error",e);
        }
    }

    @Override
    public String getName() {
        return "applovin";
    }
}
