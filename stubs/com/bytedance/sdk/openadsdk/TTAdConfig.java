// Stand-in for the Pangle (TouTiao) SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private TTAdConfig() {
    }

    public static class Builder {
        /**
         * The app id is dropped here.
         */
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
