// Stand-in for the ironSource SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Demand-only mode: a load with an empty instance id fails, any other load succeeds.
 * A show of a loaded instance opens it (a video also rewards) and closes it; otherwise the show fails.
 */
public abstract class IronSource {
    public static String VERSION = "7.1.0";

    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL
    }

    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static final Set<String> loadedInterstitials = new HashSet<String>();
    private static final Set<String> loadedVideos = new HashSet<String>();

    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(final String instanceId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyInterstitialListener listener = interstitialListener;
                if (TextUtils.isEmpty(instanceId)) {
                    if (listener != null) {
                        listener.onInterstitialAdLoadFailed(instanceId, new IronSourceError(510, "Empty instance id"));
                    }
                    return;
                }
                loadedInterstitials.add(instanceId);
                if (listener != null) {
                    listener.onInterstitialAdReady(instanceId);
                }
            }
        });
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyInterstitialListener listener = interstitialListener;
                boolean hadAd = loadedInterstitials.remove(instanceId);
                if (listener == null) {
                    return;
                }
                if (!hadAd) {
                    listener.onInterstitialAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
                    return;
                }
                listener.onInterstitialAdOpened(instanceId);
                listener.onInterstitialAdClosed(instanceId);
            }
        });
    }

    public static void loadISDemandOnlyRewardedVideo(final String instanceId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyRewardedVideoListener listener = rewardedVideoListener;
                if (TextUtils.isEmpty(instanceId)) {
                    if (listener != null) {
                        listener.onRewardedVideoAdLoadFailed(instanceId, new IronSourceError(510, "Empty instance id"));
                    }
                    return;
                }
                loadedVideos.add(instanceId);
                if (listener != null) {
                    listener.onRewardedVideoAdLoadSuccess(instanceId);
                }
            }
        });
    }

    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyRewardedVideoListener listener = rewardedVideoListener;
                boolean hadAd = loadedVideos.remove(instanceId);
                if (listener == null) {
                    return;
                }
                if (!hadAd) {
                    listener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
                    return;
                }
                listener.onRewardedVideoAdOpened(instanceId);
                listener.onRewardedVideoAdRewarded(instanceId);
                listener.onRewardedVideoAdClosed(instanceId);
            }
        });
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
