// Stand-in for the Vungle SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

/** A load with an empty placement id fails, any other succeeds; play reports start, the reward, then end. */
public class Vungle {
    static Context context;

    public static void init(String appId, Context context, final InitCallback callback) {
        Vungle.context = context;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        // True as soon as init is called, before onSuccess runs, unlike Vungle.
        return context != null;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    callback.onError(placementId, new VungleException("Invalid placement id"));
                } else {
                    callback.onAdLoad(placementId);
                }
            }
        });
    }

    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAdStart(placementId);
                callback.onAdRewarded(placementId);
                callback.onAdEnd(placementId);
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
