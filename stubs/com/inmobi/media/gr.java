// Stand-in for the InMobi SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.inmobi.media;

import android.util.Log;

/** Logger. Level 1 is an error, level 2 debug, any other level verbose. */
public final class gr {
    public static void a(byte level, String tag, String msg) {
        if (level == 1) {
            Log.e(tag, msg);
        } else if (level == 2) {
            Log.d(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }
}
