/*
 * When run, calls showBanner on the BannerManager singleton, the same call ShowBannerTask and
 * ReshowBannerTask make.
 */
package com.rennolin.games.nads;

import com.rennolin.games.nads.manager.BannerManager;

class ResumeBannerTask
  implements Runnable
{
  final AdManager manager;
  
  ResumeBannerTask(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    BannerManager.getInstance().showBanner();
  }
}
