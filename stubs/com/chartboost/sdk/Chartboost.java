// Stand-in for the Chartboost SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.sdk;

import android.content.Context;

public class Chartboost {
    private static boolean started;

    public static void startWithAppId(Context context, String appId, String appSignature) {
        started = true;
    }

    public static boolean isSdkStarted() {
        return started;
    }
}
