package com.rennolin.games.nads.ad.admob;

import android.app.Activity;

import com.fineboost.utils.DLog;
import com.google.android.gms.ads.MobileAds;

/**
 * Initializes the Google Mobile Ads SDK once, for the AdMob, a4g and adnative adapters.
 */
public class AdMobSDK {
    /**
     * Set only after initialize returns. A throw leaves it false, so the next call retries.
     */
    public static boolean isAdmobSDKInit;

    public static void initAd(Activity activity) {
        if (isAdmobSDKInit) return;
        try {
            MobileAds.initialize(activity);
            isAdmobSDKInit = true;
        } catch (Exception e) {
            DLog.e("AdMobSDK initAd error", e);
        }
    }
}
