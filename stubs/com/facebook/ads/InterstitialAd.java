// Stand-in for the Facebook Audience Network SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** A load with an empty placement id fails, any other load succeeds; show displays, then dismisses. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        adListener = config.adListener;
        final InterstitialAdListener listener = adListener;
        // Success depends only on a non-empty placement id; the real SDK fetches an ad over the
        // network.
        final boolean ok = !TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = ok;
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError(2001, "Empty placement id"));
                }
            }
        });
    }

    public InterstitialAdShowConfigBuilder buildShowAdConfig() {
        return new InterstitialAdShowConfigBuilder();
    }

    /**
     * Shows nothing and returns true even with no ad loaded; the real SDK opens a full-screen ad
     * and dismissal waits for the user.
     */
    public boolean show(InterstitialShowAdConfig config) {
        loaded = false;
        final InterstitialAdListener listener = adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener adListener;

        private InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * Ignores the flag, unlike the real builder, which applies it.
         */
        public InterstitialAdLoadConfigBuilder withCacheFlags(CacheFlag cacheFlags) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(adListener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener adListener;

        private InterstitialLoadAdConfig(InterstitialAdListener adListener) {
            this.adListener = adListener;
        }
    }

    public static class InterstitialAdShowConfigBuilder {
        private InterstitialAdShowConfigBuilder() {
        }

        public InterstitialShowAdConfig build() {
            return new InterstitialShowAdConfig();
        }
    }

    public static class InterstitialShowAdConfig {
        private InterstitialShowAdConfig() {
        }
    }
}
