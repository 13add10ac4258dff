package com.rennolin.games.nads.ad.vungle;

import android.view.View;

import com.rennolin.games.nads.ad.BannerAdAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;

/**
 * Vungle banner; the ad id is the Vungle placement id. The loaded banner becomes a view when it
 * is handed out.
 */
public class VungleBanner extends BannerAdAdapter {

    private View bannerView;

    @Override
    public void loadAd() {
        // Loads the banner size only. The view is built in getBannerView.
        VungleInterstitial.load(this, AdConfig.AdSize.BANNER);
    }

    @Override
    public View getBannerView() {
        // Without a new load the view handed out before is returned again.
        if (ready) {
            // Before any successful load this stays null and null is returned.
            bannerView = Banners.getBanner(adData.adId, AdConfig.AdSize.BANNER, VungleInterstitial.playCallback(this));
        }
        ready = false;
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        // Same name as VungleInterstitial.
        return "vungle";
    }
}
