/*
 * Opens the manager's date dialog on click, using the activity captured at construction rather
 * than the clicked view's context.
 */
package com.rennolin.games.nads;

import android.app.Activity;
import android.view.View;

class AgeTextClickListener
  implements View.OnClickListener
{
  final AdManager manager;
  final Activity activity;
  
  AgeTextClickListener(AdManager manager, Activity activity)
  {
    this.manager = manager;
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.manager.showDateDialog(this.activity);
  }
}
