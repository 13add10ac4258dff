// Stand-in for the Chartboost Helium SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.heliumsdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** A load with an empty placement fails, any other load caches an ad; show reports shown, reward, then closed. */
public class HeliumRewardedAd {
    private final String placementName;
    private final HeliumRewardedAdListener listener;
    private boolean loaded;

    public HeliumRewardedAd(String placementName, HeliumRewardedAdListener listener) {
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
                listener.didReceiveReward(placementName, "");
                listener.didClose(placementName, null);
            }
        });
    }

    public boolean readyToShow() {
        return loaded;
    }
}
