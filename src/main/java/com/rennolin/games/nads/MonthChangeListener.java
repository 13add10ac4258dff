/*
 * Receives month picker changes, but its onValueChange body is empty, so a picker move alone
 * changes nothing here.
 */
package com.rennolin.games.nads;

import android.widget.NumberPicker;

class MonthChangeListener
  implements NumberPicker.OnValueChangeListener
{
  final AdManager manager;
  
  MonthChangeListener(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {}
}
