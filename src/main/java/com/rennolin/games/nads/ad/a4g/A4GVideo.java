/*
 * Loads and shows an AdMob rewarded video for the "a4g" network. loadAd creates a RewardedAd bound
 * to the current activity and hands it loadCallback, which sets ready and loading from the
 * outcome. show passes rewardCallback, which reports opening, closing, the earned reward and show
 * failures to the inherited adsListener. isReady needs both a created ad and a successful load.
 */
package com.rennolin.games.nads.ad.a4g;

import androidx.annotation.NonNull;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.rennolin.games.nads.ad.VideoAdAdapter;
import com.rennolin.games.nads.ad.admob.AdMobSDK;
import com.rennolin.games.nads.ad.admob.AdRequestHelper;

public class A4GVideo extends VideoAdAdapter {

    RewardedAd rewardedAd;

    RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            // The load callback can still find the ad not loaded; that case clears ready and
            // reports onAdNoFound only in debug builds.
            if (rewardedAd.isLoaded()) {
                ready = true;
                adsListener.onAdLoadSucceeded(adData);
            } else {
                ready = false;
                if (DLog.isDebug()) {
                    adsListener.onAdNoFound(adData);
                }
            }
            loading = false;
        }

        @Override
        public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, loadAdError.getCode() + " message: " + loadAdError.getMessage(), null);
        }
    };

    RewardedAdCallback rewardCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            // Once the video is on screen it cannot be shown again, so ready drops before the show
            // is reported.
            ready = false;
            adsListener.onAdShow(adData);
            if (DLog.isDebug()) {
                DLog.d("A4GVideo onRewardedAdOpened!");
            }
        }

        @Override
        public void onRewardedAdClosed() {
            ready = false;
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem reward) {
            // The reward item's type and amount are ignored; only the fact of the reward is passed
            // on.
            adsListener.onRewarded(adData);
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, adError.getCode() + " message: " + adError.getMessage(), null);
        }
    };

    @Override
    public void loadAd() {
        try {
            if (!AdMobSDK.isAdmobSDKInit) AdMobSDK.initAd(BaseAgent.currentActivity);
            rewardedAd = new RewardedAd(BaseAgent.currentActivity, adData.adId);
            // The start of the load is reported before the request is sent, and no onAdInit is
            // sent from this method.
            adsListener.onAdStartLoad(adData);
            final AdRequest adRequest = AdRequestHelper.getAdRequest();
            rewardedAd.loadAd(adRequest, loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("A4GVideo loadAd is Exception", e);
            loading = false;
        }
    }

    @Override
    public void show(String page) {
        try {
            if (null != rewardedAd) {
                adData.page = page;
                rewardedAd.show(BaseAgent.currentActivity, rewardCallback);
                DLog.d("A4GVideo start [show] " + isReady());
            } else {
                if (DLog.isDebug()) {
                    DLog.d("A4GVideo [show] video is null " + isReady());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("A4GVideo show is Exception", e);
        } finally {
            // The finally block clears ready on every call, even when no ad exists or show throws,
            // so each loaded video is offered once.
            ready = false;
        }
    }

    @Override
    public boolean isReady() {
        return (rewardedAd != null) && ready;
    }

    @Override
    public String getName() {
        return "a4g";
    }

}
