/*
 * Adapts the FineBoost SDK's interstitial to the InterstitialAdAdapter contract. loadAd makes sure
 * SDK init has been requested, reports the start, asks FineSdk to load through loadListener and
 * installs a new show listener. SDK callbacks then set the inherited loading and ready flags and
 * forward events to adsListener with adData.
 */
package com.rennolin.games.nads.ad.fineboost;

import com.fineboost.ads.AdError;
import com.fineboost.ads.AdLoadListener;
import com.fineboost.ads.FineSdk;
import com.fineboost.ads.InterstitialAdListener;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;

public class FineBoostInterstital extends InterstitialAdAdapter {

  /**
   * Load outcome handler reused by every loadAd call; both branches clear loading, only success
   * sets ready, and a failure passes the SDK's errMsg on.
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
    // Set on the FineSdk singleton on every load; FineBoostVideo sets its own listener of another
    // type on the same instance.
    FineSdk.getInstance().setInterstitialAdListener(createInterstitialListener());
  }

  private InterstitialAdListener createInterstitialListener() {
    return new InterstitialAdListener() {
      // A skip only resets the flags and logs; adsListener gets no event.
      @Override
      public void onAdSkip() {
        loading = false;
        ready = false;
        DLog.d("FineBoostInterstital onAdSkip !!");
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
   * Answers from the SDK's hasAd() rather than the ready field, the same query FineBoostVideo
   * makes.
   */
  @Override
  public boolean isReady() {
    return FineSdk.getInstance().hasAd();
  }

  @Override
  public void show(String placement) {
    super.show(placement);
    FineSdk.getInstance().showInterstitial();
  }

  @Override
  public String getName() {
    return "fineboost";
  }

}
