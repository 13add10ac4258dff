package com.rennolin.games.adboost.receiver;

import android.content.Context;

import com.rennolin.games.adboost.adapter.AdAdapterListener;
import com.rennolin.games.adboost.adapter.MoreAdapter;

/**
 * Relays the events of the more page of AdActivity to MoreAdapter's listener.
 */
public class MoreAdReceiver extends AdReceiver {
    /**
     * Only show, click and close reach the listener; other events are dropped.
     */
    public MoreAdReceiver(Context context, String uniqueId, MoreAdapter adapter, AdAdapterListener listener) {
        super(context, uniqueId, adapter, listener);
    }
}
