package com.rennolin.games.nads.ad.admob;

import com.rennolin.games.nads.ad.a4g.A4GVideo;

/**
 * AdMob video: the same Google SDK as "a4g", under the network name "admob".
 */
public class AdMobVideo extends A4GVideo {

    /**
     * Only the reported name differs. Loading and showing come from A4GVideo.
     */
    @Override
    public String getName() {
        return "admob";
    }
}
