/*
 * Robolectric tests of the self-ad interstitial and the exit prompt, run against the sample server
 * that AdboostHost sets up. The first test takes a loaded interstitial through its AdActivity page
 * and checks the listener's show, click and close events. It then checks a failed reload once the
 * network is gone. The second test checks that showExit on a finishing activity tells the listener
 * at once without opening a page. On a live activity, showExit opens the prompt once, and the
 * prompt's exit button reports the exit.
 */
package com.rennolin.games.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.rennolin.games.R;
import com.rennolin.games.TestHost;
import com.rennolin.games.adboost.listener.ExitListener;
import com.rennolin.games.ads.AdBoostModule;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.ad.self.SelfInterstitial;
import com.rennolin.games.nads.listener.AdsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialExitTest {

    @Test
    public void interstitialPageReportsShowClickAndClose() throws Exception {
        Application app = AdboostHost.start();
        final List<String> events = new ArrayList<>();
        SelfInterstitial ad = SelfInterstitial.getInstance();
        ad.setAdsListener(new AdsListener() {
            public void onAdLoadSucceeded(AdBase a) { events.add("loaded"); }
            public void onAdError(AdBase a, String msg, Exception e) { events.add(msg); }
            public void onAdShow(AdBase a) { events.add("show"); }
            public void onAdClicked(AdBase a) { events.add("click"); }
            public void onAdClosed(AdBase a) { events.add("closed"); }
        });
        ad.loadAd();
        assertTrue(ad.isReady());
        ad.show("pause");
        // show() starts AdActivity with the page name as an extra, and the test builds that
        // activity from the captured intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("pause", intent.getStringExtra("page"));
        AdActivity page = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        assertEquals("Puzzle Land", ((TextView) page.findViewById(R.id.onehit_adTitle)).getText().toString());
        // An ordinary interstitial page hides the exit bar; the exit prompt below shows it.
        assertEquals(View.GONE, page.findViewById(R.id.onehit_exitBar).getVisibility());
        page.findViewById(R.id.onehit_adContent).performClick();
        assertTrue(AdboostHost.started().startsWith("market://details?id=com.rennolin.puzzle&referrer="));
        page.findViewById(R.id.onehit_adClose).performClick();
        assertTrue(page.isFinishing());
        TestHost.idle();
        // The listener is expected to get two load reports before the show, then the click and the
        // close after the looper runs.
        assertEquals("[loaded, loaded, show, click, closed]", events.toString());

        // With no active network, the next load fails; its message is the sixth event, after the
        // five above.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ad.loadAd();
        assertEquals("network error", events.get(5));
        assertFalse(ad.isReady());
    }

    @Test
    public void exitPromptShowsOnceAndExitTellsTheGame() throws Exception {
        Application app = AdboostHost.start();
        final int[] exits = {0};
        ExitListener listener = new ExitListener() {
            @Override
            public void onExit() {
                exits[0]++;
            }
        };
        // An activity that is already finishing gets no prompt: the exit listener fires straight
        // away and nothing is recorded as shown.
        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        finishing.finish();
        SelfAgent.showExit(finishing, listener);
        assertEquals(1, exits[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AdBoostModule.getInstance().hasShowExit());

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SelfAgent.showExit(game, listener);
        // A live activity gets the prompt, and the module records that the exit prompt has been
        // shown.
        assertTrue(AdBoostModule.getInstance().hasShowExit());
        AdActivity prompt = Robolectric.buildActivity(AdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.onehit_exitBar).getVisibility());
        prompt.findViewById(R.id.onehit_exitBtn).performClick();
        TestHost.idle();
        assertEquals(2, exits[0]);

        // After one prompt, further calls open nothing.
        SelfAgent.showExit(game, listener);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
