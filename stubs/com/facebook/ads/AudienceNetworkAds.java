// Stand-in for the Facebook Audience Network SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Initialization always succeeds. */
public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        // Only flips a flag here; the real SDK starts actual initialization.
        initialized = true;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener initListener;

        private InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            initListener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            final InitListener listener = initListener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInitialized(new InitResult());
                    }
                }
            });
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private InitResult() {
        }

        /**
         * Always true in this stub; the real SDK's InitResult reports whether initialization
         * actually succeeded.
         */
        public boolean isSuccess() {
            return true;
        }

        public String getMessage() {
            return "Initialized";
        }
    }
}
