package com.rennolin.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fineboost.core.plugin.AppCache;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

/** Does the host's part for tests: the core library set up as a game's app does it, on the sample server. */
public final class TestHost {
    /**
     * A file URI of a folder relative to the working directory.
     */
    public static final String SERVER = new File("example/server").toURI().toString();

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.mApp = app;
        AppStart.cache = new AppCache(app);
        // All server requests resolve against the sample folder.
        Constant.currentDomain = SERVER;
        BaseAgent.updateInfo(null);
        return app;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that passes through background threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 tries 20 ms apart: about 4 seconds before it fails.
        for (int i = 0; i < 200; i++) {
            idle();
            // Checked after idling, so work already posted to the main thread has run.
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
