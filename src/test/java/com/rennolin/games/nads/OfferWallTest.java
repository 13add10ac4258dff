/*
 * Shows the offer wall through the mediation. It checks that AdActivity is started with view_type
 * 2 and that one show of the fineadboost offerwall is reported. SelfAgent is initialized first,
 * and the test waits until the unzipped template path exists before the agent starts.
 */
package com.rennolin.games.nads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.rennolin.games.TestHost;
import com.rennolin.games.adboost.AdActivity;
import com.rennolin.games.adboost.SelfAgent;
import com.rennolin.games.adboost.SelfConstant;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.listener.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    final List<String> shows = new ArrayList<String>();

    @Test
    public void offerWallThroughMediation() throws Exception {
        Application app = TestHost.start();
        SelfAgent.initData(app);
        // TestHost.waitFor repeats this callable until it returns true, here until the template
        // directory is present on disk.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new File(SelfConstant.upZipTemplatePath).exists();
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NGAdsAgent.onCreate(activity, new AdListener() {
            @Override
            public void onAdShow(AdBase ad) {
                shows.add(ad.name + " " + ad.type);
            }
        });
        TestHost.idle();
        AdManager.getInstance().showOfferWall("home");
        TestHost.idle();
        // The Intent is read from the application's shadow, which records activities started
        // through it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("view_type", 0));
        assertEquals("[fineadboost offerwall]", shows.toString());
    }
}
