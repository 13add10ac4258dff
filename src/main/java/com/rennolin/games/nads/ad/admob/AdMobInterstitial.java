package com.rennolin.games.nads.ad.admob;

import com.rennolin.games.nads.ad.a4g.A4GInterstitial;

/**
 * AdMob interstitial: the same Google SDK as "a4g", under the network name "admob".
 */
public class AdMobInterstitial extends A4GInterstitial {

    /**
     * Only the reported name differs. Loading and showing come from A4GInterstitial.
     */
    @Override
    public String getName() {
        return "admob";
    }
}
