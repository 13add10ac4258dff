// Stand-in for the Chartboost Helium SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.heliumsdk.ad;

import java.util.HashMap;

public interface HeliumInterstitialAdListener {
    void didReceiveWinningBid(String placementName, HashMap<String, String> bidInfo);

    void didCache(String placementName, HeliumAdError error);

    void didShow(String placementName, HeliumAdError error);

    void didClose(String placementName, HeliumAdError error);
}
