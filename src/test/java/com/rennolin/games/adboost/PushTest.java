/*
 * Robolectric test of local notifications. SelfAgent.showPush posts the sample's option push under
 * id 2. After the stored refresh time is zeroed, PushAd.showPush posts only the push under id 1,
 * never both. That push's content intent carries the click flag and the push time, and showing it
 * updates the refresh time. Turning push off stores 2 under the enable key, and no notification
 * follows.
 */
package com.rennolin.games.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.adboost.model.Push;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static String title(Notification n) {
        return n.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void pushesOpenTheGameAndRefreshTheConfig() throws Exception {
        Application app = AdboostHost.start();
        ComponentName launcher = new ComponentName(app, Activity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launcher activity in the package manager, so the push's content intent has
        // the game to open.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);

        SelfAgent.showPush(app);
        assertEquals("Puzzle Land", title(notifications.getNotification(2)));

        manager.cancelAll();
        // Zeroing the refresh time lets the test see the push set it again.
        AppStart.cache.putLong("update_data_time", 0);
        PushAd.getInstance().showPush(app);
        assertEquals(1, notifications.size()); // mutex: no option push after the push
        Notification push = notifications.getNotification(1);
        assertEquals("Your puzzles miss you", title(push));
        // The intent behind the notification is read back to check the extras that mark a push
        // open.
        Intent open = shadowOf(push.contentIntent).getSavedIntent();
        assertTrue(open.getBooleanExtra("push_intent_click", false) && open.getLongExtra("push_time", 0) > 0);
        assertEquals(2, AdboostHost.logs("DataAgent", "adboost_push {action=1}")); // both pushes shown
        assertTrue(AppStart.cache.getLong("update_data_time") > 0);
        assertFalse(Push.getInstance().hasPush());

        SelfAgent.setPushEnable(false);
        // setPushEnable(false) stores 2 under the push-enable key, and the next showPush posts
        // nothing.
        assertEquals(2, AppStart.cache.getInt(SelfConstant.APP_PUSH_ENABLE));
        manager.cancelAll();
        SelfAgent.showPush(app);
        assertEquals(0, notifications.size());
    }
}
