/*
 * Sets up an exit prompt. Loading registers an ExitReceiver tied to this adapter's random id and
 * reports success at once, and show opens AdActivity on the exit page with the same id.
 */
package com.rennolin.games.adboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rennolin.games.adboost.AdActivity;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.adboost.receiver.ExitReceiver;

import java.util.UUID;

public class ExitAdapter implements AdAdapter {
    private ExitAdapterListener listener;
    private ExitReceiver receiver;
    private Context context;
    private final String uniqueId = UUID.randomUUID().toString();

    public void setExitAdapterListener(ExitAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The receiver is created once, with the listener present at the first load, so set the
     * listener before then; later loads register the same receiver again.
     */
    public void loadExitAd(Context context) {
        this.context = context;
        if (receiver == null) {
            receiver = new ExitReceiver(context, uniqueId, this, listener);
        }
        receiver.register();
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void show() {
        // show_ad tells the page whether an exit interstitial ad exists; the page is opened either
        // way.
        boolean hasSelfAd = DataAdapter.hasSelfAd("interstitial", "exit");
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("view_type", 1);
        intent.putExtra("page", "exit");
        intent.putExtra("show_ad", hasSelfAd);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Nulling the receiver makes a later load create and register a fresh one.
        if (receiver != null) {
            receiver.unregister();
            receiver = null;
        }
    }
}
