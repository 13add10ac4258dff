// Stand-in for the Smaato SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.BannerAdSize;

/** Banner view: a load with an empty ad space id fails, any other load succeeds. */
public class BannerView extends FrameLayout {
    private EventListener eventListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void loadAd(String adSpaceId, BannerAdSize bannerAdSize) {
        final EventListener listener = eventListener;
        final boolean ok = !TextUtils.isEmpty(adSpaceId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onAdLoaded(BannerView.this);
                } else {
                    listener.onAdFailedToLoad(BannerView.this, BannerError.INVALID_REQUEST);
                }
            }
        });
    }

    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }
}
