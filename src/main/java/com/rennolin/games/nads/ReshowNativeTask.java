/*
 * When run, calls the no-argument showNative on the NativeManager singleton, passing no container,
 * position or page.
 */
package com.rennolin.games.nads;

import com.rennolin.games.nads.manager.NativeManager;

class ReshowNativeTask
  implements Runnable
{
  final AdManager manager;
  
  ReshowNativeTask(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    NativeManager.getInstance().showNative();
  }
}
