// Stand-in for the Vungle SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.vungle.warren;

/** Banner and MREC views: loads as Vungle.loadAd; getBanner returns the view. */
public class Banners {
    public static void loadBanner(String placementId, AdConfig.AdSize size, LoadAdCallback callback) {
        Vungle.loadAd(placementId, callback);
    }

    /**
     * Size and callback are ignored here, unlike Vungle.
     */
    public static VungleBanner getBanner(String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        return new VungleBanner(Vungle.context);
    }
}
