/*
 * Wraps the shared adboost OfferAd as the single offer-wall adapter. The first load sends onAdInit
 * and registers a listener that turns OfferAd's load, error, click and close callbacks into ready
 * and loading changes and adsListener events. Every load asks OfferAd to load again, and show
 * clears ready before handing control to OfferAd.
 */
package com.rennolin.games.nads.ad.self;

import com.rennolin.games.adboost.OfferAd;
import com.rennolin.games.adboost.listener.AdListener;
import com.rennolin.games.nads.ad.OfferWallAdapter;
import com.rennolin.games.nads.model.AdsData;

/**
 * Adapter for the house offer wall, adboost's OfferAd (its offers of any task type, 0).
 */
public class SelfOfferWall extends OfferWallAdapter {
    /**
     * Created lazily by getInstance, without locking.
     */
    private static SelfOfferWall instance;
    /**
     * Guards the onAdInit report and the listener registration so that repeated loads do them only
     * once.
     */
    private boolean listening;

    private SelfOfferWall() {
        // adData is built here rather than from config, with the adapter's name as both name and
        // ad id.
        adData = new AdsData(getName(), "offerwall");
        adData.adId = getName();
    }

    public static SelfOfferWall getInstance() {
        if (instance == null)
            instance = new SelfOfferWall();
        return instance;
    }

    @Override
    public void loadAd() {
        if (!listening) {
            listening = true;
            adsListener.onAdInit(adData);
            OfferAd.getInstance().setAdListener(createAdListener());
        }
        // Set before the request, so the load counts as in flight until onAdLoaded or onAdError
        // clears it.
        loading = true;
        adsListener.onAdStartLoad(adData);
        OfferAd.getInstance().loadAd();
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
            public void onAdClosed() {
                adsListener.onAdClosed(adData);
            }
        };
    }

    @Override
    public void show(String page) {
        super.show(page);
        // the wall is used up; the close loads it again
        ready = false;
        OfferAd.getInstance().show(0);
        // The show is reported right after the call, not from an OfferAd callback.
        adsListener.onAdShow(adData);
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
