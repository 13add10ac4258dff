/*
 * Holds the reminder config parsed by loadPush and posts its items one per showPush call, cycling
 * by an index kept in the app cache. hasPush and due allow a post only when pushEnable is set, the
 * item list is non-empty and the interval in hours has passed since the time stored under a key.
 * showPush stamps that time after posting. notify is shared with OptionPush, which passes its own
 * id.
 */
package com.rennolin.games.adboost.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.SelfConstant;
import com.rennolin.games.adboost.utils.EventUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game's own reminders, the config's "push" section: {"interval": hours between pushes,
 * "mutex": no option push after a push, "items": [{"title", "text"}]}, shown in turn.
 */
public class Push {
    private static final Push instance = new Push();
    boolean mutex;
    private long interval;
    private JSONArray items = new JSONArray();

    public static Push getInstance() {
        return instance;
    }

    public void loadPush(String json) {
        try {
            JSONObject push = new JSONObject(json);
            // The interval is in hours and defaults to 24; a parse failure below clears the items
            // but keeps the interval and mutex of the last good load.
            interval = push.optLong("interval", 24);
            mutex = push.optBoolean("mutex");
            items = push.optJSONArray("items") != null ? push.optJSONArray("items") : new JSONArray();
        } catch (Exception e) {
            items = new JSONArray();
            DLog.d("no push: " + json);
        }
    }

    public boolean hasPush() {
        return SelfConstant.pushEnable && items.length() > 0 && due(SelfConstant.APP_LAST_PUSH_TIME);
    }

    /** Whether the interval has passed since the time kept under the key. */
    boolean due(String key) {
        // Example: with an interval of 24, the gap must reach 24 × 3,600,000 = 86,400,000 ms.
        return System.currentTimeMillis() - AppStart.cache.getLong(key) >= interval * DateUtils.HOUR_IN_MILLIS;
    }

    public static void showPush(Context context) {
        int count = instance.items.length();
        if (!SelfConstant.pushEnable || count == 0) {
            return;
        }
        // The modulo copes with a list that shrank between configs: with 3 items and a stored 4,
        // index 1 is shown and 2 is stored, so the stored value never exceeds the count.
        int index = AppStart.cache.getInt(SelfConstant.APP_LAST_PUSH_INDEX) % count;
        JSONObject item = instance.items.optJSONObject(index);
        notify(context, 1, item.optString("title"), item.optString("text"));
        AppStart.cache.putInt(SelfConstant.APP_LAST_PUSH_INDEX, index + 1);
        AppStart.cache.putLong(SelfConstant.APP_LAST_PUSH_TIME, System.currentTimeMillis());
    }

    /** Posts a notification that opens the game, marked as coming from a push. */
    static void notify(Context context, int id, String title, String text) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            DLog.d("push: no launch activity");
            return;
        }
        intent.putExtra("push_intent_click", true);
        intent.putExtra("push_time", System.currentTimeMillis());
        // The id is also the request code, so a repeat post with the same id reuses its
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes extras such as push_time.
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a notification needs a channel; creating it again with the same
            // values changes nothing.
            manager.createNotificationChannel(new NotificationChannel("adboost", "adboost",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "adboost");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setContentText(text)
                .setContentIntent(pending).setAutoCancel(true);
        manager.notify(id, builder.build());
        EventUtils.eventPush(1);
    }
}
