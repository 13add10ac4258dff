/*
 * Turns messages on the given looper into bidding ad loads. A what of 1 picks interstitial and 2
 * picks video, and the manager's bidding adapter for that type then loads an ad.
 */
package com.rennolin.games.nads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.AdAdapter;

class RandomBiddingHandler
  extends Handler
{
  final AdManager manager;
  
  RandomBiddingHandler(AdManager manager, Looper looper)
  {
    super(looper);
    this.manager = manager;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    String type;
    switch (message.what)
    {
    case 1: 
      DLog.d("AdManager", "intersitial", null, "开启随机时间load...fbiddingInterstitial");
      type = "interstitial";
      break;
    case 2: 
      DLog.d("AdManager", "video", null, "开启随机时间load...fbiddingVideo");
      type = "video";
      break;
    default: 
      // Other what values pass null to getBiddingAdapter; a null adapter ends the message without
      // a load.
      type = null;
    }
    AdAdapter biddingAdapter = this.manager.getBiddingAdapter(type);
    if (biddingAdapter == null) {
      return;
    }
    biddingAdapter.loadAd();
  }
}
