/*
 * Shows the offer wall for a page by casting the adapter to OfferWallAdapter.
 */
package com.rennolin.games.nads;

import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.OfferWallAdapter;

class ShowOfferWallTask
  implements Runnable
{
  final AdManager manager;
  final AdAdapter adapter;
  final String page;
  
  ShowOfferWallTask(AdManager manager, AdAdapter adapter, String page)
  {
    this.manager = manager;
    this.adapter = adapter;
    this.page = page;
  }
  
  @Override
  public void run()
  {
    try
    {
      ((OfferWallAdapter)this.adapter).show(this.page);
    }
    catch (Exception e)
    {
      // A wrong adapter type or a show failure is only logged. Unlike the interstitial task, it
      // stores no page on the ad data and does not call mutexHide.
      DLog.e(e);
    }
  }
}
