// Stand-in for the Chartboost Helium SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.heliumsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** start always succeeds. */
public class HeliumSdk {
    /**
     * Ignored here, unlike the real SDK, which applies this flag.
     */
    public static void setSubjectToCoppa(boolean isSubject) {
    }

    public static void setSubjectToGDPR(boolean isSubject) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void start(Context context, String appId, String appSignature, final HeliumSdkListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.didInitialize(null);
                }
            }
        });
    }

    public interface HeliumSdkListener {
        void didInitialize(Error error);
    }
}
