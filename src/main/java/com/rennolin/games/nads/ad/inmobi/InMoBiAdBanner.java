package com.rennolin.games.nads.ad.inmobi;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.BannerAdAdapter;

import java.util.Map;

/**
 * InMobi banner; a new banner view per load, the ad id is the numeric InMobi placement id.
 */
public class InMoBiAdBanner extends BannerAdAdapter {

    private InMobiBanner banner;

    /**
     * Loads a banner view of the given size in dp for the banner or native adapter. An ad id that
     * is not a number fails the load; it returns null then.
     */
    static InMobiBanner load(final AdAdapter adapter, int width, int height) {
        try {
            InMoBiAdInterstitial.initSdk();
            // Long.parseLong throws NumberFormatException on a non-numeric id; the catch turns
            // that into onAdError.
            InMobiBanner view = new InMobiBanner(AppStart.mApp, Long.parseLong(adapter.adData.adId));
            view.setBannerSize(width, height);
            // The listener writes to the adapter passed in, so the banner and native adapters
            // share it.
            view.setListener(new BannerAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiBanner ad, AdMetaInfo info) {
                    adapter.ready = true;
                    adapter.loading = false;
                    adapter.adsListener.onAdLoadSucceeded(adapter.adData);
                }

                @Override
                public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
                    adapter.ready = false;
                    adapter.loading = false;
                    adapter.adsListener.onAdError(adapter.adData, status.getMessage(), null);
                }

                @Override
                public void onAdClicked(InMobiBanner ad, Map<Object, Object> params) {
                    adapter.adsListener.onAdClicked(adapter.adData);
                }
            });
            // Start-load is reported before load is asked for.
            adapter.adsListener.onAdStartLoad(adapter.adData);
            view.load();
            return view;
        } catch (Exception e) {
            adapter.loading = false;
            adapter.adsListener.onAdError(adapter.adData, "InMobi load error: " + e, null);
            return null;
        }
    }

    @Override
    public void loadAd() {
        // 320x50 dp; banner is null after a load that threw.
        banner = load(this, 320, 50);
    }

    @Override
    public View getBannerView() {
        // Handing out the view uses up the loaded banner.
        ready = false;
        // Null when the last load threw.
        return banner;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "inmobi";
    }
}
