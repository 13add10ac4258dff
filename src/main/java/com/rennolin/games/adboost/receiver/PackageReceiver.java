package com.rennolin.games.adboost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.rennolin.games.adboost.utils.TaskUtils;

/**
 * Hears package installs, so that a clicked install task pays as soon as its app is there.
 */
public class PackageReceiver extends BroadcastReceiver {
    private final Context context;

    public PackageReceiver(Context context) {
        this.context = context;
    }

    public void register() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI, so without the scheme the filter matches none.
        filter.addDataScheme("package");
        AdReceiver.register(context, this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checks every clicked task, not just the package that was added.
        TaskUtils.checkTask(null);
    }
}
