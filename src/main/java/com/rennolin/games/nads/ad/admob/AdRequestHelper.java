/*
 * Builds one AdMob request and hands the same instance to every AdMob load until the policy
 * consent value changes. getAdRequest compares the stored consent value with the current one and
 * calls createAdRequest only when nothing is cached or the value differs.
 */
package com.rennolin.games.nads.ad.admob;

import android.os.Bundle;
import android.text.TextUtils;

import com.fineboost.core.plugin.Constant;
import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.DLog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Builds the AdMob request once and shares it among every AdMob load, rebuilding it when policy
 * consent changes.
 */
public class AdRequestHelper {

    /**
     * The cached request is only replaced inside the synchronized block, together with
     * cachedAgreePolicy.
     */
    private static AdRequest cachedAdRequest;
    private static boolean cachedAgreePolicy;

    public static AdRequest getAdRequest() {
        // The check is repeated under the class lock, so two threads that see a stale cache still
        // build the request only once.
        if (cachedAdRequest == null || cachedAgreePolicy != Constant.agreePolicy) {
            synchronized (AdRequestHelper.class) {
                if (cachedAdRequest == null || cachedAgreePolicy != Constant.agreePolicy) {
                    // The consent value used for this build is stored, so the next call rebuilds
                    // only if it changes again.
                    cachedAgreePolicy = Constant.agreePolicy;
                    cachedAdRequest = createAdRequest();
                }
            }
        }
        return cachedAdRequest;
    }

    public static AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle extras = null;
        // The extras bundle is created only when at least one of the three conditions applies.
        if (ConditionUtils.adAddfamily()) {
            extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);
        }
        if (!Constant.agreePolicy) {
            if (extras == null)
                extras = new Bundle();
            // Without policy consent the request asks for non-personalized ads.
            extras.putString("npa", "1");
        }

        if (DLog.isDebug()) {
            DLog.d("admob_max_rating: " + com.rennolin.games.ads.common.Constant.admobMaxRating);
        }

        if (!TextUtils.isEmpty(com.rennolin.games.ads.common.Constant.admobMaxRating)) {
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putBoolean("tag_for_under_age_of_consent", true);
            // The rating is upper-cased before it is sent, so "ma" becomes "MA".
            extras.putString("max_ad_content_rating", com.rennolin.games.ads.common.Constant.admobMaxRating.toUpperCase());
        }

        // With no extras the request is built plain, with no AdMob network bundle attached.
        return extras != null ? builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build() : builder.build();
    }

}
