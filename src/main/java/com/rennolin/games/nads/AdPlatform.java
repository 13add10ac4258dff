package com.rennolin.games.nads;

import com.rennolin.games.ads.common.Constant;

/**
 * Which network SDKs are in the app, read by reflection: network name, SDK class, the version the
 * adapters are written for.
 */
public class AdPlatform {
    /**
     * Each row is name, SDK class, adapter version. Lookup is by name, so several names can share
     * one class and one version check.
     */
    private static final String[][] SDKS = {
            {"admob", "com.google.android.gms.ads.MobileAds", "19.8.0"},
            {"adnative", "com.google.android.gms.ads.MobileAds", "19.8.0"},
            {"a4g", "com.google.android.gms.ads.MobileAds", "19.8.0"},
            {"facebook", "com.facebook.ads.AudienceNetworkAds", "6.5.0"},
            {"fbidding", "com.facebook.ads.AudienceNetworkAds", "6.5.0"},
            {"applovin", "com.applovin.sdk.AppLovinSdk", "10.3.0"},
            {"ironsrc", "com.ironsource.mediationsdk.IronSource", "7.1.0"},
            {"helium", "com.chartboost.heliumsdk.HeliumSdk", "2.3.0"},
            {"smaato", "com.smaato.sdk.core.SmaatoSdk", "21.6.0"},
            {"fineboost", "com.fineboost.ads.FineSdk", "1.0.0"},
            {"chartboost", "com.chartboost.sdk.Chartboost", "8.2.0"},
            {"inmobi", "com.inmobi.sdk.InMobiSdk", "9.1.0"},
            {"toutiao", "com.bytedance.sdk.openadsdk.TTAdSdk", "3.4.0"},
            {"unityads", "com.unity3d.ads.UnityAds", "3.6.0"},
            {"vungle", "com.vungle.warren.Vungle", "6.9.1"}};

    /**
     * An SDK is in when its class loads. Where the class has a VERSION field, another version than
     * the adapters' while Constant.checkVersionEnable leaves the network out, and a notice names the
     * version to use.
     */
    public static boolean isPlatformSdkIn(String name) {
        for (String[] sdk : SDKS) {
            if (sdk[0].equals(name)) {
                Class<?> sdkClass;
                try {
                    // Any Throwable while loading, including linkage errors, counts as the SDK
                    // being absent.
                    sdkClass = Class.forName(sdk[1]);
                } catch (Throwable e) {
                    return false;
                }
                String version;
                try {
                    version = (String) sdkClass.getField("VERSION").get(null);
                } catch (Throwable e) {
                    // A missing, non-public or non-String VERSION field still counts as present,
                    // with no version check.
                    return true;
                }
                // A null VERSION counts as a mismatch.
                if (Constant.checkVersionEnable && !sdk[2].equals(version)) {
                    AdManager.showVersionError(name, sdk[2]);
                    return false;
                }
                return true;
            }
        }
        // Names not in the table are never reported as present.
        return false;
    }
}
