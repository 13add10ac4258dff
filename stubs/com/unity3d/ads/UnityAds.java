// Stand-in for the Unity Ads SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** A load with an empty placement id fails, any other succeeds; show reports start, then a completed finish. */
public class UnityAds {
    private static boolean initialized;
    private static final List<IUnityAdsListener> listeners = new ArrayList<IUnityAdsListener>();

    /**
     * Marks itself initialized at once, unlike Unity Ads, which initializes in the background.
     */
    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onUnityAdsFailedToLoad(placementId);
                } else {
                    listener.onUnityAdsAdLoaded(placementId);
                }
            }
        });
    }

    /**
     * Plays even if nothing was loaded, unlike Unity Ads.
     */
    public static void show(Activity activity, final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener l : new ArrayList<IUnityAdsListener>(listeners)) {
                    l.onUnityAdsStart(placementId);
                    l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public enum FinishState {
        COMPLETED
    }
}
