// Stand-in for the maker's analytics service (its Adjust platform): logs the events it is given.
package com.fineboost.analytics.platform;

import android.util.Log;

public class AdjustPla {

    public static void trackEvent(String token) {
        Log.i("AdjustPla", "trackEvent " + token);
    }
}
