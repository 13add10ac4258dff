/*
 * Wraps an Audience Network interstitial for the mediation layer. loadAd() applies the shared SDK
 * settings, builds one listener on first use, destroys any previous InterstitialAd and loads a new
 * one with every cache flag. The listener keeps the ready and loading flags and forwards load,
 * error, click, impression and close events to adsListener. isReady() combines the SDK's own
 * loaded and invalidated checks with the ready flag, show() clears ready before displaying, and
 * onDestroy() releases the ad.
 */
package com.rennolin.games.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.ads.common.Constant;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;

public class FacebookInterstitial extends InterstitialAdAdapter {

    /**
     * Created once and reused by every later InterstitialAd, so its callbacks read the
     * interstitialAd field rather than the Ad argument.
     */
    private InterstitialAdListener interstitialListener;
    InterstitialAd interstitialAd;

    @Override
    public void loadAd() {
        try {

            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }
            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }

            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }

            if (interstitialListener == null) {
                interstitialListener = createAdListener();
            }

            // Init and start are both reported on every load, before the old ad is destroyed.
            adsListener.onAdInit(adData);
            adsListener.onAdStartLoad(adData);
            // Each call destroys the previous InterstitialAd and replaces the field with a new one.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAd(AppStart.mApp, adData.adId);

            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(interstitialListener)
                    .withCacheFlags(CacheFlag.ALL)
                    .build());
        } catch (Exception e) {
            // Failures here are only logged; no onAdError reaches adsListener.
            DLog.e("loadAd error", e);
        }

    }

    @Override
    public boolean isReady() {

        // All three SDK checks must pass and the ready flag must be set; a destroyed or
        // never-created ad fails at this first check.
        if (interstitialAd == null) {
            DLog.d("facebook interstitial is null！ ready-> false!");
            return false;
        }

        if (!interstitialAd.isAdLoaded()) {
            DLog.d("facebook interstitial isAdLoaded is false ready-> false!!");
            return false;
        }

        if (interstitialAd.isAdInvalidated()) {
            DLog.d("facebook interstitial isAdInvalidated() is false ready-> false!!!");
            return false;
        }

        return ready;
    }


    @Override
    public void show(String page) {
        try {
            // ready is cleared before the show call, so the same ad is not reported ready again
            // until a new load succeeds, even if showing throws.
            ready = false;
            if (interstitialAd != null) {
                // The page is stored on adData before showing, so the impression and close
                // callbacks carry it.
                adData.page = page;
                interstitialAd.show(interstitialAd.buildShowAdConfig().build());
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }

    }


    private InterstitialAdListener createAdListener() {
        return new InterstitialAdListener() {
            // Display is not reported here; onLoggingImpression below reports the show.
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(adError.getErrorCode()) + " " + adError.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                // A load callback arriving after onDestroy() nulled the field, or for an ad the
                // SDK does not report as loaded, leaves ready false and sends no success.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    ready = false;
                    return;
                }
                ready = true;
                adsListener.onAdLoadSucceeded(adData);

            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adsListener.onAdShow(adData);
            }
        };
    }


    @Override
    public void onDestroy() {
        // Nulling the field after destroy makes isReady() return false and lets a later loadAd()
        // start without an old ad to destroy.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
