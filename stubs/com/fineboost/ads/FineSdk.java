// Stand-in for the FineBoost ads SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.fineboost.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** One shared ad slot: loadAd fills it, a show empties it. Callbacks come later on the main looper. */
public class FineSdk {
    private static FineSdk instance;

    private boolean loaded;
    private InterstitialAdListener interstitialAdListener;
    private RewardVideoAdListener rewardVideoAdListener;

    public static synchronized FineSdk getInstance() {
        if (instance == null) {
            instance = new FineSdk();
        }
        return instance;
    }

    public void init(Context context, String appId, final AdInitResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public void loadAd(final AdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.loadSuccess();
                }
            }
        });
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        interstitialAdListener = listener;
    }

    public void setRewardVideoAdListener(RewardVideoAdListener listener) {
        rewardVideoAdListener = listener;
    }

    public boolean hasAd() {
        return loaded;
    }

    public void showInterstitial() {
        final InterstitialAdListener listener = interstitialAdListener;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShowSuccess();
                listener.onAdShowEnd();
                listener.onAdColsed();
            }
        });
    }

    public void showVideo() {
        final RewardVideoAdListener listener = rewardVideoAdListener;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShowSuccess();
                listener.onAdShowEnd();
                listener.onAdAwardSuccess();
                listener.onAdColsed();
            }
        });
    }
}
