/*
 * Callbacks an adapter uses to report load, error, show, click and close; only errors and clicks
 * must be handled, and the others do nothing by default.
 */
package com.rennolin.games.adboost.adapter;

import android.view.View;

import com.rennolin.games.adboost.AdError;

public abstract class AdAdapterListener {

    public void onAdLoaded(AdAdapter adapter) {
    }

    public void onAdLoaded(AdAdapter adapter, View view) {
    }

    public abstract void onAdError(AdAdapter adapter, AdError error);

    public void onAdShow(AdAdapter adapter) {
    }

    public abstract void onAdClicked(AdAdapter adapter);

    public void onAdClose(AdAdapter adapter) {

    }
}
