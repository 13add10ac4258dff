/*
 * Loads an AdMob adaptive banner for the "a4g" network and reports each stage to the inherited
 * adsListener. loadAd builds a fresh AdView, sizes it through getAdSize and starts the request.
 * The listener from createBannerListener then sets the inherited ready and loading flags. The host
 * takes the view with getBannerView, which uses up the ready state, and passes lifecycle pauses
 * and resumes to the current view.
 */
package com.rennolin.games.nads.ad.a4g;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.rennolin.games.nads.ad.BannerAdAdapter;
import com.rennolin.games.nads.ad.admob.AdMobBanner;
import com.rennolin.games.nads.ad.admob.AdMobSDK;
import com.rennolin.games.nads.ad.admob.AdRequestHelper;

public class A4GBanner extends BannerAdAdapter {

    /**
     * Created on the first getInstance call and then shared by every caller; it holds an
     * AdMobBanner, not an A4GBanner.
     */
    private static AdMobBanner instance;
    private AdView adView;
    /**
     * Width in dp passed to the adaptive size; 320 stays only when the orientation is neither
     * landscape nor portrait.
     */
    private int bannerWidth = 320;
    /**
     * Computed on the first load and reused afterwards, so later loads keep the size from the
     * orientation seen then.
     */
    private AdSize adSize = null;

    public A4GBanner() {
    }

    public static AdMobBanner getInstance() {
        if (null == instance) instance = new AdMobBanner();
        return instance;
    }

    @Override
    public void loadAd() {
        try {
            adsListener.onAdInit(adData);
            // The SDK is started from the current activity the first time a load finds the flag
            // unset.
            if (!AdMobSDK.isAdmobSDKInit) AdMobSDK.initAd(BaseAgent.currentActivity);

            // A new AdView is made for every load, so a view fetched earlier through getBannerView
            // is not reused for the next request.
            adView = new AdView(AppStart.mApp);
            adView.setAdListener(createBannerListener());
            adView.setAdUnitId(adData.adId);
            if (adSize == null)
                adSize = getAdSize();
            if (DLog.isDebug()) {
                DLog.d("A4GBanner getAdBannerSize height: " + adSize.getHeight());
            }
            adView.setAdSize(adSize);
            final AdRequest adRequest = AdRequestHelper.getAdRequest();
            adView.loadAd(adRequest);
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("A4GBanner loadAd is Exception", e);
            // Clearing loading lets the caller retry after a setup failure, which is also reported
            // as an ad error.
            loading = false;
            adsListener.onAdError(adData, "A4GBanner load error: " + e, null);
        }
    }

    public AdSize getAdSize() {
        Display display = BaseAgent.currentActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels are divided by density to get dp; for example, a 1080-pixel-wide portrait screen
        // at density 2.75 gives 392.
        float density = outMetrics.density;
        int Orientation = BaseAgent.currentActivity.getResources().getConfiguration().orientation;
        if (Orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            bannerWidth = (int) (outMetrics.heightPixels / density);
        } else if (Orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            bannerWidth = (int) (outMetrics.widthPixels / density);
        }
        if (DLog.isDebug()) {
            DLog.d("A4GBanner getAdBannerSize Width: " + bannerWidth);
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(BaseAgent.currentActivity, bannerWidth);
    }

    private AdListener createBannerListener() {
        return new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
                // Opening the banner's landing content is reported as a click.
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdLoaded() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, e.getCode() + " " + e.getMessage(), null);
            }
        };
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public View getBannerView() {
        // Handing out the view uses up the loaded state, so isReady stays false until the next
        // onAdLoaded.
        ready = false;
        return this.adView;
    }

    @Override
    public String getName() {
        return "a4g";
    }


}
