// Stand-in for the Chartboost Helium SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.heliumsdk.ad;

public class HeliumAdError {
    private final String message;

    HeliumAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
