package com.rennolin.games.adboost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.rennolin.games.TestHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.concurrent.Callable;

/** The host's start with the self ads' data: config read, template unzipped. */
final class AdboostHost {

    static Application start() throws Exception {
        Application app = TestHost.start();
        SelfAgent.initData(app);
        // The template unzips off the main thread; this waits until its folder exists.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new File(SelfConstant.upZipTemplatePath).exists();
            }
        });
        return app;
    }

    /** How many lines of the tag's log contain the text. */
    static int logs(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A substring match that counts lines, not occurrences.
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    /** The data URI of the next started activity, or null. */
    static String started() {
        // getNextStartedActivity takes the intent off the queue, so each call returns the next
        // one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }
}
