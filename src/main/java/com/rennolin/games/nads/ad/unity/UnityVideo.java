package com.rennolin.games.nads.ad.unity;

import com.rennolin.games.nads.ad.VideoAdAdapter;

/**
 * Unity Ads rewarded video; loads and plays as UnityInterstitial, a completed play gives the
 * reward.
 */
public class UnityVideo extends VideoAdAdapter {

    /**
     * Kept apart from UnityInterstitial's flag, so each adapter adds its own listener on its first
     * load.
     */
    private boolean listening;

    @Override
    public void loadAd() {
        UnityInterstitial.load(this, !listening);
        listening = true;
    }

    @Override
    public void show(String page) {
        super.show(page);
        UnityInterstitial.play(this);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "unityads";
    }
}
