/*
 * Process-wide self interstitial. The constructor wires one AdAdapterListener into the
 * InterstitialAdapter, and it forwards load, error, show, click and close to whatever AdListener
 * is set when each event arrives. loadAd first checks that interstitial data exists and otherwise
 * reports no fill at once; show passes the page name to the adapter.
 */
package com.rennolin.games.adboost;

import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.adboost.adapter.AdAdapter;
import com.rennolin.games.adboost.adapter.AdAdapterListener;
import com.rennolin.games.adboost.adapter.InterstitialAdapter;
import com.rennolin.games.adboost.listener.AdListener;

/**
 * The self interstitial, shared by the process; it loads and shows through InterstitialAdapter.
 */
public class InterstitialAd {
    private static final InterstitialAd instance = new InterstitialAd();
    private final InterstitialAdapter adapter = new InterstitialAdapter();
    /**
     * Null means adapter events are dropped; setAdListener can swap it at any time.
     */
    private AdListener adListener;

    private InterstitialAd() {
        // Set once: the adapter's receiver keeps the listener it was built with.
        adapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdLoaded(AdAdapter a) {
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onAdError(AdAdapter a, AdError error) {
                if (adListener != null) adListener.onAdError(error.getErrorMessage());
            }

            @Override
            public void onAdShow(AdAdapter a) {
                if (adListener != null) adListener.onAdShow();
            }

            @Override
            public void onAdClicked(AdAdapter a) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdClose(AdAdapter a) {
                if (adListener != null) adListener.onAdClosed();
            }
        });
    }

    public static InterstitialAd getInstance() {
        return instance;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** Without interstitial data the load fails with no fill. */
    public void loadAd() {
        // When the check fails, the listener hears "no fill" on the caller's thread and the
        // adapter is never asked to load.
        if (!InterstitialAdapter.hasInterstitial(null)) {
            if (adListener != null) adListener.onAdError(AdError.NO_FILL.getErrorMessage());
            return;
        }
        // Needs AppStart.mApp, which the host sets before starting the SDK.
        adapter.loadInterstitialAd(AppStart.mApp);
    }

    public void show(String page) {
        // Passes straight to the adapter with no readiness check here.
        adapter.show(page);
    }
}
