/*
 * Holds the string keys for ad formats and for the game pages where ads appear, plus hash codes of
 * several format keys computed once. TYPE_DEFAULT is the fallback key AdClick looks up in each of
 * its maps when the requested key is absent.
 */
package com.rennolin.games.ads.common;

public class AdType {

    public static final String TYPE_SPLASH = "splash";

    public static final String TYPE_BANNER = "banner";

    public static final String TYPE_INTERSTITIAL = "interstitial";

    public static final String TYPE_OFFERWALL = "offerwall";

    public static final String TYPE_VIDEO = "video";

    public static final String TYPE_NATIVE = "native";

    public static final String TYPE_ICON = "icon";

    public static final String TYPE_MORE = "more";

    public static final String TYPE_PUSH = "push";

    public static final String TYPE_AUTODOWN = "autodown";

    public static final String TYPE_DEFAULT = "default";

    public static final String TYPE_OFFER = "offer";

    public static final String TYPE_TASK = "task";

    public static final String TYPE_GIFT = "gift";

    public static final String TYPE_SELFNATIVE = "selfnative";

    /**
     * Page keys; PAGE_GIFT has the same text as TYPE_GIFT.
     */
    public static final String PAGE_APPOUT = "appout";
    public static final String PAGE_EXIT = "exit";
    public static final String PAGE_OTHER = "other";
    public static final String PAGE_HOME = "home";
    public static final String PAGE_MAIN = "main";
    public static final String PAGE_PAUSE = "pause";
    public static final String PAGE_LOADING = "loading";
    public static final String PAGE_PASS = "pass";
    public static final String PAGE_FAIL = "failed";
    public static final String PAGE_SWITCHIN = "switchin";
    public static final String PAGE_SUCCESS = "success";
    public static final String PAGE_GIFT = "gift";

    /**
     * String hash codes are computed once when the class loads, so code can compare an int instead
     * of hashing the key again.
     */
    public final static int TYPE_SPLASH_HASH = TYPE_SPLASH.hashCode();
    public final static int TYPE_BANNER_HASH = TYPE_BANNER.hashCode();
    public final static int TYPE_INTERSTITIAL_HASH = TYPE_INTERSTITIAL.hashCode();
    public final static int TYPE_OFFERWALL_HASH = TYPE_OFFERWALL.hashCode();
    public final static int TYPE_VIDEO_HASH = TYPE_VIDEO.hashCode();
    public final static int TYPE_NATIVE_HASH = TYPE_NATIVE.hashCode();
    /**
     * Built from PAGE_GIFT, whose text equals TYPE_GIFT, so the value is the hash of "gift" either
     * way.
     */
    public final static int TYPE_GIFT_HASH = PAGE_GIFT.hashCode();
}
