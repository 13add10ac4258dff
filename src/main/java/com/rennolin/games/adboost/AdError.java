package com.rennolin.games.adboost;

/**
 * Why a self ad failed to load; toString() gives the message as getErrorMessage() does.
 */
public class AdError {
    /**
     * Two shared instances. equals is not overridden, so compare by reference.
     */
    public static final AdError NO_FILL = new AdError("no fill");
    public static final AdError NETWORK_ERROR = new AdError("network error");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
