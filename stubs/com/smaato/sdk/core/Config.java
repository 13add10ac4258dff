// Stand-in for the Smaato SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.smaato.sdk.core;

public class Config {
    private Config() {
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static class ConfigBuilder {
        private ConfigBuilder() {
        }

        /**
         * The flag is ignored here, unlike Smaato.
         */
        public ConfigBuilder setHttpsOnly(boolean httpsOnly) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
