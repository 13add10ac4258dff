// Stand-in for the Pangle (TouTiao) SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** show reports shown, then closed. */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                // Closes at once here, with no playback or skip events.
                l.onAdShow();
                l.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }
}
