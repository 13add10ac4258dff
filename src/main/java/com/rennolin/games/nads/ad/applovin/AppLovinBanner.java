/*
 * Shows an AppLovin banner. Each loadAd starts the SDK if needed, builds a new banner-sized
 * AppLovinAdView, attaches load, display, click and view-event listeners and asks for the next ad;
 * getBannerView returns that view. The shared ready and loading flags are set when an ad arrives
 * and cleared on a load failure, when the ad is hidden or when it fails to display. Clicks, load
 * results and errors go to adsListener, while the other view events are only logged in debug
 * builds.
 */
package com.rennolin.games.nads.ad.applovin;

import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.BannerAdAdapter;

public class AppLovinBanner extends BannerAdAdapter {

    private AppLovinAdView adView;
    /**
     * The ad that was last received is kept here; the view itself renders it.
     */
    AppLovinAd loadedAd;

    private AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd loadedAd) {
            AppLovinBanner.this.loadedAd = loadedAd;
            // The flags change before the listener is told of success, so isReady is already true
            // inside that callback.
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            ready = false;
            loading = false;
            // The numeric error code is passed on as its decimal string, such as "-1".
            adsListener.onAdError(adData, String.valueOf(errorCode), null);
        }
    };

    private AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            if (DLog.isDebug())
            DLog.d("AppLovinBanner_AppLovinAdDisplayListener_adDisplayed!");
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            // Hiding the banner ends its display, so the adapter is no longer ready until the next
            // load.
            ready = false;
            loading = false;
            if (DLog.isDebug())
            DLog.d("AppLovinBanner_AppLovinAdDisplayListener_adHidden!");
        }
    };

    private AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {

        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            adsListener.onAdClicked(adData);
        }
    };

    /**
     * Only adFailedToDisplay affects the adapter state; the full-screen and leave-app events are
     * logged in debug builds only.
     */
    private AppLovinAdViewEventListener viewEventListener = new AppLovinAdViewEventListener() {
        @Override
        public void adOpenedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
            if (DLog.isDebug())
            DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adOpenedFullscreen!");
        }

        @Override
        public void adClosedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
            if (DLog.isDebug())
            DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adClosedFullscreen!");
        }

        @Override
        public void adLeftApplication(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
            if (DLog.isDebug())
            DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adLeftApplication!");
        }

        @Override
        public void adFailedToDisplay(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, AppLovinAdViewDisplayErrorCode code) {
            ready = false;
            loading = false;
            // Display failures go through the same error path as load failures, with the error
            // code's text as the message.
            adsListener.onAdError(adData, code.toString(), null);
            if (DLog.isDebug())
            DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adFailedToDisplay!");
        }
    };

    @Override
    public void loadAd() {

        try {

            if (!ApplovinSDK.ApplovinSDKInitialized){
                ApplovinSDK.initAd();
            }

            // Each load replaces the view, so a view taken earlier from getBannerView no longer
            // belongs to this adapter.
            adView = new AppLovinAdView(AppLovinAdSize.BANNER, AppStart.mApp);
            adView.setAdLoadListener(loadListener);
            adView.setAdDisplayListener(displayListener);
            adView.setAdClickListener(clickListener);
            adView.setAdViewEventListener(viewEventListener);
            // The start of the load is reported before it is requested, so the start notice comes
            // before any load result from this call.
            adsListener.onAdStartLoad(adData);
            adView.loadNextAd();

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are logged here and not passed back to the caller.
            DLog.e("AppLovinBannerException loadAd is error: " + e.getMessage());
        }

    }

    @Override
    public View getBannerView() {
        // Before the first load this is null.
        return adView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "applovin";
    }
}
