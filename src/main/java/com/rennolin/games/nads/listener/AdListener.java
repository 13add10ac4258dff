/*
 * Lists the mediation events the game can receive. Each has an empty default, so a subclass
 * overrides only the ones it needs; onAdInit also gets the ad id.
 */
package com.rennolin.games.nads.listener;

import com.rennolin.games.ads.model.AdBase;

/**
 * The game's listener of the mediation's ad events, handed in with NGAdsAgent.onCreate.
 */
public abstract class AdListener {
    public void onAdInit(AdBase ad, String adId) {}
    public void onAdStartLoad(AdBase ad) {}
    public void onAdLoadSucceeded(AdBase ad) {}
    public void onAdNoFound(AdBase ad) {}
    public void onAdError(AdBase ad, String msg, Exception e) {}
    public void onAdShow(AdBase ad) {}
    public void onAdClicked(AdBase ad) {}
    public void onAdClosed(AdBase ad) {}
    public void onAdView(AdBase ad) {}
    public void onAdViewEnd(AdBase ad) {}
    public void onRewarded(AdBase ad) {}
}
