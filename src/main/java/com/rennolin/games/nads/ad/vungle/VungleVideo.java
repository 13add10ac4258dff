package com.rennolin.games.nads.ad.vungle;

import com.rennolin.games.nads.ad.VideoAdAdapter;

/**
 * Vungle rewarded video; loads and plays as VungleInterstitial, the ad id is the Vungle placement
 * id.
 */
public class VungleVideo extends VideoAdAdapter {

    @Override
    public void loadAd() {
        // Passes no ad size, where VungleNative passes the MREC size for the same load.
        VungleInterstitial.load(this, null);
    }

    @Override
    public void show(String page) {
        super.show(page);
        VungleInterstitial.play(this);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "vungle";
    }
}
