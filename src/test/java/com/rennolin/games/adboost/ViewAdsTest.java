/*
 * Robolectric tests of the self ads drawn as views: banner, medium rectangle, native and icon, all
 * from the sample campaign. Each test loads an ad, runs the main looper so the views are built,
 * and checks the texts. Clicks open a store link whose referrer names the placement (banner,
 * selfnative, icon). The banner test then empties the cached config and checks that the next load
 * reports no fill. The native test also checks placement when the screen is turned.
 */
package com.rennolin.games.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.R;
import com.rennolin.games.TestHost;
import com.rennolin.games.adboost.adapter.AdAdapter;
import com.rennolin.games.adboost.adapter.AdAdapterListener;
import com.rennolin.games.adboost.adapter.BannerAdapter;
import com.rennolin.games.adboost.listener.IconClickListener;
import com.rennolin.games.adboost.model.Campaign;
import com.rennolin.games.adboost.model.NativeAdData;
import com.rennolin.games.ads.common.Constant;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.ad.self.SelfBanner;
import com.rennolin.games.nads.ad.self.SelfNative;
import com.rennolin.games.nads.listener.AdsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewAdsTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerThenNoFill() throws Exception {
        AdboostHost.start();
        SelfBanner banner = SelfBanner.getInstance();
        final String[] outcome = {null};
        banner.setAdsListener(new AdsListener() {
            public void onAdLoadSucceeded(AdBase a) { outcome[0] = "loaded"; }
            public void onAdError(AdBase a, String msg, Exception e) { outcome[0] = msg; }
        });
        banner.loadAd();
        TestHost.idle();
        assertTrue(banner.isReady());
        assertEquals("loaded", outcome[0]);
        View view = banner.getBannerView();
        assertEquals("Puzzle Land", text(view, R.id.onehit_adTitle));
        assertEquals("500 relaxing puzzles", text(view, R.id.onehit_adDesc));
        // Replacing the cached config with an empty object and rereading the campaigns leaves
        // nothing to show, so the reload reports "no fill".
        AppStart.cache.putString("last_app_cfg", "{}");
        Campaign.initFromJson();
        banner.loadAd();
        assertEquals("no fill", outcome[0]);
        assertFalse(banner.isReady());
    }

    @Test
    public void mediumRectangleShowsTheLargeImageAndOpensTheStore() throws Exception {
        Application app = AdboostHost.start();
        final View[] loaded = {null};
        // The adapter is used directly with the medium rectangle size, without going through
        // SelfBanner.
        BannerAdapter adapter = new BannerAdapter();
        adapter.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adapter.setAdAdapterListener(new AdAdapterListener() {
            public void onAdLoaded(AdAdapter a, View view) { loaded[0] = view; }
            public void onAdError(AdAdapter a, AdError error) { }
            public void onAdClicked(AdAdapter a) { }
        });
        adapter.loadBannerAd(app);
        TestHost.idle();
        assertEquals("Puzzle Land", text(loaded[0], R.id.onehit_adTitle));
        loaded[0].performClick();
        // %3D is the URL-encoded '=', so the referrer parameter carries utm_medium=banner.
        assertTrue(AdboostHost.started().contains("utm_medium%3Dbanner"));
    }

    @Test
    public void nativeViewAndNativeData() throws Exception {
        Application app = AdboostHost.start();
        SelfNative ad = SelfNative.getInstance();
        final boolean[] loaded = {false};
        ad.setAdsListener(new AdsListener() {
            public void onAdLoadSucceeded(AdBase a) { loaded[0] = true; }
        });
        ad.loadAd(ad.getAdData());
        TestHost.idle();
        assertTrue(ad.isReady());
        assertTrue(loaded[0]);
        ad.show(600, 500, 0, 0, "home");
        assertEquals("Puzzle Land", text(ad.getNativeView(), R.id.onehit_adTitle));
        // turned a quarter (direction 5), the ad is centred in the 600x500 area at the screen's right
        Constant.screenDirection = 5;
        ad.show(600, 500, 0, 0, "home");
        Constant.screenDirection = 0;
        View turned = ad.getNativeView();
        ViewGroup.LayoutParams size = turned.getLayoutParams();
        // The view's centre is its translation plus half its laid-out size; 250 is half of 500 and
        // 300 half of 600, within half a pixel.
        assertEquals(com.rennolin.games.ads.common.AdSize.getWidthPixels() - 250, turned.getTranslationX() + size.width / 2f, 0.5f);
        assertEquals(-300, turned.getTranslationY() - size.height / 2f, 0.5f);

        // The native data for "home" is the sample puzzle game with its large image.
        NativeAdData data = SelfAgent.getNativeAdData("home");
        assertEquals("com.rennolin.puzzle", data.adData.pkgname);
        assertTrue(data.imgurl.endsWith("img/large.png"));
        // Up to 3 items are asked for, but the sample has only one.
        List<NativeAdData> list = SelfAgent.getSelfNativeAdData("home", 3);
        assertEquals(1, list.size());
        list.get(0).onClick(app);
        assertTrue(AdboostHost.started().contains("utm_medium%3Dselfnative"));
    }

    @Test
    public void iconShowsClicksAndHides() throws Exception {
        AdboostHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicks = {0};
        assertTrue(SelfAgent.hasIcon());
        // The icon is placed at x 10, y 20, 64 by 64; the y becomes its container's top margin.
        SelfAgent.showIcon(activity, 10, 20, 64, 64, new IconClickListener() {
            @Override
            public void onClick() {
                clicks[0]++;
            }
        });
        TestHost.idle();
        ViewGroup icon = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(20, ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).topMargin);
        ImageView image = (ImageView) icon.getChildAt(0);
        // A click both reaches the game's listener and opens the store with utm_medium=icon.
        image.performClick();
        assertEquals(1, clicks[0]);
        assertTrue(AdboostHost.started().contains("utm_medium%3Dicon"));
        SelfAgent.hideIcon(activity);
        assertEquals(View.GONE, icon.getVisibility());

        // iconClick opens the store without a shown icon, and onDestroy removes the icon's
        // container from the layout.
        SelfAgent.iconClick();
        assertTrue(AdboostHost.started().startsWith("market://details?id=com.rennolin.puzzle"));
        SelfAgent.onDestroy(activity);
        assertNull(icon.getParent());
    }
}
