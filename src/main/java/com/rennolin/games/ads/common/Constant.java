/*
 * Process-wide ad settings held as public static fields, each with a default that any code can
 * read or overwrite at run time.
 */
package com.rennolin.games.ads.common;

public final class Constant {

    public static int nativeBackgroundColor = 0;

    public static boolean transparentNavBar = false;

    public static boolean childDirected = false;

    public static int screenDirection = 0;

    public static boolean isOpenSplashExitAd = false;

    public static boolean checkVersionEnable = true;

    public static boolean noActivity = false;

    public static boolean homeShowInterstitial = true;

    public static boolean fullscreenCtrl = false;

    public static String admobTestId;
    public static String fbTestId;
    public static String admobMaxRating;
    /**
     * Starts as an empty string, while the three test id fields above start as null.
     */
    public static String mobvistaRewardID = "";
}
