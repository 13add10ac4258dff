/*
 * Handles a click on the ad activity's close control by calling access$11000 on that activity,
 * then k.b(), and logs rather than rethrows any Exception from k.b().
 */
package com.inmobi.ads.rendering;

import android.view.View;

import com.inmobi.media.gr;

final class CloseButtonListener
        implements View.OnClickListener {
    /* The outer {@code InMobiAdActivity} instance. */
    final InMobiAdActivity activity;

    CloseButtonListener(InMobiAdActivity inMobiAdActivity) {
        this.activity = inMobiAdActivity;
    }

    @Override
    public final void onClick(View view) {
        // Runs outside the try block, so an exception thrown here is not caught or logged.
        InMobiAdActivity.access$11000(this.activity);
        try {
            this.activity.k.b();
        } catch (Exception e) {
            gr.a((byte) 2, "InMobi", "SDK encountered unexpected error in processing close request");
        }
    }
}
