/*
 * Listens for AdActivity's broadcast action and forwards only the events carrying its own
 * unique_id to the listener given with the adapter, as onAdShow, onAdClicked or onAdClose. Events
 * it does not know go to onEvent, which subclasses override. The registered flag pairs register
 * with unregister, so repeat calls of either do nothing.
 */
package com.rennolin.games.adboost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.AdActivity;
import com.rennolin.games.adboost.adapter.AdAdapter;
import com.rennolin.games.adboost.adapter.AdAdapterListener;

/**
 * Relays what AdActivity reports for one unique_id ("show", "click", "close") to an adapter's
 * listener. register() may run again: it registers once.
 */
class AdReceiver extends BroadcastReceiver {
    private final Context context;
    private final String uniqueId;
    final AdAdapter adapter;
    private final AdAdapterListener listener;
    private boolean registered;

    AdReceiver(Context context, String uniqueId, AdAdapter adapter, AdAdapterListener listener) {
        // The application context keeps the registration independent of the activity that made the
        // receiver.
        this.context = context.getApplicationContext();
        this.uniqueId = uniqueId;
        this.adapter = adapter;
        this.listener = listener;
    }

    public void register() {
        if (!registered) {
            registered = true;
            register(context, this, new IntentFilter(AdActivity.ACTION));
        }
    }

    public void unregister() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }

    static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a runtime receiver must state whether it is exported; when not
            // exported, it takes broadcasts only from this app.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Several receivers share the action, so the id match keeps each one to its own ad; a
        // missing id never matches.
        if (listener == null || !uniqueId.equals(intent.getStringExtra("unique_id"))) {
            return;
        }
        String event = intent.getStringExtra("event");
        DLog.d("adboost receiver " + event);
        if ("show".equals(event)) {
            listener.onAdShow(adapter);
        } else if ("click".equals(event)) {
            listener.onAdClicked(adapter);
        } else if ("close".equals(event)) {
            listener.onAdClose(adapter);
        } else {
            onEvent(event);
        }
    }

    /** Other events, for subclasses. */
    void onEvent(String event) {
    }
}
