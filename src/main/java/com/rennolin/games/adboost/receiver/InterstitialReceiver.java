package com.rennolin.games.adboost.receiver;

import android.content.Context;

import com.rennolin.games.adboost.adapter.AdAdapterListener;
import com.rennolin.games.adboost.adapter.InterstitialAdapter;

/**
 * Relays the events of the interstitial page of AdActivity to InterstitialAdapter's listener.
 */
public class InterstitialReceiver extends AdReceiver {
    /**
     * Only show, click and close reach the listener; other events are dropped.
     */
    public InterstitialReceiver(Context context, String uniqueId, InterstitialAdapter adapter, AdAdapterListener listener) {
        super(context, uniqueId, adapter, listener);
    }
}
