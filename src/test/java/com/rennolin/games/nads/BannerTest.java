/*
 * Exercises the banner through AdManager. One test checks that the banner is added at the bottom
 * of the activity content. While visible, it is swapped for a new Facebook view after a 61-second
 * wait; while hidden, it is kept; on hide, it is detached. The other test runs a banner list
 * holding only fineadboost. It checks that the banner keeps reporting shows after the house
 * campaigns are cleared and then restored. Both tests drive scheduled work with TestHost.idle and
 * the Robolectric main looper clock.
 */
package com.rennolin.games.nads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.TestHost;
import com.rennolin.games.adboost.SelfAgent;
import com.rennolin.games.adboost.model.Campaign;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.listener.AdListener;
import com.rennolin.games.nads.view.AdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerAtBottomRefreshedThenHidden() {
        TestHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NGAdsAgent.onCreate(activity, null);
        TestHost.idle();
        AdManager.getInstance().showBanner();
        TestHost.idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is taken as the last child of android.R.id.content, so it must be
        // the view showBanner added most recently.
        AdView adView = (AdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
        View first = adView.getChildAt(0);
        assertTrue(first instanceof com.facebook.ads.AdView);

        // Advancing the main looper 61 seconds passes at least one refresh, so index 0 must now
        // hold a different Facebook view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(adView.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertNotSame(first, adView.getChildAt(0));
        View second = adView.getChildAt(0);
        adView.setVisibility(View.GONE); // hidden: no refresh
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertSame(second, adView.getChildAt(0));
        adView.setVisibility(View.VISIBLE);

        AdManager.getInstance().hideBanner();
        TestHost.idle();
        // hideBanner removes the container from its parent rather than only hiding it.
        assertNull(adView.getParent());
    }

    @Test
    public void houseBannerWithNoAdLeftKeepsRefreshing() throws Exception {
        TestHost.start();
        // Copies the cached app config and replaces its banner list with one fineadboost entry. It
        // writes the config back before SelfAgent is initialized and the agent starts.
        JSONObject cfg = new JSONObject(AppStart.cache.getString("last_app_cfg"));
        cfg.getJSONObject("cfg").getJSONObject("ads").put("banner",
                new JSONArray().put(new JSONObject().put("name", "fineadboost").put("id", "fineadboost")));
        AppStart.cache.putString("last_app_cfg", cfg.toString());
        SelfAgent.initData(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener count shows; ads of other types add
        // zero.
        final int[] shows = {0};
        NGAdsAgent.onCreate(activity, new AdListener() {
            @Override
            public void onAdShow(AdBase ad) {
                shows[0] += "banner".equals(ad.type) ? 1 : 0;
            }
        });
        TestHost.idle();
        AdManager.getInstance().showBanner();
        TestHost.idle();
        assertEquals(1, shows[0]);

        // the next house banner is loaded, then the house ads are gone at the refresh
        AppStart.cache.putString("last_app_cfg", "{}");
        Campaign.initFromJson();
        // The empty config stays in place across the 61-second refresh. Restoring it and reloading
        // Campaign then gives the banner 11 more seconds to load and show again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppStart.cache.putString("last_app_cfg", cfg.toString());
        Campaign.initFromJson();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // A second show proves the refresh that found no house ad did not stop the banner cycle.
        assertEquals(2, shows[0]);
        AdManager.getInstance().hideBanner();
    }
}
