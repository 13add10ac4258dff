/*
 * Robolectric tests of the offer wall, task and more-games web pages. Each page is an AdActivity
 * whose web view exposes an "adboost" JavaScript bridge. The bridge's getData gives the page its
 * JSON, and click and close act on it. Installing the advertised package, announced by a
 * package-added broadcast, pays its install task through the TaskActiveListener. A follow task is
 * paid when exeActiveTaskReward runs after the task is clicked.
 */
package com.rennolin.games.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fineboost.core.plugin.TaskActiveListener;
import com.rennolin.games.TestHost;
import com.rennolin.games.adboost.listener.AdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    /** Opens the page the intent names; returns its web view's shadow. */
    private static ShadowWebView page(Intent intent) {
        // The web view is taken as the first child of the activity's content view.
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        return shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Records each payment as "taskId:coins", so whole payment lists can be compared as strings.
     */
    private static TaskActiveListener payTo(final List<String> paid) {
        return new TaskActiveListener() {
            @Override
            public void onActive(String taskId, int coins) {
                paid.add(taskId + ":" + coins);
            }
        };
    }

    @Test
    public void offerWallTasksAndPayments() throws Exception {
        Application app = AdboostHost.start();
        SelfAgent.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> paid = new ArrayList<>();
        SelfAgent.setTaskActivedListener(payTo(paid));
        SelfAgent.setCoinCurrency(2f);
        SelfAgent.setCoinUnit("gems");
        // The coin settings reach the page's data: the unit reads "gems" and showCoins is false.
        SelfAgent.setOfferNotShowCoins();
        final List<String> events = new ArrayList<>();
        OfferAd.getInstance().setAdListener(new AdListener() {
            public void onAdError(String error) { }
            public void onAdLoaded() { }
            public void onAdClicked() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
        });
        // The sample server has offers of type 1 but none of type 3.
        assertTrue(SelfAgent.hasOffer() && SelfAgent.hasOffer(1));
        assertFalse(SelfAgent.hasOffer(3));
        assertTrue(SelfAgent.hasFollowTask() && SelfAgent.hasTask("racer_install"));

        SelfAgent.showOffer(1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The offer wall opens with view type 2; the task page below uses 3.
        assertEquals(2, intent.getIntExtra("view_type", 0));
        ShadowWebView web = page(intent);
        assertTrue(web.getLastLoadedUrl().endsWith("/offer.html"));
        AdActivity.Bridge bridge = (AdActivity.Bridge) web.getJavascriptInterface("adboost");
        JSONObject data = new JSONObject(bridge.getData());
        assertEquals("gems", data.getString("unit"));
        assertFalse(data.getBoolean("showCoins"));
        assertEquals(1, data.getJSONArray("ads").length());
        assertEquals(100, data.getJSONArray("ads").getJSONObject(0).getInt("coins"));
        bridge.click(0);
        assertTrue(AdboostHost.started().startsWith("market://details?id=com.rennolin.racer"));
        // Resuming after the click pays nothing, because the advertised package is not installed
        // yet.
        SelfAgent.onResume(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(0, paid.size()); // not installed yet

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.rennolin.racer";
        // The package is installed in the package manager, then announced by broadcast; idle
        // delivers it. The install task is paid once and then no longer listed.
        shadowOf(app.getPackageManager()).installPackage(installed);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.rennolin.racer")));
        TestHost.idle();
        assertEquals("[racer_install:100]", paid.toString());
        assertFalse(SelfAgent.hasTask("racer_install"));

        // Clicking the follow task and then calling exeActiveTaskReward with its own listener pays
        // 40 to that listener. The registered listener stays at one payment.
        SelfAgent.clickTask("fans_follow", 0);
        List<String> paidHere = new ArrayList<>();
        SelfAgent.exeActiveTaskReward(payTo(paidHere));
        assertEquals("[fans_follow:40]", paidHere.toString());
        assertFalse(SelfAgent.hasFollowTask());
        // A second reward run pays nothing, since the follow task was already paid.
        SelfAgent.exeActiveTaskReward();
        assertEquals(1, paid.size());

        // Closing through the bridge reports closed after the earlier bridge click.
        bridge.close();
        TestHost.idle();
        assertEquals("[click, closed]", events.toString());
        OfferAd.getInstance().showTask(2);
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("view_type", 0));
        assertTrue(page(intent).getLastLoadedUrl().endsWith("/task.html"));

        // Without a network, no offer is reported as available.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(SelfAgent.hasOffer());
    }

    @Test
    public void moreGamesPage() throws Exception {
        Application app = AdboostHost.start();
        assertTrue(SelfAgent.hasMore());
        SelfAgent.showMore();
        ShadowWebView web = page(shadowOf(app).getNextStartedActivity());
        assertTrue(web.getLastLoadedUrl().endsWith("/more.html"));
        AdActivity.Bridge bridge = (AdActivity.Bridge) web.getJavascriptInterface("adboost");
        // Index 1 of the more-games data is the second sample game, and clicking it opens that
        // game's store page with a referrer.
        assertEquals("Turbo Racer", new JSONObject(bridge.getData()).getJSONArray("ads").getJSONObject(1).getString("title"));
        bridge.click(1);
        assertTrue(AdboostHost.started().startsWith("market://details?id=com.rennolin.racer&referrer="));
    }
}
