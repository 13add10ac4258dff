/*
 * Hides the native ad.
 */
package com.rennolin.games.nads;

import com.fineboost.utils.DLog;
import com.rennolin.games.nads.manager.NativeManager;

class HideNativeTask
  implements Runnable
{
  final AdManager manager;
  
  HideNativeTask(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    try
    {
      // The flag is cleared before removal, so it reads false even if removeNative throws; that
      // error is logged and not rethrown.
      this.manager.nativeIsShow = false;
      NativeManager.getInstance().removeNative();
    }
    catch (Exception e)
    {
      DLog.e("AdsAgent hideNative error", e);
    }
  }
}
