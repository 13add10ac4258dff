package com.rennolin.games.nads;

import android.widget.NumberPicker;

/**
 * Same as the other picker listener: value changes are ignored.
 */
class AdManager$31
  implements NumberPicker.OnValueChangeListener
{
  final AdManager manager;
  
  AdManager$31(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {}
}
