/*
 * When run, calls showBanner on the BannerManager singleton, the same body as ShowBannerTask and
 * ResumeBannerTask.
 */
package com.rennolin.games.nads;

import com.rennolin.games.nads.manager.BannerManager;

class ReshowBannerTask
  implements Runnable
{
  final AdManager manager;
  
  ReshowBannerTask(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    BannerManager.getInstance().showBanner();
  }
}
