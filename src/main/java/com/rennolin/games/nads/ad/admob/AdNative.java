package com.rennolin.games.nads.ad.admob;

import com.rennolin.games.nads.ad.a4g.A4GNative;

/**
 * Unified native ad on the Google SDK, as A4GNative, under the network name "adnative".
 */
public class AdNative extends A4GNative {

    /**
     * Same loading and binding as A4GNative, reported under "adnative".
     */
    @Override
    public String getName() {
        return "adnative";
    }
}
