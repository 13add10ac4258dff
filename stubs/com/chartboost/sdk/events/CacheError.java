// Stand-in for the Chartboost SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.sdk.events;

public class CacheError {
    private final String message;

    public CacheError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
