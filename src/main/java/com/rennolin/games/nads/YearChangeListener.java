/*
 * Receives year picker changes, but its onValueChange body is empty, so a picker move alone
 * changes nothing here.
 */
package com.rennolin.games.nads;

import android.widget.NumberPicker;

class YearChangeListener
  implements NumberPicker.OnValueChangeListener
{
  final AdManager manager;
  
  YearChangeListener(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {}
}
