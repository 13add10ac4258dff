/*
 * Defers a bid-loss report. When run, it hands the stored bid response to the adapter's loss
 * method, on whichever thread executes the task.
 */
package com.rennolin.games.nads;

import com.rennolin.games.nads.ad.BiddingAdapter;
import com.rennolin.games.nads.model.BidResponseAdBean;

class BidLossTask
  implements Runnable
{
  final AdManager manager;
  final BiddingAdapter adapter;
  final BidResponseAdBean bidResponse;
  
  BidLossTask(AdManager manager, BiddingAdapter adapter, BidResponseAdBean bidResponse)
  {
    this.manager = manager;
    this.adapter = adapter;
    this.bidResponse = bidResponse;
  }
  
  @Override
  public void run()
  {
    this.adapter.loss(this.bidResponse);
  }
}
