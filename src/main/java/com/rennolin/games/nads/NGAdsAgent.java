/*
 * Connects the game activity's lifecycle to the ad manager and the IronSource SDK. onCreate stores
 * the activity and listener, then either shows the age-policy dialog or calls initData, which
 * reads the config, builds the adapters and starts one home-key watcher. The watcher's callback
 * sets homePressed, and the next onResume clears it and may show the "switchin" interstitial.
 * onPause and onResume forward to AdManager and IronSourceSDK, and onDestroy stops the watcher and
 * drops it so a later initData makes a new one.
 */
package com.rennolin.games.nads;

import android.app.Activity;
import android.content.Context;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.rennolin.games.nads.ad.ironsource.IronSourceSDK;
import com.rennolin.games.nads.listener.AdListener;
import com.rennolin.games.nads.service.AdConfigService;
import com.rennolin.games.nads.view.HomeWatcher;

/**
 * The mediation's start and the game activity's lifecycle.
 */
public class NGAdsAgent {
    /**
     * Static, so it outlives the activity: made once in initData, stopped and set to null in
     * onDestroy.
     */
    private static HomeWatcher homeWatcher;
    /**
     * Set by the watcher's callback and read by the next onResume, so one home press gives at most
     * one switch-in show.
     */
    private static boolean homePressed;

    /** Shows the age-policy dialog until it is answered, else starts the ads. */
    public static void onCreate(Activity activity, AdListener listener) {
        BaseAgent.currentActivity = activity;
        AdManager.getInstance().adListener = listener;
        // A cached "age_policy" value overrides the compiled default; with nothing cached the
        // default stays.
        Constant.isShowAgePolicy = AppStart.cache.getBoolean("age_policy", Constant.isShowAgePolicy);
        if (Constant.isShowAgePolicy) {
            AdManager.getInstance().showAgePolicy(activity);
        } else {
            initData(activity);
        }
    }

    /** Reads the ads config, makes the adapters and starts caching. */
    public static void initData(Context context) {
        AdConfigService.getInstance().initData();
        AdManager.getInstance().initAds();
        // The null check keeps repeated initData calls from starting a second watcher.
        if (homeWatcher == null) {
            // Built on the application context, not on the context passed in.
            homeWatcher = new HomeWatcher(context.getApplicationContext());
            homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    homePressed = true;
                }
            });
            homeWatcher.startWatch();
        }
    }

    /** Back after the home key, the "switchin" interstitial shows (ads.common.Constant.homeShowInterstitial). */
    public static void onResume(Activity activity) {
        BaseAgent.currentActivity = activity;
        AdManager.getInstance().onResume();
        IronSourceSDK.onResume(activity);
        if (homePressed) {
            // Cleared before the setting is checked, so the flag resets even when
            // homeShowInterstitial is off.
            homePressed = false;
            if (com.rennolin.games.ads.common.Constant.homeShowInterstitial) {
                AdManager.getInstance().showSwitchIn();
            }
        }
    }

    public static void onPause(Activity activity) {
        AdManager.getInstance().onPause();
        IronSourceSDK.onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        AdManager.getInstance().onDestroy();
        if (homeWatcher != null) {
            homeWatcher.stopWatch();
            homeWatcher = null;
        }
    }
}
