/*
 * Turns messages on the given looper into bidding price checks on the manager. A what of 1 selects
 * interstitial and 2 selects video.
 */
package com.rennolin.games.nads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fineboost.utils.DLog;

class BiddingCheckHandler
  extends Handler
{
  final AdManager manager;
  
  BiddingCheckHandler(AdManager manager, Looper looper)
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
      DLog.d("AdManager", "intersitial", null, "检测比价...fbiddingInterstitial");
      type = "interstitial";
      break;
    case 2: 
      DLog.d("AdManager", "video", null, "检测比价...fbiddingVideo");
      type = "video";
      break;
    // Any other what value still calls checkFBidding, with an empty type string, rather than
    // skipping the check.
    default: 
      type = "";
    }
    this.manager.checkFBidding(type);
  }
}
