// Stand-in for the Play Install Referrer library (device service): a plain replacement that lets the project's code run; not the real library.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/** Always connects (response code 0) and reports the referrer the host set in {@link #referrer}. */
public class InstallReferrerClient {
    /** Set by the host; null means no referrer (reported as ""). */
    public static String referrer;

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always OK here, while the library reports an error code when the Play Store
                    // service is unavailable.
                    listener.onInstallReferrerSetupFinished(0);
                }
            }
        });
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        return new ReferrerDetails(referrer == null ? "" : referrer);
    }

    public void endConnection() {
    }

    public static class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
