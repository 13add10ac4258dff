// Stand-in for the Pangle (TouTiao) SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** A load with an empty code id fails (40006), any other delivers an ad. */
public class TTAdNative {
    TTAdNative() {
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                // No request is made here, so only an empty code id fails.
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(40006, "code id is empty");
                } else {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(40006, "code id is empty");
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                }
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
