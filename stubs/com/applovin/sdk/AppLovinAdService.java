// Stand-in for the AppLovin SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** A load with an empty zone id fails (code -7, invalid zone), any other load delivers an ad. */
public class AppLovinAdService {
    AppLovinAdService() {
    }

    public void loadNextAdForZoneId(String zoneId, final AppLovinAdLoadListener listener) {
        // No request is made here, so only an empty zone id fails.
        final boolean ok = !TextUtils.isEmpty(zoneId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.adReceived(new AppLovinAd() {
                    });
                } else {
                    listener.failedToReceiveAd(-7);
                }
            }
        });
    }
}
