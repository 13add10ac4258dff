/*
 * Holds the config's adboost section and starts the work it names. initFromJson reads the cached
 * config through cfg, copies the button color, styles and params into the singleton, starts the
 * template download when a name is given, then calls Campaign and Push in that order. loadTemplate
 * unzips into a temporary folder on a background thread and renames it into place, so no folder
 * exists at SelfConstant.upZipTemplatePath until the unzip ends. styles and params start empty and
 * are replaced on each initFromJson that finds the section.
 */
package com.rennolin.games.adboost.model;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.SelfConstant;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The config's "adboost" section: {"template": zip on the server, "native_btn_color": hex,
 * "styles": {type: template number}, "params": {key: value}}.
 */
public class AdConfig {
    private static final AdConfig instance = new AdConfig();
    public String native_btn_color;
    /**
     * Never null: both start empty, and initFromJson replaces a missing object with a new empty
     * one.
     */
    private JSONObject styles = new JSONObject();
    private JSONObject params = new JSONObject();

    public static AdConfig getInstance() {
        return instance;
    }

    /** The cached config's "cfg" object, or an empty one. */
    static JSONObject cfg() {
        try {
            // If the cache is unset or the text is not JSON, the exception is logged and an empty
            // object is returned.
            String cfg = AppStart.cache.getString("last_app_cfg");
            if (cfg != null) {
                // For example, a cache of {"cfg":{"adboost":{...}}} returns the inner object; a
                // config without "cfg" gives an empty one.
                JSONObject json = new JSONObject(cfg).optJSONObject("cfg");
                if (json != null) {
                    return json;
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return new JSONObject();
    }

    /** Reads the cached config: this section, the template, the campaigns and the pushes. */
    public static void initFromJson() {
        JSONObject cfg = cfg();
        JSONObject json = cfg.optJSONObject("adboost");
        // Without an adboost section the earlier values stay, but Campaign and Push still run.
        if (json != null) {
            // A missing color becomes null rather than an empty string.
            instance.native_btn_color = json.optString("native_btn_color", null);
            instance.styles = json.optJSONObject("styles") != null ? json.optJSONObject("styles") : new JSONObject();
            instance.params = json.optJSONObject("params") != null ? json.optJSONObject("params") : new JSONObject();
            String template = json.optString("template", null);
            if (template != null) {
                loadTemplate(template);
            }
        }
        Campaign.initFromJson();
        // A config without "push" passes an empty string, the optString default.
        Push.getInstance().loadPush(cfg.optString("push"));
    }

    /**
     * The template zip is unzipped once per name into the app's files; the folder appears only
     * when complete.
     */
    private static void loadTemplate(String name) {
        // Both paths are set even when the folder already exists, so the template screens can find
        // it on every start.
        SelfConstant.templatePath = Constant.getUrlResource(Constant.currentDomain, name);
        // The folder is the name with ".zip" removed, e.g. "t1.zip" becomes files/t1. An existing
        // folder is taken as complete, so a changed zip under the same name is not downloaded
        // again.
        final File dir = new File(AppStart.mApp.getFilesDir(), name.replace(".zip", ""));
        SelfConstant.upZipTemplatePath = dir.getPath();
        if (dir.exists()) {
            return;
        }
        final String url = SelfConstant.templatePath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Files go to a sibling "<name>.tmp" folder first; the finished folder appears
                    // only through the rename.
                    File tmp = new File(dir.getPath() + ".tmp");
                    InputStream in = new URL(url).openStream();
                    ZipInputStream zip = new ZipInputStream(in);
                    ZipEntry entry;
                    byte[] buf = new byte[8192];
                    while ((entry = zip.getNextEntry()) != null) {
                        // Each entry name is resolved under the temporary folder, and parent
                        // folders are made before a file is written.
                        File file = new File(tmp, entry.getName());
                        if (entry.isDirectory()) {
                            file.mkdirs();
                            continue;
                        }
                        file.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(file);
                        int n;
                        // read returns -1 at the end of the current entry, which ends this loop;
                        // getNextEntry then moves on.
                        while ((n = zip.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        out.close();
                    }
                    zip.close();
                    // The rename is the last step, so the template folder exists only after every
                    // entry was written.
                    tmp.renameTo(dir);
                } catch (Exception e) {
                    // After a failure the folder is not created, so the next loadTemplate with
                    // this name tries the download again.
                    DLog.e("template load error", e);
                }
            }
        }).start();
    }

    public ConditionStyle getConditionStyleByName(String name) {
        // A style name missing from the config gives null; otherwise a ConditionStyle is built
        // from the template value.
        String template = styles.optString(name, null);
        return template == null ? null : new ConditionStyle(template);
    }

    public String getAppParams(String key) {
        // A missing key gives null.
        return params.optString(key, null);
    }
}
