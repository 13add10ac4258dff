// Stand-in for the Smaato SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50,
    LEADERBOARD_728x90
}
