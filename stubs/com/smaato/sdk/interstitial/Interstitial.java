// Stand-in for the Smaato SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** A load with an empty ad space id fails, any other load delivers an InterstitialAd. */
public class Interstitial {
    public static void loadAd(String adSpaceId, final EventListener listener) {
        final boolean ok = !TextUtils.isEmpty(adSpaceId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onAdLoaded(new InterstitialAd(listener));
                } else {
                    listener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.INVALID_REQUEST));
                }
            }
        });
    }
}
