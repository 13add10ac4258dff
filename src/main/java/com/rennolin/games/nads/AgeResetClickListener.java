/*
 * Puts the age text back to the exact "MM/YYYY " placeholder, so AgeConfirmClickListener ignores
 * confirms until a new date is picked.
 */
package com.rennolin.games.nads;

import android.view.View;

class AgeResetClickListener
  implements View.OnClickListener
{
  final AdManager manager;
  
  AgeResetClickListener(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void onClick(View view)
  {
    this.manager.ageText.setText("MM/YYYY ");
  }
}
