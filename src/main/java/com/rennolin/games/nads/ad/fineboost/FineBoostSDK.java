/*
 * Initializes FineSdk and records success in initLoading, which the FineBoost adapters check
 * before loading.
 */
package com.rennolin.games.nads.ad.fineboost;

import com.fineboost.ads.AdError;
import com.fineboost.ads.AdInitResultListener;
import com.fineboost.ads.FineSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

public class FineBoostSDK {
  public static boolean initLoading;

  /**
   * 初始化广告
   */
  public static void initAd() {
    if (initLoading) {
      return;
    }

    // initLoading becomes true only in onSuccess and is reset on failure, so the next adapter load
    // after a failure calls init again.
    FineSdk.getInstance().init(AppStart.mApp, null, new AdInitResultListener() {
      @Override
      public void onSuccess() {
        initLoading = true;
        FineSdk.getInstance().loadAd(null);
      }

      @Override
      public void onFailure(AdError adError) {
        DLog.d("FineBoostSDK is init onFailure: " + adError.errCode + " " + adError.errMsg);
        initLoading = false;
      }
    });
  }
}
