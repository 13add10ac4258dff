// Stand-in for the AppLovin SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    /** The dialog's showAndRender reports: displayed, playback began, playback ended, hidden. */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener displayListener;
            private AppLovinAdVideoPlaybackListener playbackListener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            // The click listener is dropped in this stub, so adClicked never fires. The real SDK
            // reports clicks on the shown ad.
            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            @Override
            public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
                playbackListener = listener;
            }

            @Override
            public void showAndRender(final AppLovinAd ad) {
                final AppLovinAdDisplayListener display = displayListener;
                final AppLovinAdVideoPlaybackListener playback = playbackListener;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (display != null) {
                            display.adDisplayed(ad);
                        }
                        if (playback != null) {
                            playback.videoPlaybackBegan(ad);
                            playback.videoPlaybackEnded(ad, 100.0, true);
                        }
                        if (display != null) {
                            display.adHidden(ad);
                        }
                    }
                });
            }
        };
    }
}
