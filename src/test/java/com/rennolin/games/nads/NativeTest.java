/*
 * Checks the two ways a native ad is placed. At a rectangle in the activity, it is added to
 * android.R.id.content with bottom-left gravity and wraps an AdMob UnifiedNativeAdView. Given a
 * caller's container, it moves out of content into that container. After hideNative, the container
 * holds only the game view. Showing again puts the ad back at index 0, in front of the game view.
 */
package com.rennolin.games.nads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rennolin.games.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {

    @Test
    public void atRectInContainerHiddenShownAgain() {
        TestHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NGAdsAgent.onCreate(activity, null);
        TestHost.idle();
        AdManager manager = AdManager.getInstance();
        ViewGroup content = activity.findViewById(android.R.id.content);

        manager.showNative(activity, 10, 20, 320, 250, "home");
        TestHost.idle();
        ViewGroup atRect = (ViewGroup) content.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) atRect.getLayoutParams()).gravity);
        assertTrue(atRect.getChildAt(0) instanceof UnifiedNativeAdView);

        FrameLayout container = new FrameLayout(activity);
        View game = new View(activity);
        container.addView(game);
        manager.showNative(container, 0, "home");
        TestHost.idle();
        // The activity content is now empty, so the native was moved rather than added a second
        // time.
        assertEquals(0, content.getChildCount());
        assertTrue(((ViewGroup) container.getChildAt(0)).getChildAt(0) instanceof UnifiedNativeAdView);

        manager.hideNative();
        TestHost.idle();
        // Hiding removes the ad's wrapper from the container and leaves the game view in place.
        assertEquals(1, container.getChildCount());
        manager.showNative(container, 0, "home");
        TestHost.idle();
        assertEquals(2, container.getChildCount());
        assertSame(game, container.getChildAt(1));
    }
}
