// Stand-in for the Pangle (TouTiao) SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager manager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        // Always succeeds here, ignoring the config.
        manager = new TTAdManager();
        return manager;
    }

    public static boolean isInitSuccess() {
        return manager != null;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
