/*
 * Shows the Facebook video twice on the pass page, first with the reward flag false and then true,
 * and checks the listener calls. The first show only closes; the second rewards the game and then
 * closes.
 */
package com.rennolin.games.nads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.rennolin.games.TestHost;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.listener.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    final List<String> events = new ArrayList<String>();

    @Test
    public void rewardReachesGameOnlyWhenNeeded() {
        TestHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NGAdsAgent.onCreate(activity, new AdListener() {
            @Override
            public void onAdClosed(AdBase ad) {
                events.add("closed " + ad.name);
            }

            @Override
            public void onRewarded(AdBase ad) {
                events.add("rewarded " + ad.name);
            }
        });
        TestHost.idle();
        AdManager.getInstance().showVideo("pass", false);
        TestHost.idle();
        AdManager.getInstance().showVideo("pass", true);
        TestHost.idle();
        // onRewarded must come before onAdClosed, and the show that passed false must produce no
        // rewarded event.
        assertEquals(Arrays.asList("closed facebook", "rewarded facebook", "closed facebook"), events);
    }
}
