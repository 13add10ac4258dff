package com.rennolin.games.nads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.rennolin.games.TestHost;
import com.rennolin.games.adboost.listener.ExitListener;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.listener.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    final List<String> events = new ArrayList<String>();

    @Test
    public void exitAdThenExitListener() {
        TestHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NGAdsAgent.onCreate(activity, new AdListener() {
            @Override
            public void onAdShow(AdBase ad) {
                events.add("show " + ad.type + " " + ad.page);
            }
        });
        TestHost.idle();
        AdManager.getInstance().showSplash("exit", new ExitListener() {
            @Override
            public void onExit() {
                events.add("exit");
            }
        });
        TestHost.idle();
        assertEquals(Arrays.asList("show splash exit", "exit"), events);
    }
}
