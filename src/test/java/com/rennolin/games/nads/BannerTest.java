package com.rennolin.games.nads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rennolin.games.TestHost;
import com.rennolin.games.nads.view.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        AdView adView = (AdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
        View first = adView.getChildAt(0);
        assertTrue(first instanceof com.facebook.ads.AdView);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(adView.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertNotSame(first, adView.getChildAt(0));

        AdManager.getInstance().hideBanner();
        TestHost.idle();
        assertNull(adView.getParent());
    }
}
