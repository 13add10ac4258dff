/*
 * Drives the bidding flow. After the agent starts, the test waits for DLog messages showing that
 * the video bid lost and the interstitial bid won. It then checks that the winning interstitial is
 * ready and the video adapter is not loading. Showing the interstitial must report it. At close,
 * the canbid flag and randomHandler's message 1 are still off, yet both are back after idling.
 * Finally, Constant.currentDomain is pointed at a path with no server, and a failed bid request
 * must still leave message 1 queued.
 */
package com.rennolin.games.nads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fineboost.core.plugin.Constant;
import com.rennolin.games.TestHost;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.listener.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BiddingTest {
    final List<String> events = new ArrayList<String>();

    @Test
    public void bidAgainstLoadedScores() throws Exception {
        TestHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AdManager manager = AdManager.getInstance();
        NGAdsAgent.onCreate(activity, new AdListener() {
            @Override
            public void onAdShow(AdBase ad) {
                events.add("show " + ad.name);
            }

            @Override
            public void onAdClosed(AdBase ad) {
                // Sampled inside onAdClosed, which runs before the manager restores the flag and
                // queues message 1. That is why the expected values here are false while the later
                // asserts see true.
                events.add("closed, can bid " + AdManager.canbidValueMap.get(ad.type) + " " + manager.randomHandler.hasMessages(1));
            }
        });
        // interstitial bid 5 > facebook's score 2: wins and loads; video bid 1 < facebook's 3: loses
        advanceUntil("fbidding loss notice bid/loss.json");
        advanceUntil("fbidding win notice bid/win.json");
        TestHost.idle();
        assertTrue(manager.getBiddingAdapter("interstitial").isReady());
        assertFalse(manager.getBiddingAdapter("video").loading);

        manager.showInterstitial("pass");
        TestHost.idle();
        assertEquals("show fbidding", events.get(0));
        assertEquals("closed, can bid false false", events.get(1));
        assertTrue(AdManager.canbidValueMap.get("interstitial"));
        assertTrue(manager.randomHandler.hasMessages(1));

        // A file path as the domain makes the next bid request fail, marked by the DLog line
        // awaited below.
        Constant.currentDomain = "file:/no/server/";
        advanceUntil("fbidding bid request error");
        TestHost.idle();
        assertTrue(manager.randomHandler.hasMessages(1));
    }

    /**
     * Polls the DLog tag up to 60 times. Each round advances the main looper 500 ms and sleeps 20
     * ms of real time so work on other threads can post back. The test fails if the message has
     * not appeared after about 30 simulated seconds.
     */
    private void advanceUntil(String log) throws Exception {
        for (int i = 0; i < 60; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DLog")) {
                if (item.msg.equals(log)) {
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        throw new AssertionError("no " + log);
    }
}
