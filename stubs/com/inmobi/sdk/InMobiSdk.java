// Stand-in for the InMobi SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    private static boolean initialized;

    /**
     * Sets the flag at once, unlike InMobi, which initializes in the background.
     */
    public static void init(Context context, String accountId, JSONObject consentObject) {
        initialized = true;
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }
}
