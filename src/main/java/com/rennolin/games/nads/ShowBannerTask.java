/*
 * Calls showBanner on the BannerManager singleton when run; no page or position is passed.
 */
package com.rennolin.games.nads;

import com.rennolin.games.nads.manager.BannerManager;

class ShowBannerTask
  implements Runnable
{
  final AdManager manager;
  
  ShowBannerTask(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    BannerManager.getInstance().showBanner();
  }
}
