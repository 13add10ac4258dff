/*
 * Robolectric tests of SelfAgent's lifecycle calls and online settings. Calling onCreate twice
 * still does the setup once. The install referrer is reported once, the start time is stored, the
 * pushed interstitial is flagged, and one PackageReceiver is registered. onResume reports a push
 * open (action 2) once for each distinct push_time in the activity's intent. The second test reads
 * online params and check flags from the sample config, then checks that gotoAction opens a store
 * link.
 */
package com.rennolin.games.adboost;

import static com.rennolin.games.adboost.AdboostHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.installreferrer.api.InstallReferrerClient;
import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.TestHost;
import com.rennolin.games.adboost.receiver.PackageReceiver;
import com.rennolin.games.ads.AdBoostModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SelfAgentTest {

    @Test
    public void lifecycleSetsUpOnceAndReportsEachPushOpenOnce() throws Exception {
        Application app = AdboostHost.start();
        // A fixed referrer string, parsed into the "source=fb medium=cpc" log line below.
        InstallReferrerClient.referrer = "utm_source=fb&utm_medium=cpc";
        // A stored "task_done" entry marks fans_follow as paid, so onCreate reads it back and the
        // follow task no longer shows.
        AppStart.cache.putString("task_done", "fans_follow");
        Intent intent = new Intent().putExtra("push_intent_click", true).putExtra("push_time", 5L);
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();

        SelfAgent.onCreate(activity);
        SelfAgent.onCreate(activity);
        // The referrer is fetched away from the main thread, so the test waits until its flag is
        // stored.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppStart.cache.getBoolean("install_referrer");
            }
        });
        assertEquals(1, logs("DataAgent", "google source=fb medium=cpc"));
        assertTrue(AppStart.cache.getLong("last_app_start_time") > 0);
        assertTrue(SelfConstant.hasPushInterstitial);
        assertFalse(SelfAgent.hasFollowTask()); // the paid task was read back
        int receivers = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            receivers += w.broadcastReceiver instanceof PackageReceiver ? 1 : 0;
        }
        assertEquals(1, receivers);

        // A second resume with the same push_time reports nothing new; changing push_time to 6
        // reports a second open.
        SelfAgent.onResume(activity);
        SelfAgent.onResume(activity);
        assertEquals(1, logs("DataAgent", "adboost_push {action=2}"));
        activity.setIntent(new Intent(intent).putExtra("push_time", 6L));
        SelfAgent.onResume(activity);
        assertEquals(2, logs("DataAgent", "adboost_push {action=2}"));
        SelfAgent.onDestroy(activity);
    }

    @Test
    public void onlineParamsChecksAndStorePage() throws Exception {
        AdboostHost.start();
        // Values from the sample server's config; an unknown param gives null.
        assertEquals("100", SelfAgent.getOnlineParam("daily_bonus"));
        assertEquals(null, SelfAgent.getOnlineParam("missing"));
        assertTrue(SelfAgent.getCheckCtrl());
        assertFalse(SelfAgent.getCheckCtrl("other"));
        assertTrue(SelfAgent.getCheckResult());

        AdBoostModule.getInstance().gotoAction("com.rennolin.racer");
        // gotoAction with a package name opens its store page with no referrer added.
        assertEquals("market://details?id=com.rennolin.racer", AdboostHost.started());
    }
}
