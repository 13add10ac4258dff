// Stand-in for the Chartboost SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.sdk.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ShowEvent;

/** A cache with an empty location fails, any other succeeds; show reports shown, then dismissed. */
public class Interstitial {
    final String location;
    final InterstitialCallback callback;
    private boolean cached;

    public Interstitial(String location, InterstitialCallback callback) {
        this.location = location;
        this.callback = callback;
    }

    public void cache() {
        final boolean ok = !TextUtils.isEmpty(location);
        post(new Runnable() {
            @Override
            public void run() {
                cached = ok;
                callback.onAdLoaded(new CacheEvent(), ok ? null : new CacheError("INVALID_LOCATION"));
            }
        });
    }

    public boolean isCached() {
        return cached;
    }

    public void show() {
        cached = false;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAdShown(new ShowEvent(), null);
                reward();
                callback.onAdDismiss(new DismissEvent());
            }
        });
    }

    void reward() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
