// Stand-in for the Chartboost SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.RewardEvent;

/** As Interstitial; show reports the reward before the dismiss. */
public class Rewarded extends Interstitial {
    public Rewarded(String location, RewardedCallback callback) {
        super(location, callback);
    }

    @Override
    void reward() {
        ((RewardedCallback) callback).onRewardEarned(new RewardEvent());
    }
}
