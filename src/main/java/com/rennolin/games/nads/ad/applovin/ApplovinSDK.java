package com.rennolin.games.nads.ad.applovin;

import com.applovin.sdk.AppLovinSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

/**
 * Starts the AppLovin SDK once for the AppLovin adapters; the SDK reads its key from the app's
 * manifest.
 */
public class ApplovinSDK {
    public static boolean ApplovinSDKInitialized;

    public static void initAd() {
        if (ApplovinSDKInitialized) return;
        try {
            // The flag is set only after getInstance returns, so a start that throws is tried
            // again on the next call.
            AppLovinSdk.getInstance(AppStart.mApp.getApplicationContext());
            ApplovinSDKInitialized = true;
        } catch (Exception e) {
            DLog.e("ApplovinSDK initAd error", e);
        }
    }
}
