package com.rennolin.games.nads;

import android.widget.NumberPicker;

/**
 * Registered listener that ignores value changes, so a picker change triggers nothing here.
 */
class AdManager$30
  implements NumberPicker.OnValueChangeListener
{
  final AdManager manager;
  
  AdManager$30(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {}
}
