/*
 * Adapts a self-served native ad view to the native adapter. loadAd builds a fresh view, bindView
 * places it into adLayout for a page, and the callbacks keep ready and loading current while
 * forwarding events to adsListener. adLayout comes from the parent adapter and must be set before
 * bindView can show anything.
 */
package com.rennolin.games.nads.ad.self;

import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.adboost.NativeAdView;
import com.rennolin.games.adboost.listener.AdListener;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.nads.ad.NativeAdAdapter;
import com.rennolin.games.nads.model.AdsData;

public class SelfNative extends NativeAdAdapter {
    private static SelfNative instance;
    private NativeAdView nativeAdView;

    private SelfNative() {
        adData = new AdsData(getName(), "native");
        adData.adId = getName();
    }

    public static SelfNative getInstance() {
        if (instance == null)
            instance = new SelfNative();
        return instance;
    }

    @Override
    public void loadAd() {
        // Each load reports onAdInit and replaces the view with a new one, so a view still
        // attached to adLayout is not the one being loaded.
        adsListener.onAdInit(adData);
        nativeAdView = new NativeAdView(AppStart.mApp);
        nativeAdView.setAdListener(createAdListener());
        loading = true;
        nativeAdView.loadAd();
        adsListener.onAdStartLoad(adData);

    }

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdError(String error) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, error, null);
            }

            @Override
            public void onAdLoaded() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdShow() {
                // The show callback clears ready without calling adsListener.onAdShow, because
                // bindView reports the show itself.
                super.onAdShow();
                ready = false;
                loading = false;
            }
        };
    }

    @Override
    public void bindView(String page) {
        adData.page = page;
        // Binding happens only when the layout and view exist and the self ad data has a native ad
        // for this page; otherwise nothing changes and no show event is sent.
        if (adLayout != null && nativeAdView != null && DataAdapter.hasSelfAd("native", page)) {
            // Clearing first leaves the layout holding only this view.
            adLayout.removeAllViews();
            adsListener.onAdShow(adData);
            adLayout.addView(nativeAdView);
            nativeAdView.showAd();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
