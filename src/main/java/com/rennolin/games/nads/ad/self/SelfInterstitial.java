/*
 * Adapts the shared self-served interstitial to the interstitial adapter. It keeps ready and
 * loading in step with the ad's callbacks and forwards show, close, error, load and click events
 * to adsListener. The first loadAd fetches the shared InterstitialAd and attaches the listener.
 * show needs that to have happened, since it does nothing while the reference is null. isReady
 * ignores the page and reports only the flag set by the callbacks.
 */
package com.rennolin.games.nads.ad.self;

import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.InterstitialAd;
import com.rennolin.games.adboost.listener.AdListener;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;
import com.rennolin.games.nads.model.AdsData;

public class SelfInterstitial extends InterstitialAdAdapter {
    private static SelfInterstitial instance;
    private InterstitialAd interstitialAd;

    private SelfInterstitial() {
        adData = new AdsData(getName(), "interstitial");
        adData.adId = getName();
    }

    public static SelfInterstitial getInstance() {
        if (instance == null)
            instance = new SelfInterstitial();
        return instance;
    }

    @Override
    public void loadAd() {
        // Only the first call fetches the shared ad and sets the listener; later calls just load
        // it again.
        if (interstitialAd == null) {
            adsListener.onAdInit(adData);
            interstitialAd = InterstitialAd.getInstance();
            interstitialAd.setAdListener(createAdListener());
        }
        if (DLog.isDebug())
            DLog.d("SelfInterstitial - loadAd()");
        // Load start is reported before the request is made, and the loading flag is not set here.
        adsListener.onAdStartLoad(adData);
        interstitialAd.loadAd();
    }

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdShow() {
                // Showing or closing clears ready, so a new successful load is needed before
                // isReady is true again.
                ready = false;
                loading = false;
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClosed() {
                ready = false;
                loading = false;
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onAdError(String error) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, error, null);
            }

            @Override
            public void onAdLoaded() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public void show(String page) {
        try {
            if (interstitialAd != null) {
                // The page is stored on adData before showing, so the events that follow carry it.
                adData.page = page;
                // The ad is asked to load again immediately before show is called with the same
                // page.
                interstitialAd.loadAd();
                interstitialAd.show(page);
            }
        } catch (Exception e) {
            // Any exception from loading or showing is logged and does not reach the caller.
            DLog.e(e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isReady(String page) {
        return ready;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
