/*
 * Audience Network rewarded video won through a price bid. loadAd hands the adapter to FbiddingBid
 * for a bid fetched in the background, and the caller then calls win or loss through
 * BiddingAdapter. A win settles the bid, sets adData's score to the bid price and loads the bid's
 * placement; a loss settles the bid and ends loading. The video listener sets ready and loading
 * and reports load, impression, completion, reward, close and error events.
 */
package com.rennolin.games.nads.ad.fbidding;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.BiddingAdapter;
import com.rennolin.games.nads.ad.VideoAdAdapter;
import com.rennolin.games.nads.model.AdsData;
import com.rennolin.games.nads.model.BidResponseAdBean;

/**
 * Audience Network rewarded video by price bidding: loadAd asks for a bid, a won bid loads its
 * placement at its price.
 */
public class FbiddingVideo extends VideoAdAdapter implements BiddingAdapter {
    /**
     * Holds this adapter's latest bid and whether it is still open.
     */
    private final FbiddingBid bidding = new FbiddingBid();
    private RewardedVideoAd rewardedVideoAd;

    @Override
    public void loadAd() {
        bidding.request(this);
    }

    @Override
    public BidResponseAdBean getMaxBidResponseAdBean() {
        return bidding.bid;
    }

    @Override
    public boolean isFbidPriceSuccess() {
        // True only while a bid has arrived and has not yet been settled as a win or a loss.
        return bidding.priceSuccess;
    }

    @Override
    public void win(BidResponseAdBean bid) {
        // A repeated or stale win fails to settle and returns before anything loads. A settled win
        // stores bid.price as the score of adData, which must be an AdsData.
        if (!bidding.settle(bid, true)) {
            return;
        }
        ((AdsData) adData).score = bid.price;
        try {
            // Audience Network is initialized lazily, the first time any bid is won.
            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }
            // The won bid supplies the placement id.
            rewardedVideoAd = new RewardedVideoAd(AppStart.mApp, bid.placementId);
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(createAdListener()).build());
        } catch (Exception e) {
            loading = false;
            DLog.e("FbiddingVideo load error", e);
        }
    }

    @Override
    public void loss(BidResponseAdBean bid) {
        // Only a loss that really settled the open bid ends loading.
        if (bidding.settle(bid, false)) {
            loading = false;
        }
    }

    private RewardedVideoAdListener createAdListener() {
        return new RewardedVideoAdListener() {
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

            @Override
            public void onRewardedVideoCompleted() {
                // Completion reports the end of viewing and then the reward, the reward only when
                // needRewarded is set.
                adsListener.onAdViewEnd(adData);
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load or show error clears both flags, so the adapter needs a new bid before it
                // can be ready again.
                ready = false;
                loading = false;
                adsListener.onAdError(adData, adError.getErrorCode() + " " + adError.getErrorMessage(), null);
            }
        };
    }

    @Override
    public boolean isReady() {
        // Requires the flag and the SDK's loaded state; the flag is cleared by show and by errors.
        return ready && rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    @Override
    public void show(String page) {
        super.show(page);
        // Cleared before showing, even if show then throws.
        ready = false;
        try {
            rewardedVideoAd.show(rewardedVideoAd.buildShowAdConfig().build());
        } catch (Exception e) {
            DLog.e("FbiddingVideo show error", e);
        }
    }

    @Override
    public String getName() {
        return "fbidding";
    }
}
