/*
 * Clickable text span that opens its URL with an ACTION_VIEW intent started from the captured
 * activity.
 */
package com.rennolin.games.nads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PrivacyPolicySpan
  extends ClickableSpan
{
  final AdManager manager;
  final String url;
  final Activity activity;
  
  PrivacyPolicySpan(AdManager manager, String url, Activity activity)
  {
    this.manager = manager;
    this.url = url;
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(this.url));
    // If no app can handle the intent, startActivity throws ActivityNotFoundException, and nothing
    // here catches it.
    this.activity.startActivity(intent);
  }
  
  @Override
  public void updateDrawState(TextPaint paint)
  {
    // super is not called, so besides dropping the underline the span also leaves out the link
    // color.
    paint.setUnderlineText(false);
  }
}
