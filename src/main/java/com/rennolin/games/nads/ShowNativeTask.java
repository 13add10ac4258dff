/*
 * Shows a native ad on the given activity at the given x, y, width and height for a page. It hands
 * all six values unchanged to NativeManager's showNative when run.
 */
package com.rennolin.games.nads;

import android.app.Activity;

import com.rennolin.games.nads.manager.NativeManager;

class ShowNativeTask
  implements Runnable
{
  final AdManager manager;
  final Activity activity;
  final int x;
  final int y;
  final int width;
  final int height;
  final String page;
  
  ShowNativeTask(AdManager manager, Activity activity, int x, int y, int width, int height, String page)
  {
    this.manager = manager;
    this.activity = activity;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.page = page;
  }
  
  @Override
  public void run()
  {
    NativeManager.getInstance().showNative(this.activity, this.x, this.y, this.width, this.height, this.page);
  }
}
