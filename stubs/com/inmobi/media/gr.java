// Stand-in for the InMobi SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.inmobi.media;

import android.util.Log;

/** Logger. */
public final class gr {
    public static void a(byte level, String tag, String msg) {
        Log.d(tag, msg);
    }
}
