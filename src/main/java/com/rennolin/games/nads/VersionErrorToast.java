/*
 * Shows a long toast saying the named ad library has a version error. The version text follows
 * "use!" with no space between them.
 */
package com.rennolin.games.nads;

import android.widget.Toast;

import com.fineboost.core.plugin.AppStart;

final class VersionErrorToast
  implements Runnable
{
  final String adName;
  final String version;
  
  VersionErrorToast(String adName, String version)
  {
    this.adName = adName;
    this.version = version;
  }
  
  @Override
  public void run()
  {
    // The toast uses the application context, not an activity.
    Toast.makeText(AppStart.mApp.getApplicationContext(), this.adName + " Ad SDK Version Error! You should use!" + this.version, Toast.LENGTH_LONG).show();
  }
}
