// Stand-in for the maker's analytics service: logs the events it is given.
package com.fineboost.analytics;

import android.util.Log;

import java.util.Map;

public class DataAgent {
    private static final String TAG = "DataAgent";

    public static void trackGoogleEvent(String source, String medium, String term, String content, String campaign) {
        Log.i(TAG, "google source=" + source + " medium=" + medium + " term=" + term + " content=" + content
                + " campaign=" + campaign);
    }

    public static void onEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }
}
