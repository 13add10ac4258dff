/*
 * Starts the Smaato SDK once per process and parses ad space ids for the Smaato adapters. init
 * reads the publisher id from a metadata key, writes default consent values, starts the SDK with
 * HTTPS only and applies the children setting. isInitSmatto becomes true only after all of that
 * succeeds, so skipped or failed calls can be retried.
 */
package com.rennolin.games.nads.ad.smaato;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;

public class SmaatoSDK {
    /**
     * Checked by both adapters before each load, and set only at the end of a successful init.
     */
    public static boolean isInitSmatto = false;

    public static void init() {
        if (isInitSmatto) {
            if (DLog.isDebug())
                DLog.d("NGAds_SmattoSDK Has been initialized...");
            return;
        }
        try {
            String publisherId = AppUtils.getMetaDataInApp(AppStart.mApp, "com.smaato.sdk.android.PUBLISHER_ID");
            // Without a publisher id, init returns with the flag still false, so every later load
            // calls init again.
            if (publisherId == null || publisherId.equals("")) {
                if (DLog.isDebug())
                    DLog.d("NGAds_SmattoSDK publisherId is null...");
                return;
            }
            // IAB consent values are stored in the default preferences before the SDK starts,
            // unless a consent tool already stored them
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppStart.mApp);
            SharedPreferences.Editor edit = prefs.edit();
            if (!prefs.contains("IABTCF_gdprApplies"))
                edit.putInt("IABTCF_gdprApplies", 0);
            if (!prefs.contains("IABUSPrivacy_String"))
                edit.putString("IABUSPrivacy_String", "1YNN");
            // commit writes synchronously, so the values are stored before the SDK starts.
            edit.commit();
            Config config = Config.builder().setHttpsOnly(true).build();
            SmaatoSdk.init(AppStart.mApp, config, publisherId);
            SmaatoSdk.setAge(Constant.agreeChildren);
            isInitSmatto = true;
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    // The ad space id is the second "_"-separated part of the ad id
    protected static String extractAdSpaceId(String adsId) {
        if (TextUtils.isEmpty(adsId)) {
            return null;
        }
        // For "smaato_123_x" the split gives three parts and the result is "123". "smaato" gives
        // null, and so does an empty or null id.
        String[] split = adsId.split("_");
        return split.length >= 2 ? split[1] : null;

    }
}
