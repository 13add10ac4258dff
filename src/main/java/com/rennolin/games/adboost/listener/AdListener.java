package com.rennolin.games.adboost.listener;

/**
 * Callbacks of a self ad; show and close are optional.
 */
public abstract class AdListener {
    /**
     * error is the message text from AdError.getErrorMessage.
     */
    public abstract void onAdError(String error);

    public abstract void onAdLoaded();

    public abstract void onAdClicked();

    public void onAdShow() {
    }

    public void onAdClosed() {
    }
}
