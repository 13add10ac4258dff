/*
 * Loads Smaato banners through the shared banner adapter. loadAd makes sure the SDK is
 * initialised, then requestAd builds a new BannerView, picks its size and starts the request. The
 * event listener turns the SDK's callbacks into ready and loading changes and adsListener calls.
 * The ad space id is parsed from adData.adId on every request. getBannerView hands over whichever
 * view was built last and clears both flags.
 */
package com.rennolin.games.nads.ad.smaato;

import android.view.View;

import androidx.annotation.NonNull;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.BannerAdAdapter;
import com.rennolin.games.nads.service.AdConfigService;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

public class SmaatoBanner extends BannerAdAdapter {

    private String adSpaceId;
    private BannerView bannerView;

    private BannerAdSize adSize;

    /**
     * One listener is shared by every BannerView this adapter builds.
     */
    private BannerView.EventListener eventListener = new BannerView.EventListener() {
        @Override
        public void onAdLoaded(@NonNull BannerView bannerView) {
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, bannerError.toString(), null);
        }

        @Override
        public void onAdImpression(@NonNull BannerView bannerView) {
            if (DLog.isDebug())
                DLog.d("SmaatoBanner is  onAdImpression!");
        }

        @Override
        public void onAdClicked(@NonNull BannerView bannerView) {
            adsListener.onAdClicked(adData);
        }

        // An expired ad is reported as a load error and clears ready, so the caller can request a
        // new one.
        @Override
        public void onAdTTLExpired(@NonNull BannerView bannerView) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, "SmaatoBanner is  onAdTTLExpired", null);
        }
    };

    @Override
    public void loadAd() {
        try {
            // When the SDK is not ready, this call only starts initialisation and returns. No ad
            // is requested, so a later loadAd must retry.
            if (!SmaatoSDK.isInitSmatto) {
                SmaatoSDK.init();
                loading = false;
                DLog.d("SmaatoBanner  has not been initialized or is in the process of initialization, and no results are obtained. This loading advertisement return!");
                return;
            }
            requestAd();
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("SmaatoBanner loadAd is Exception: " + e.getMessage());
        }
    }

    private void requestAd() {
        // For an id such as "x_123" the space id is "123". An id without an underscore gives null,
        // and the load stops without any adsListener call.
        adSpaceId = SmaatoSDK.extractAdSpaceId(adData.adId);
        if (adSpaceId == null) {
            DLog.e("SmaatoBanner load adSpaceId is null,This loading ad return!");
            return;
        }
        try {
            // A new view is built for every request and needs a current activity; a view returned
            // earlier by getBannerView is not reused.
            bannerView = new BannerView(BaseAgent.currentActivity);
            // banner_style 0 picks 320x50, and any other value picks 728x90.
            if (AdConfigService.banner_style == 0) {
                adSize = BannerAdSize.XX_LARGE_320x50;
            } else {
                adSize = BannerAdSize.LEADERBOARD_728x90;
            }
            adsListener.onAdStartLoad(adData);
            bannerView.setEventListener(eventListener);
            bannerView.loadAd(adSpaceId, adSize);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("SmaatoBanner load is Exception: " + e.getMessage());
        }
    }

    @Override
    public View getBannerView() {
        // Handing out the view marks it consumed, so isReady is false until another load succeeds.
        ready = false;
        loading = false;
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "smaato";
    }
}
