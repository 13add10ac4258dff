/*
 * Shows a native ad inside the given container at the given position for a page, by calling
 * NativeManager's three-argument showNative when run.
 */
package com.rennolin.games.nads;

import android.view.ViewGroup;

import com.rennolin.games.nads.manager.NativeManager;

class ShowNativeInContainerTask
  implements Runnable
{
  final AdManager manager;
  final ViewGroup container;
  final int position;
  final String page;
  
  ShowNativeInContainerTask(AdManager manager, ViewGroup container, int position, String page)
  {
    this.manager = manager;
    this.container = container;
    this.position = position;
    this.page = page;
  }
  
  @Override
  public void run()
  {
    NativeManager.getInstance().showNative(this.container, this.position, this.page);
  }
}
