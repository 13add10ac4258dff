/*
 * Adds the exit prompt's choices to AdReceiver. "exit" and "no" reach it through onEvent after the
 * base class has handled show, click and close, and go to ExitAdapterListener; other events are
 * dropped.
 */
package com.rennolin.games.adboost.receiver;

import android.content.Context;

import com.rennolin.games.adboost.adapter.ExitAdapter;
import com.rennolin.games.adboost.adapter.ExitAdapterListener;

/**
 * Relays the exit prompt's events to ExitAdapter's listener, with the choices "exit" and "no".
 */
public class ExitReceiver extends AdReceiver {
    private final ExitAdapterListener listener;

    public ExitReceiver(Context context, String uniqueId, ExitAdapter adapter, ExitAdapterListener listener) {
        super(context, uniqueId, adapter, listener);
        this.listener = listener;
    }

    @Override
    void onEvent(String event) {
        if ("exit".equals(event)) {
            listener.onExitClicked(adapter);
        } else if ("no".equals(event)) {
            listener.onNoClicked(adapter);
        }
    }
}
