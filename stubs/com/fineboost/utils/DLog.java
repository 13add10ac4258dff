// Stand-in for the maker's core library (outside code): logging through android.util.Log.
package com.fineboost.utils;

import android.util.Log;

public class DLog {
    private static final String TAG = "DLog";
    public static boolean debug = true;

    public static boolean isDebug() {
        return debug;
    }

    /** One message, or tag, type, page and message parts; null parts are left out. */
    public static void d(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(sb.length() > 0 ? " " : "").append(part);
            }
        }
        Log.d(TAG, sb.toString());
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
