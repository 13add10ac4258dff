/*
 * Loads and hands out a single Audience Network banner for the ad mediation layer. loadAd()
 * applies the shared test-device and mixed-audience settings, makes sure the SDK is initialized,
 * builds an AdView sized from AdConfigService.banner_style and the common AdSize, and starts a
 * load whose listener reports back through adsListener. The needsLoad flag gates loading: after a
 * successful load, loadAd() does nothing until loadAdBanner() sets it again. getBannerView() hands
 * out the AdView and clears ready, which only the next successful load sets back.
 */
package com.rennolin.games.nads.ad.facebook;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.ads.common.Constant;
import com.rennolin.games.nads.ad.BannerAdAdapter;
import com.rennolin.games.nads.service.AdConfigService;

public class FacebookBanner extends BannerAdAdapter {

    // Cleared once a banner has loaded; loadAdBanner() sets it again to force a new load.
    boolean needsLoad = true;

    /**
     * Replaced by a fresh view on each load that passes the needsLoad gate; it is null until the
     * first such load, so getBannerView() returns null before then.
     */
    private AdView adView;

    @Override
    public void loadAd() {

        // Without adData there is no placement id, so nothing loads; when needsLoad is false an
        // already loaded banner is kept and this call does nothing.
        if (needsLoad && adData != null) {
            try {

                // The test device is registered only when an id is configured.
                if (!TextUtils.isEmpty(Constant.fbTestId)) {
                    AdSettings.addTestDevice(Constant.fbTestId);
                }
                if (Constant.childDirected) {
                    AdSettings.setMixedAudience(true);
                }

                if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                    AudienceNetworkAds.initialize(AppStart.mApp);
                }

                adId = adData.adId;
                // Style 0 gives a fixed 320x50 dp box; at density 2.0 that is 640x100 px, and at
                // 1.5 the (int) cast gives 480x75 px.
                if (AdConfigService.banner_style == 0) {
                    adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (320 * com.rennolin.games.ads.common.AdSize.density),
                            (int) (50 * com.rennolin.games.ads.common.AdSize.density));
                    adView.setLayoutParams(params);
                } else {
                    // Any other style stretches to the parent's width and takes its height from
                    // the common size unit: 60, 90 or 50 dp times density, so 90 dp at density 3.0
                    // is 270 px.
                    switch (com.rennolin.games.ads.common.AdSize.adSize) {
                        case ADSIZE_UNIT_468:
                            // The SDK request here is for the 50-high banner even though the
                            // container is 60 dp tall.
                            adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    (int) (60 * com.rennolin.games.ads.common.AdSize.density));
                            adView.setLayoutParams(params);
                            break;
                        case ADSIZE_UNIT_728:
                            adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_90);
                            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    (int) (90 * com.rennolin.games.ads.common.AdSize.density));
                            adView.setLayoutParams(params1);
                            break;
                        default:
                            adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                            ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    (int) (50 * com.rennolin.games.ads.common.AdSize.density));
                            adView.setLayoutParams(params2);
                            break;
                    }
                }

                adView.setGravity(Gravity.BOTTOM);
                // Start is reported before the request, so listeners see it even when the load
                // then fails through onError.
                adsListener.onAdStartLoad(adData);
                adView.loadAd(adView.buildLoadAdConfig()
                        .withAdListener(createAdListener())
                        .build());

            } catch (Exception e) {
                // An exception is only logged; adsListener gets no onAdError for it, and needsLoad
                // stays set, so a later call tries again.
                DLog.e("loadAd error", e);
            }
        }
    }


    /**
     * Forces a new request even after a banner has loaded, replacing adView with a new view.
     */
    public void loadAdBanner() {
        needsLoad = true;
        loadAd();
    }


    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                ready = false;
                loading = false;
                // The error text joins code and message with a space, so code 7 with message m
                // gives "7 m".
                adsListener.onAdError(adData, String.valueOf(adError.getErrorCode()) + " " + adError.getErrorMessage(), null);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                ready = true;
                // Clearing needsLoad is what makes later loadAd() calls skip until loadAdBanner()
                // is called.
                needsLoad = false;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);

            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
    }


    @Override
    public View getBannerView() {
        // Handing out the view marks it as used; isReady() stays false until another load
        // succeeds.
        ready = false;
        return adView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
