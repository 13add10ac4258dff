// Stand-in for the ironSource SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

/**
 * Demand-only mode: a load with an empty instance id fails, any other load succeeds.
 * A show opens the instance (a video also rewards) and closes it.
 */
public abstract class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL
    }

    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;
    private static ISDemandOnlyInterstitialListener interstitialListener;

    /**
     * Empty body: the real ironSource SDK initializes demand-only mode with the app key and ad
     * units here, but this stub does nothing, and later loads succeed whether or not it was
     * called.
     */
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
                if (listener != null) {
                    listener.onInterstitialAdReady(instanceId);
                }
            }
        });
    }

    /**
     * Unlike the real SDK, which reports a show failure for an instance that is not loaded, this
     * stub never checks for a prior load and always reports opened, then closed.
     */
    public static void showISDemandOnlyInterstitial(final String instanceId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyInterstitialListener listener = interstitialListener;
                if (listener == null) {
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
                if (listener == null) {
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
