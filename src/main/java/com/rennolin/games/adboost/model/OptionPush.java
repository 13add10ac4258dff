/*
 * Posts a notification for the next "push" campaign and stamps its time, which hasOptPush compares
 * against the interval from Push's config; Push's mutex flag is read through hasMutex.
 */
package com.rennolin.games.adboost.model;

import android.content.Context;

import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.adboost.SelfConstant;

/**
 * Pushes a self-promoted app (campaigns of type "push"), at the push section's interval.
 */
public class OptionPush {
    private static final OptionPush instance = new OptionPush();

    public static OptionPush getInstance() {
        return instance;
    }

    public void show(Context context) {
        SelfAdData data = DataAdapter.getNextSelfAdData("push");
        if (!SelfConstant.pushEnable || data == null) {
            return;
        }
        data.res = data.icon;
        // Id 2 keeps this notification apart from Push's reminders, which use id 1.
        Push.notify(context, 2, data.title, data.sdesc);
        AppStart.cache.putLong(SelfConstant.APP_LAST_OPT_PUSH_TIME, System.currentTimeMillis());
    }

    public boolean hasMutex() {
        return Push.getInstance().mutex;
    }

    public boolean hasOptPush() {
        return SelfConstant.pushEnable && DataAdapter.hasAdDataByType("push")
                && Push.getInstance().due(SelfConstant.APP_LAST_OPT_PUSH_TIME);
    }
}
