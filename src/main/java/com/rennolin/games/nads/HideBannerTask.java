/*
 * Removes the banner view first, then marks banner ads hidden through AdManager's static hideAd
 * helper.
 */
package com.rennolin.games.nads;

import com.rennolin.games.nads.manager.BannerManager;

class HideBannerTask
  implements Runnable
{
  final AdManager manager;
  
  HideBannerTask(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    BannerManager.getInstance().removeBanner();
    AdManager.hideAd(this.manager, "banner");
  }
}
