/*
 * Shows a video ad for a page and tells the adapter whether this showing should grant a reward.
 */
package com.rennolin.games.nads;

import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.VideoAdAdapter;

class ShowVideoTask
  implements Runnable
{
  final AdManager manager;
  final AdAdapter adapter;
  final boolean needRewarded;
  final String page;
  
  ShowVideoTask(AdManager manager, AdAdapter adapter, boolean needRewarded, String page)
  {
    this.manager = manager;
    this.adapter = adapter;
    this.needRewarded = needRewarded;
    this.page = page;
  }
  
  @Override
  public void run()
  {
    try
    {
      VideoAdAdapter videoAdapter = (VideoAdAdapter)this.adapter;
      // needRewarded is set before show so the adapter has it while showing. The page is not
      // stored on the ad data, and mutexHide is not called.
      videoAdapter.needRewarded = this.needRewarded;
      videoAdapter.show(this.page);
    }
    catch (Exception e)
    {
      // A non-video adapter makes the cast throw; that and any show error are only logged.
      DLog.e(e);
    }
  }
}
