/*
 * Shows an interstitial for a page. The page is written onto the ad data first, so mutexHide and
 * show both see it.
 */
package com.rennolin.games.nads;

import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;

class ShowInterstitialTask
  implements Runnable
{
  final AdManager manager;
  final AdAdapter adapter;
  final String page;
  
  ShowInterstitialTask(AdManager manager, AdAdapter adapter, String page)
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
      this.adapter.getAdData().page = this.page;
      this.manager.mutexHide(this.adapter.getAdData());
      ((InterstitialAdAdapter)this.adapter).show(this.page);
    }
    catch (Exception e)
    {
      // Any exception, including a failed cast when the adapter is not an InterstitialAdAdapter,
      // is logged and swallowed.
      DLog.e(e);
    }
  }
}
