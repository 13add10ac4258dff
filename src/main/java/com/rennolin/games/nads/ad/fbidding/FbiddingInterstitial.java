/*
 * Audience Network interstitial won through a price bid. loadAd hands the adapter to FbiddingBid,
 * which marks it loading and fetches a bid on a background thread; the caller then reads the bid
 * through the BiddingAdapter methods and calls win or loss. win settles the bid, records its price
 * as the adapter's score, initializes Audience Network if needed and loads the won placement. loss
 * settles the bid and ends loading. The ad listener then sets ready and loading and reports each
 * event.
 */
package com.rennolin.games.nads.ad.fbidding;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.BiddingAdapter;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;
import com.rennolin.games.nads.model.AdsData;
import com.rennolin.games.nads.model.BidResponseAdBean;

/**
 * Audience Network interstitial by price bidding: loadAd asks for a bid, a won bid loads its
 * placement at its price.
 */
public class FbiddingInterstitial extends InterstitialAdAdapter implements BiddingAdapter {
    /**
     * Each adapter has its own bid helper, which holds the latest bid and whether it is still
     * open.
     */
    private final FbiddingBid bidding = new FbiddingBid();
    private InterstitialAd interstitialAd;

    @Override
    public void loadAd() {
        bidding.request(this);
    }

    @Override
    public BidResponseAdBean getMaxBidResponseAdBean() {
        // This is the bid from the latest request; it is null until the response arrives and also
        // when that request failed.
        return bidding.bid;
    }

    @Override
    public boolean isFbidPriceSuccess() {
        // True only between a successful bid response and the first settle call for that bid.
        return bidding.priceSuccess;
    }

    @Override
    public void win(BidResponseAdBean bid) {
        // settle returns false when no bid is open or the given bid is not the one held; a second
        // win for the same bid, or one for an earlier request's bid, returns here without loading.
        // Otherwise the price becomes adData's score, which needs adData to be an AdsData.
        if (!bidding.settle(bid, true)) {
            return;
        }
        ((AdsData) adData).score = bid.price;
        try {
            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }
            // The placement comes from the won bid; adId here is the bid server's path, not a
            // placement.
            interstitialAd = new InterstitialAd(AppStart.mApp, bid.placementId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(createAdListener()).build());
        } catch (Exception e) {
            loading = false;
            DLog.e("FbiddingInterstitial load error", e);
        }
    }

    @Override
    public void loss(BidResponseAdBean bid) {
        // Loading ends only when this call really settled the open bid; a stale or repeated loss
        // changes nothing.
        if (bidding.settle(bid, false)) {
            loading = false;
        }
    }

    private InterstitialAdListener createAdListener() {
        return new InterstitialAdListener() {
            // Nothing is reported here; the show event comes from onLoggingImpression.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, adError.getErrorCode() + " " + adError.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adsListener.onAdShow(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        // Both the adapter's flag and the SDK's loaded state must hold; for example, after show
        // ready is false even though the SDK may still report a loaded ad.
        return ready && interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public void show(String page) {
        super.show(page);
        // Cleared before the show attempt, so a failed show still leaves the adapter not ready
        // until another bid is won and loaded.
        ready = false;
        try {
            interstitialAd.show(interstitialAd.buildShowAdConfig().build());
        } catch (Exception e) {
            DLog.e("FbiddingInterstitial show error", e);
        }
    }

    @Override
    public String getName() {
        return "fbidding";
    }
}
