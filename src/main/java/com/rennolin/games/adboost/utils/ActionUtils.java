package com.rennolin.games.adboost.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.model.SelfAdData;

/**
 * Opens the store page of an ad's app; a self ad's link names this game and the ad type as the
 * install referrer (utm_source, utm_medium).
 */
public class ActionUtils {

    public static void gotoAction(Context context, SelfAdData adData, String type) {
        if (adData == null) {
            return;
        }
        // A null context falls back to the application.
        Context ctx = context == null ? AppStart.mApp : context;
        // = and & are escaped as %3D and %26 so the whole referrer stays one parameter. Type
        // "banner" gives utm_source%3D<game package>%26utm_medium%3Dbanner.
        open(ctx, adData.pkgname, "&referrer=utm_source%3D" + ctx.getPackageName() + "%26utm_medium%3D" + type);
    }

    public static void gotoAction(String packageName) {
        open(AppStart.mApp, packageName, "");
    }

    private static void open(Context context, String packageName, String referrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + referrer));
        if (!(context instanceof Activity)) {
            // Starting from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store app: the web store
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + referrer));
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
                DLog.e("gotoAction error", ex);
            }
        }
    }
}
