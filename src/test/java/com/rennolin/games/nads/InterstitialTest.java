/*
 * Shows interstitials on several pages while a banner and a native are on screen. It checks which
 * network serves each request, that the interval rule skips one request, and that returning after
 * the home key shows one on the switchin page. Each show records the ad name, the page and the
 * content child count. The count must be 0, since the banner and native are hidden during the
 * interstitial and restored afterwards. The test then checks Facebook's impression count in memory
 * and in the date-keyed cache entry, and that its adapter is loaded again.
 */
package com.rennolin.games.nads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.TestHost;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.listener.AdListener;
import com.rennolin.games.nads.model.AdsData;
import com.rennolin.games.nads.service.AdConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    final List<String> shows = new ArrayList<String>();

    @Test
    public void shownPerPageWithBannerHiddenThenNextCached() {
        TestHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        NGAdsAgent.onCreate(activity, new AdListener() {
            @Override
            public void onAdShow(AdBase ad) {
                // content holds the banner and the native while they are not hidden
                if ("interstitial".equals(ad.type)) {
                    shows.add(ad.name + " " + ad.page + " " + content.getChildCount());
                }
            }
        });
        TestHost.idle();
        AdManager manager = AdManager.getInstance();
        manager.showBanner();
        manager.showNative(activity, 0, 0, 320, 250, "home");
        TestHost.idle();
        assertEquals(2, content.getChildCount());

        manager.showInterstitial("pause"); // facebook (score 2) shows on every 2nd request there: ironsrc
        TestHost.idle();
        manager.showInterstitial("pass"); // within the 30 s interval: none
        TestHost.idle();
        manager.showInterstitial("home"); // no interval on home: facebook
        TestHost.idle();
        // back after the home key: the "switchin" page
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        TestHost.idle();
        NGAdsAgent.onResume(activity);
        TestHost.idle();
        // Three shows, not four, because the pass request fell inside the interval. The switchin
        // show comes from the home-key broadcast followed by onResume.
        assertEquals(Arrays.asList("ironsrc pause 0", "facebook home 0", "facebook switchin 0"), shows);
        assertEquals(2, content.getChildCount()); // both back

        // allAdDatas is keyed by the hashCode of the type name.
        AdsData fb = AdConfigService.getInstance().allAdDatas.get("interstitial".hashCode()).get(0);
        assertEquals(2, fb.current_impressions.had_impressions);
        // The daily count key joins type, network, placement id and today's date as yyyyMMdd, for
        // example interstitial_facebook_fb_inter_ followed by eight digits. Two matches Facebook's
        // two shows.
        String key = "interstitial_facebook_fb_inter_" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(2, AppStart.cache.getInt(key, 0));
        assertTrue(manager.getCreatedAdAdapter(fb).isReady());
    }
}
