/*
 * Shows a splash ad. It stores the page on the ad data, hides conflicting ads through mutexHide,
 * attaches the exit listener, then shows.
 */
package com.rennolin.games.nads;

import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.listener.ExitListener;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.SplashAdAdpter;

class ShowSplashTask
  implements Runnable
{
  final AdManager manager;
  final AdAdapter adapter;
  final String page;
  final ExitListener listener;
  
  ShowSplashTask(AdManager manager, AdAdapter adapter, String page, ExitListener listener)
  {
    this.manager = manager;
    this.adapter = adapter;
    this.page = page;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    try
    {
      this.adapter.getAdData().page = this.page;
      // setAdListener runs before show, so callbacks fired during show already reach the listener.
      this.manager.mutexHide(this.adapter.getAdData());
      ((SplashAdAdpter)this.adapter).setAdListener(this.listener);
      ((SplashAdAdpter)this.adapter).show(this.page);
    }
    catch (Exception e)
    {
      // Errors, including a failed cast to SplashAdAdpter, are logged and not rethrown.
      DLog.e(e);
    }
  }
}
