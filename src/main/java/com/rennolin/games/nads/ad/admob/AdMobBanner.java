package com.rennolin.games.nads.ad.admob;

import com.rennolin.games.nads.ad.a4g.A4GBanner;

/**
 * AdMob banner: the same Google SDK as "a4g", under the network name "admob".
 */
public class AdMobBanner extends A4GBanner {

    /**
     * Only the reported name differs. Loading and showing come from A4GBanner.
     */
    @Override
    public String getName() {
        return "admob";
    }
}
