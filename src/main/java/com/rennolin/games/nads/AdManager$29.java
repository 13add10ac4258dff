package com.rennolin.games.nads;

import android.view.View;

class AdManager$29
  implements View.OnClickListener
{
  final AdManager manager;
  
  AdManager$29(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void onClick(View view)
  {
    // Resets to the exact placeholder, trailing space included, that the confirm button rejects.
    this.manager.ageText.setText("MM/YYYY ");
  }
}
