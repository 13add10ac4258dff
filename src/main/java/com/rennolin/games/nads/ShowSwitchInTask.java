/*
 * Shows a switch-in interstitial for a page, optionally hiding other ads first.
 */
package com.rennolin.games.nads;

import com.fineboost.utils.DLog;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;

class ShowSwitchInTask
  implements Runnable
{
  final AdManager manager;
  final AdAdapter adapter;
  final String page;
  final boolean hideOthers;
  final AdBase adBase;
  
  ShowSwitchInTask(AdManager manager, AdAdapter adapter, String page, boolean hideOthers, AdBase adBase)
  {
    this.manager = manager;
    this.adapter = adapter;
    this.page = page;
    this.hideOthers = hideOthers;
    this.adBase = adBase;
  }
  
  @Override
  public void run()
  {
    try
    {
      this.adapter.getAdData().page = this.page;
      // Runs only when hideOthers is set. mutexHide receives the separately passed adBase, not the
      // adapter's own ad data whose page was just set.
      if (this.hideOthers) {
        this.manager.mutexHide(this.adBase);
      }
      ((InterstitialAdAdapter)this.adapter).show(this.page);
    }
    catch (Exception e)
    {
      // Errors, including an adapter that is not an InterstitialAdAdapter, are logged and not
      // rethrown.
      DLog.e(e);
    }
  }
}
