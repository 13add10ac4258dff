/*
 * Checks that InMobi's interstitial and video close through the close button of the
 * InMobiAdActivity they start. The config holds only InMobi ads, plus a native whose id cannot
 * load. close builds the activity from the next started Intent, clicks the first child of its root
 * view and idles. It must therefore follow a show that started that activity.
 */
package com.rennolin.games.nads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.rennolin.games.TestHost;
import com.rennolin.games.nads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class InMoBiAdInterstitialTest {

    /** Clicks the close button of the InMobiAdActivity that the shown ad started. */
    static InMobiAdActivity close(Application app) {
        // Each call takes the next recorded Intent, so close pairs with the most recent show.
        InMobiAdActivity activity = Robolectric.buildActivity(InMobiAdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        TestHost.idle();
        return activity;
    }

    @Test
    public void fullScreenAdsCloseThroughTheCloseButton() throws Exception {
        Application app = TestHost.start();
        // a placement id that is not a number: its load fails, the game hears it
        NetworkAdaptersTest.config(new String[][]{{"interstitial", "inmobi"}, {"video", "inmobi"}, {"native", "inmobi=12ab"}});
        // A TreeSet keeps the events sorted, so the string comparison below does not depend on
        // callback order.
        Set<String> events = new TreeSet<String>();
        NetworkAdaptersTest.startGame(app, events);
        TestHost.idle();

        AdManager.getInstance().showInterstitial("pass");
        TestHost.idle();
        // The video has only loaded at this point, and the native load with id 12ab reported an
        // error.
        assertEquals("[interstitial/inmobi:loaded, interstitial/inmobi:shown, native/inmobi:error, video/inmobi:loaded]",
                events.toString());
        // The click finishes the ad activity and reports the interstitial closed.
        assertTrue(close(app).isFinishing());
        assertTrue(events.contains("interstitial/inmobi:closed"));

        AdManager.getInstance().showVideo("pass", true);
        TestHost.idle();
        close(app);
        assertTrue(events.containsAll(Set.of("video/inmobi:shown", "video/inmobi:rewarded", "video/inmobi:closed")));
    }
}
