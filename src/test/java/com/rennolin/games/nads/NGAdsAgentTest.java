/*
 * Tests the agent's start-up gate and the SDK version check. With the age policy on, onCreate
 * shows a dialog. Confirming before an age is chosen is refused, and no adapters are created.
 * Choosing an age through the alert and confirming closes the dialog, stores age_policy as false
 * and starts loading; the Facebook interstitial is ready after idle. The second test sets an older
 * AppLovin version and expects the factory to return null and a toast naming the required version.
 * It restores the version in finally so later tests see the normal value.
 */
package com.rennolin.games.nads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.rennolin.games.TestHost;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.AdAdapterFactory;
import com.rennolin.games.nads.ad.facebook.FacebookInterstitial;
import com.rennolin.games.nads.model.AdsData;
import com.rennolin.games.nads.service.AdConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NGAdsAgentTest {

    @Test
    public void agePolicyThenAdsStart() {
        TestHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Constant.isShowAgePolicy = true;
        NGAdsAgent.onCreate(activity, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdManager manager = AdManager.getInstance();
        // The dialog's controls are reached through the parent of ageText; child 2 of that layout
        // is the confirm control.
        ViewGroup layout = (ViewGroup) manager.ageText.getParent();

        layout.getChildAt(2).performClick(); // confirm on the placeholder: refused
        assertTrue(dialog.isShowing());
        assertEquals(0, manager.allAdApters.size());

        // Tapping the age text opens an alert whose positive button sets the age, which the next
        // confirm then accepts.
        manager.ageText.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        layout.getChildAt(2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AppStart.cache.getBoolean("age_policy", true));
        AdAdapter adapter = manager.getCreatedAdAdapter(AdConfigService.getInstance().allAdDatas.get("interstitial".hashCode()).get(0));
        assertTrue(adapter instanceof FacebookInterstitial);
        // Right after confirm, the adapter is loading but not ready; the load completes only once
        // the main looper runs.
        assertTrue(adapter.loading);
        TestHost.idle();
        assertTrue(adapter.isReady());
    }

    @Test
    public void wrongSdkVersionIsNoticed() {
        TestHost.start();
        AdBase ad = new AdsData("applovin", "interstitial");
        AppLovinSdk.VERSION = "9.0.0";
        try {
            assertNull(AdAdapterFactory.createAdAdapter(ad));
        } finally {
            // The version field is static, so it is reset in finally even if the assertion fails.
            AppLovinSdk.VERSION = "10.3.0";
        }
        TestHost.idle();
        assertEquals("applovin Ad SDK Version Error! You should use!10.3.0", ShadowToast.getTextOfLatestToast());
    }
}
