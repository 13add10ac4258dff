/*
 * Confirms the age dialog. If the age text is not the exact "MM/YYYY " placeholder, it closes the
 * dialog, stores the cleared age-policy flag, passes the manager's age on and starts ad data
 * initialization.
 */
package com.rennolin.games.nads;

import android.app.Dialog;
import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;

class AgeConfirmClickListener
  implements View.OnClickListener
{
  final AdManager manager;
  final Dialog dialog;
  
  AgeConfirmClickListener(AdManager manager, Dialog dialog)
  {
    this.manager = manager;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    // only accept once a date has been picked instead of the placeholder
    if (!"MM/YYYY ".equals(this.manager.ageText.getText()))
    {
      this.dialog.dismiss();
      Constant.isShowAgePolicy = false;
      AppStart.cache.putBoolean("age_policy", Constant.isShowAgePolicy);
      // setAge runs before initData, so the age is already set when initialization starts.
      BaseAgent.setAge(this.manager.age);
      NGAdsAgent.initData(AppStart.mApp);
    }
  }
}
