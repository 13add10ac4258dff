/*
 * Wraps one self-served banner view behind the shared banner adapter. It reports init, load start,
 * load result and clicks to adsListener, using a fixed AdsData whose id equals the name. The
 * single instance comes from getInstance. loadAd must run before getBannerView or isReady can
 * return anything, since both depend on the view created there.
 */
package com.rennolin.games.nads.ad.self;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.adboost.AdSize;
import com.rennolin.games.adboost.BannerAdView;
import com.rennolin.games.adboost.listener.AdListener;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.nads.ad.BannerAdAdapter;
import com.rennolin.games.nads.model.AdsData;
import com.rennolin.games.nads.service.AdConfigService;

public class SelfBanner extends BannerAdAdapter {
    private static SelfBanner instance;
    /**
     * Created by the first loadAd and reused by every later load, so the listener is attached only
     * once.
     */
    private BannerAdView bannerAdView;

    private SelfBanner() {
        adData = new AdsData(getName(), "banner");
        adData.adId = getName();
    }

    public static SelfBanner getInstance() {
        if (instance == null)
            instance = new SelfBanner();
        return instance;
    }

    @Override
    public void loadAd() {
        if (bannerAdView == null) {
            // onAdInit fires only on the first load, while the view is still null.
            adsListener.onAdInit(adData);
            bannerAdView = new BannerAdView(AppStart.mApp);
            bannerAdView.setAdListener(createAdListener());
        }
        // The size is read again on each load, so a change to banner_style takes effect on the
        // next request.
        if (AdConfigService.banner_style == 0)
            bannerAdView.setAdSize(AdSize.BANNER);
        else
            bannerAdView.setAdSize(AdSize.SMART_BANNER);

        loading = true;
        bannerAdView.loadAd();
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
        };
    }

    @Override
    public View getBannerView() {
        // Taking the view clears ready, so isReady stays false until another load succeeds.
        ready = false;
        if (bannerAdView != null) {
            bannerAdView.showAd();
        }
        // The view is handed out only when the self ad data reports a banner; otherwise callers
        // get null even though showAd has already run.
        if (DataAdapter.hasSelfAd("banner", null))
            return bannerAdView;
        return null;
    }

    @Override
    public boolean isReady() {
        // Both the adapter's own flag and the view's state must report ready.
        if (ready && bannerAdView != null && bannerAdView.isReady())
            return true;
        return false;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
