// Stand-in for the InMobi SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
