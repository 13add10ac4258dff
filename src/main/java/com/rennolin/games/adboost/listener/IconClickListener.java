package com.rennolin.games.adboost.listener;

/**
 * Told when the shown icon is clicked.
 */
public interface IconClickListener {
    /**
     * Forwarded by IconAdView from the icon adapter's click.
     */
    void onClick();
}
