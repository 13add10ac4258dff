// Stand-in for the Chartboost Helium SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.heliumsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** start fails when the app id or signature is empty, otherwise succeeds. */
public class HeliumSdk {
    public static String VERSION = "2.3.0";

    public static void setSubjectToCoppa(boolean isSubject) {
    }

    public static void setSubjectToGDPR(boolean isSubject) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void start(Context context, String appId, String appSignature, final HeliumSdkListener listener) {
        final boolean ok = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.didInitialize(ok ? null : new Error("Empty app id or app signature"));
                }
            }
        });
    }

    public interface HeliumSdkListener {
        void didInitialize(Error error);
    }
}
