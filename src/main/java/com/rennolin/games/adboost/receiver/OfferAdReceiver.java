package com.rennolin.games.adboost.receiver;

import android.content.Context;

import com.rennolin.games.adboost.adapter.AdAdapterListener;
import com.rennolin.games.adboost.adapter.OfferAdapter;

/**
 * Relays the events of the offer page of AdActivity to OfferAdapter's listener.
 */
public class OfferAdReceiver extends AdReceiver {
    /**
     * Only show, click and close reach the listener; other events are dropped.
     */
    public OfferAdReceiver(Context context, String uniqueId, OfferAdapter adapter, AdAdapterListener listener) {
        super(context, uniqueId, adapter, listener);
    }
}
