// Stand-in for the maker's core library (outside code): a small working replacement. The maker's server is a
// folder or loopback URL named by Constant.currentDomain; updateInfo reads its config.json.
package com.fineboost.core.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fineboost.utils.DLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class BaseAgent {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static Activity currentActivity;

    /**
     * Reads the config into the cache ("last_app_cfg", "update_data_time" in seconds), then calls back.
     * A failed read keeps the cached config.
     */
    public static void updateInfo(InfoUpdateCallback callback) {
        try {
            String cfg = readUrl(Constant.getUrlResource(Constant.currentDomain, "config.json"));
            AppStart.cache.putString("last_app_cfg", cfg);
            AppStart.cache.putLong("update_data_time", System.currentTimeMillis() / 1000);
            Constant.isLoadComplete = true;
        } catch (Exception e) {
            DLog.e("updateInfo error", e);
        }
        if (callback != null) {
            callback.onCall();
        }
    }

    public static void setAge(int age) {
        Constant.agreeChildren = age;
    }

    static String readUrl(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
