/*
 * Runs every network the adapter factory maps through the full mediation and checks the listener
 * events each must produce. config turns a table of type rows into the cached last_app_cfg.
 * startGame sets the manifest metadata some SDKs read and starts the agent with a listener that
 * records type/name:event strings; InMoBiAdInterstitialTest reuses both. The main test runs 16
 * rounds of interstitial, video and native shows while the banner refreshes every 61 seconds, then
 * shows a splash on exit. It reports every missing event at once. A second test checks that AdMob
 * requests are rebuilt after consent is given.
 */
package com.rennolin.games.nads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.google.android.gms.ads.AdRequest;
import com.rennolin.games.R;
import com.rennolin.games.TestHost;
import com.rennolin.games.adboost.listener.ExitListener;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.AdManager;
import com.rennolin.games.nads.NGAdsAgent;
import com.rennolin.games.nads.ad.admob.AdRequestHelper;
import com.rennolin.games.nads.listener.AdListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {
    /** Each type with every network name the factory maps for it (fbidding only loads by bidding). */
    static final String[][] NETWORKS = {
            {"banner", "admob", "adnative", "facebook", "inmobi", "smaato", "vungle", "applovin", "chartboost", "a4g"},
            {"interstitial", "admob", "adnative", "facebook", "ironsrc", "unityads", "vungle", "inmobi", "chartboost",
                    "smaato", "fineboost", "applovin", "toutiao", "helium", "a4g"},
            {"native", "admob", "adnative", "vungle", "inmobi", "a4g"},
            {"video", "admob", "facebook", "ironsrc", "unityads", "vungle", "inmobi", "chartboost", "fineboost",
                    "applovin", "toutiao", "helium", "a4g"},
            {"splash", "admob"}};

    /**
     * Collects the events of the main test; the order of arrival does not matter.
     */
    final Set<String> events = new HashSet<String>();

    /** Writes an "ads" config of the given types ("name" or "name=id") into the cache; each ad shows once a day. */
    static void config(String[][] types) throws Exception {
        // ironsrc_key sits at the top of the ads object. Each row's first cell is the type and
        // names that type's JSON array.
        JSONObject ads = new JSONObject().put("ironsrc_key", "key");
        for (String[] row : types) {
            JSONArray list = new JSONArray();
            for (int i = 1; i < row.length; i++) {
                // Builds name=id. A plain name gets the id name_1, or 1001 for inmobi. An entry
                // already holding = keeps its own id, because only the first two split parts are
                // used. For example, admob gives [admob, admob_1], inmobi gives [inmobi, 1001],
                // and inmobi=12ab splits into [inmobi, 12ab, inmobi, 12ab_1], giving id 12ab.
                String[] ad = (row[i] + "=" + (row[i].equals("inmobi") ? "1001" : row[i] + "_1")).split("=");
                // With one show a day per ad, the 16 rounds below reach the 14 interstitial and 12
                // video networks.
                list.put(new JSONObject().put("name", ad[0]).put("id", ad[1]).put("impressions", 1));
            }
            ads.put(row[0], list);
        }
        // The result is wrapped as cfg then ads and replaces the whole cached last_app_cfg.
        AppStart.cache.putString("last_app_cfg", new JSONObject().put("cfg", new JSONObject().put("ads", ads)).toString());
    }

    /** The game: its activity, with the app ids that Helium and Smaato read from the manifest. */
    static Activity startGame(Application app, final Set<String> events) {
        Bundle metaData = new Bundle();
        metaData.putString("ChartboostAppId", "cb_app");
        metaData.putString("ChartboostAppSignature", "cb_sig");
        metaData.putString("com.smaato.sdk.android.PUBLISHER_ID", "1100");
        // The metadata is written into the package info Robolectric holds, so code reading
        // applicationInfo.metaData through the package manager sees these values.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NGAdsAgent.onCreate(activity, new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                events.add(ad.type + "/" + ad.name + ":loaded");
            }

            @Override
            public void onAdError(AdBase ad, String msg, Exception e) {
                events.add(ad.type + "/" + ad.name + ":error");
            }

            @Override
            public void onAdShow(AdBase ad) {
                events.add(ad.type + "/" + ad.name + ":shown");
            }

            @Override
            public void onAdClosed(AdBase ad) {
                events.add(ad.type + "/" + ad.name + ":closed");
            }

            @Override
            public void onRewarded(AdBase ad) {
                events.add(ad.type + "/" + ad.name + ":rewarded");
            }
        });
        return activity;
    }

    @Test
    public void everyNetworkLoadsAndShowsThroughTheMediation() throws Exception {
        Application app = TestHost.start();
        config(NETWORKS);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putInt("IABTCF_gdprApplies", 1).commit(); // a consent tool's answer, kept by Smaato's setup
        Activity activity = startGame(app, events);
        TestHost.idle();
        AdManager manager = AdManager.getInstance();
        manager.showBanner();
        // one ad of each type a round; the banner changes at each minute's refresh
        for (int i = 0; i < 16; i++) {
            manager.showInterstitial("pass");
            manager.showVideo("pass", true);
            manager.showNative(activity, 0, 0, 600, 500, "pass");
            TestHost.idle();
            // If a show left a dialog open, its onehit_closeBtn is clicked so that ad is closed
            // before time advances.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.findViewById(R.id.onehit_closeBtn).performClick();
            }
            // The 61-second advance lets the banner refresh to its next network before the next
            // round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        // A one-element array lets the anonymous ExitListener record that showSplash reached
        // onExit.
        final boolean[] exited = {false};
        manager.showSplash("exit", new ExitListener() {
            @Override
            public void onExit() {
                exited[0] = true;
            }
        });
        TestHost.idle();

        List<String> missing = new ArrayList<String>();
        for (String[] row : NETWORKS) {
            for (int i = 1; i < row.length; i++) {
                String ad = row[0] + "/" + row[i] + ":";
                // Every ad must load and show. Full-screen types must also close, except InMobi,
                // and videos must reward as well.
                List<String> expected = new ArrayList<String>(List.of("loaded", "shown"));
                // InMobi's full-screen ads close through their activity: InMoBiAdInterstitialTest
                if (!row[0].equals("banner") && !row[0].equals("native") && !row[i].equals("inmobi")) {
                    expected.add("closed");
                    if (row[0].equals("video")) {
                        expected.add("rewarded");
                    }
                }
                for (String event : expected) {
                    if (!events.contains(ad + event)) {
                        missing.add(ad + event);
                    }
                }
            }
        }
        // Comparing the whole list puts every missing event in the failure message instead of
        // stopping at the first.
        assertEquals("[]", missing.toString());
        assertEquals(true, exited[0]);
        assertEquals(1, prefs.getInt("IABTCF_gdprApplies", -1));
    }

    @Test
    public void admobRequestFollowsConsentGivenLater() {
        TestHost.start();
        // Takes a request before consent, then sets agreePolicy and expects getAdRequest to return
        // a different object than the earlier one. The finally block resets the static flag for
        // later tests.
        AdRequest early = AdRequestHelper.getAdRequest();
        Constant.agreePolicy = true;
        try {
            assertNotSame(early, AdRequestHelper.getAdRequest());
        } finally {
            Constant.agreePolicy = false;
        }
    }
}
