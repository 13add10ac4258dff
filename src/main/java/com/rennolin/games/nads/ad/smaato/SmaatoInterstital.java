/*
 * Loads and shows Smaato interstitials through the interstitial adapter. loadAd checks that the
 * SDK is initialised, parses the ad space id from adData.adId and asks Interstitial to load. The
 * listener keeps the loaded ad, sets ready and loading, and forwards open, close, click and error
 * events to adsListener. show uses the ad kept from the last successful load and needs a current
 * activity.
 */
package com.rennolin.games.nads.ad.smaato;

import androidx.annotation.NonNull;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

public class SmaatoInterstital extends InterstitialAdAdapter {

    /**
     * Set only by onAdLoaded and never cleared in this adapter.
     */
    InterstitialAd interstitialAd;
    private String adSpaceId;
    private EventListener eventListener = new EventListener() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            // The loaded ad arrives only through this callback, so show depends on it having run.
            SmaatoInterstital.this.interstitialAd = interstitialAd;
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, interstitialRequestError.getInterstitialError().toString(), null);
        }

        @Override
        public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError interstitialError) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, interstitialError.toString(), null);
        }

        @Override
        public void onAdOpened(@NonNull InterstitialAd interstitialAd) {
            // Opening clears ready, so isReady is false until another load succeeds; closing
            // leaves both flags unchanged.
            ready = false;
            loading = false;
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
            DLog.d("SmaatoInterstital is onAdImpression!");
        }

        @Override
        public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {
            // An expired ad is reported as an error and clears ready, so the next loadAd fetches a
            // fresh one.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, "SmaatoInterstital onAdTTLExpired is A Creative resource\u2018 s TTL expired.", null);
        }
    };


    @Override
    public void loadAd() {
        // If the SDK is not ready, this call only starts initialisation and returns without
        // requesting, so a later loadAd must retry.
        if (!SmaatoSDK.isInitSmatto) {
            SmaatoSDK.init();
            loading = false;
            DLog.d("SmaatoInterstital  has not been initialized or is in the process of initialization, and no results are obtained. This loading ad return!");
            return;
        }
        try {
            // With adId "x_123" the space id is "123". Without an underscore it is null, and the
            // load stops before onAdStartLoad.
            adSpaceId = SmaatoSDK.extractAdSpaceId(adData.adId);
            if (adSpaceId == null) {
                DLog.e("SmaatoInterstital load adSpaceId is null,This loading ad return!");
                return;
            }
            adsListener.onAdStartLoad(adData);
            Interstitial.loadAd(adSpaceId, eventListener);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("SmaatoInterstital loadAd is Exception: " + e.getMessage());
        }

    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        // The parent's show runs first; the ad itself is shown only if a load has succeeded.
        super.show(page);
        try {
            if (interstitialAd != null) {
                interstitialAd.showAd(BaseAgent.currentActivity);
            } else {
                DLog.d("SmaatoInterstital show is mInterstitialAd null!");
            }
        } catch (Exception e) {
            // Errors while showing are logged and not rethrown, so no adsListener event follows
            // them.
            e.printStackTrace();
            DLog.e("SmaatoInterstital show is Exception: " + e.getMessage());
        }
    }

    @Override
    public String getName() {
        return "smaato";
    }
}
