package com.rennolin.games.nads;

import com.rennolin.games.nads.manager.NativeManager;

class AdManager$19
  implements Runnable
{
  final AdManager manager;
  
  AdManager$19(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    // Shows the native ad again without passing a position or container.
    NativeManager.getInstance().showNative();
  }
}
