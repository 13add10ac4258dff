// Stand-in for the Chartboost SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.sdk.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;

/** Banner view: a cache with an empty location fails, any other succeeds. */
public class Banner extends FrameLayout {
    private final String location;
    private final BannerCallback callback;

    public Banner(Context context, String location, BannerSize size, BannerCallback callback) {
        super(context);
        this.location = location;
        this.callback = callback;
    }

    public void cache() {
        final boolean ok = !TextUtils.isEmpty(location);
        Interstitial.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new CacheEvent(), ok ? null : new CacheError("INVALID_LOCATION"));
            }
        });
    }

    /** Displays the cached banner. */
    public void show() {
    }

    public enum BannerSize {
        STANDARD
    }
}
