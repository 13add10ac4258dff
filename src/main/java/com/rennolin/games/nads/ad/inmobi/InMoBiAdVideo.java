package com.rennolin.games.nads.ad.inmobi;

import com.inmobi.ads.InMobiInterstitial;
import com.rennolin.games.nads.ad.VideoAdAdapter;

/**
 * InMobi rewarded video: a full-screen InMobi ad as in InMoBiAdInterstitial, whose unlocked
 * rewards count as the reward.
 */
public class InMoBiAdVideo extends VideoAdAdapter {

    private InMobiInterstitial rewardedAd;

    @Override
    public void loadAd() {
        rewardedAd = InMoBiAdInterstitial.load(this);
    }

    @Override
    public void show(String page) {
        super.show(page);
        // Ready is cleared only after a real show; rewards come through onRewardsUnlocked in
        // InMoBiAdInterstitial.load.
        if (InMoBiAdInterstitial.show(rewardedAd)) ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "inmobi";
    }
}
