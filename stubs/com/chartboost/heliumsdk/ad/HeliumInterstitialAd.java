// Stand-in for the Chartboost Helium SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.heliumsdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** A load with an empty placement fails, any other load caches an ad; show reports shown, then closed. */
public class HeliumInterstitialAd {
    private final String placementName;
    private final HeliumInterstitialAdListener listener;
    private boolean loaded;

    public HeliumInterstitialAd(String placementName, HeliumInterstitialAdListener listener) {
        this.placementName = placementName;
        this.listener = listener;
    }

    public void clearLoaded() {
        loaded = false;
    }

    /**
     * Never calls didReceiveWinningBid, unlike the real SDK, which reports a winning bid before
     * didCache.
     */
    public void load() {
        final boolean ok = !TextUtils.isEmpty(placementName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = ok;
                if (listener != null) {
                    listener.didCache(placementName, ok ? null : new HeliumAdError("Empty placement"));
                }
            }
        });
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.didShow(placementName, null);
                listener.didClose(placementName, null);
            }
        });
    }

    public boolean readyToShow() {
        return loaded;
    }
}
