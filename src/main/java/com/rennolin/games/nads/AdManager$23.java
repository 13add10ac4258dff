package com.rennolin.games.nads;

import com.rennolin.games.nads.ad.BiddingAdapter;
import com.rennolin.games.nads.model.BidResponseAdBean;

class AdManager$23
  implements Runnable
{
  final AdManager manager;
  final BiddingAdapter adapter;
  final BidResponseAdBean bidResponse;
  
  AdManager$23(AdManager manager, BiddingAdapter adapter, BidResponseAdBean bidResponse)
  {
    this.manager = manager;
    this.adapter = adapter;
    this.bidResponse = bidResponse;
  }
  
  @Override
  public void run()
  {
    // Wrapped in a Runnable so the lost-auction report to this adapter can be posted and run
    // later.
    this.adapter.loss(this.bidResponse);
  }
}
