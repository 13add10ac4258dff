/*
 * Adapts the FineBoost SDK's rewarded video to the VideoAdAdapter contract, with the same flow as
 * the FineBoost interstitial adapter. loadAd requests SDK init while initLoading is false, reports
 * the start, loads through loadListener and installs a new reward listener. Callbacks then keep
 * the inherited loading and ready flags and forward load, show, reward, click and close events to
 * adsListener.
 */
package com.rennolin.games.nads.ad.fineboost;

import com.fineboost.ads.AdError;
import com.fineboost.ads.AdLoadListener;
import com.fineboost.ads.FineSdk;
import com.fineboost.ads.RewardVideoAdListener;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.VideoAdAdapter;

public class FineBoostVideo extends VideoAdAdapter {

  /**
   * Both outcomes clear loading; ready becomes true only on loadSuccess, and a load error is
   * forwarded with the SDK's errMsg.
   */
  private AdLoadListener loadListener = new AdLoadListener() {
    @Override
    public void loadSuccess() {
      loading = false;
      ready = true;
      adsListener.onAdLoadSucceeded(adData);
    }

    @Override
    public void loadError(AdError adError) {
      loading = false;
      ready = false;
      adsListener.onAdError(adData, adError.errMsg, null);
    }
  };

  @Override public void loadAd() {
    if (!FineBoostSDK.initLoading) {
      FineBoostSDK.initAd();
    }

    adsListener.onAdStartLoad(adData);
    FineSdk.getInstance().loadAd(loadListener);
    FineSdk.getInstance().setRewardVideoAdListener(createRewardVideoListener());
  }

  private RewardVideoAdListener createRewardVideoListener() {
    return new RewardVideoAdListener() {
      @Override
      public void onAdAwardSuccess() {
        adsListener.onRewarded(adData);
      }

      // A failed award resets loading and ready and only logs errCode and errMsg; adsListener
      // hears nothing.
      @Override
      public void onAdAwardFailed(AdError adError) {
        loading = false;
        ready = false;
        DLog.d("FineBoostVideo  is onRewarded adError: " + adError.errCode + " " + adError.errMsg);
      }

      @Override
      public void onAdShowSuccess() {
        adsListener.onAdShow(adData);
      }

      @Override
      public void onAdShowFailed(AdError adError) {
        loading = false;
        ready = false;
        adsListener.onAdError(adData, adError.errMsg, null);
      }

      @Override
      public void onAdShowEnd() {
        adsListener.onAdViewEnd(adData);
      }

      @Override
      public void onAdColsed() {
        loading = false;
        ready = false;
        adsListener.onAdClosed(adData);
      }

      @Override
      public void onAdClicked() {
        adsListener.onAdClicked(adData);
      }
    };
  }

  /**
   * Reports the shared SDK's hasAd(), not the ready field.
   */
  @Override
  public boolean isReady() {
    return FineSdk.getInstance().hasAd();
  }

  @Override
  public void show(String placement) {
    super.show(placement);
    FineSdk.getInstance().showVideo();
  }

  @Override
  public String getName() {
    return "fineboost";
  }

}
