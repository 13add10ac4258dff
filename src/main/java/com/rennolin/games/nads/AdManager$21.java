package com.rennolin.games.nads;

import com.rennolin.games.nads.manager.BannerManager;

class AdManager$21
  implements Runnable
{
  final AdManager manager;
  
  AdManager$21(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    // Same plain showBanner call as the other banner-show runnables.
    BannerManager.getInstance().showBanner();
  }
}
