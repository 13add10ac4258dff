/*
 * Checks that showing an ad logs an event under the Adjust tag only when the ad is listed in the
 * cached ad_event_collect string. After the agent starts, a video and an interstitial are shown,
 * and exactly one event, with the first entry's id, must appear.
 */
package com.rennolin.games.nads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdEventTest {

    @Test
    public void showOfCollectedAdReachesAdjust() {
        TestHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NGAdsAgent.onCreate(activity, null);
        TestHost.idle();
        // a second entry for the same ad counts none of its ids
        AppStart.cache.putString("ad_event_collect", "facebook,interstitial,1,show:fbi01;facebook,interstitial,0,show:fbi02");
        AdManager.getInstance().showVideo("home", true); // not in ad_event_collect
        AdManager.getInstance().showInterstitial("home");
        TestHost.idle();
        // The single item proves that neither the video show nor the repeated Facebook
        // interstitial entry logged anything.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("AdjustPla");
        assertEquals(1, events.size());
        assertEquals("trackEvent fbi01", events.get(0).msg);
    }
}
