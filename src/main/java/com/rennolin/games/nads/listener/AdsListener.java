/*
 * Receives an adapter's lifecycle events with empty defaults, except show and click, which record
 * an AdEvent named "show" or "click" for the ad. A subclass that overrides those must call super
 * to keep that record.
 */
package com.rennolin.games.nads.listener;

import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.util.AdEvent;

/**
 * Listener of one adapter's events; shows and clicks go to AdEvent.
 */
public class AdsListener {
    public void onAdInit(AdBase ad) {}
    public void onAdStartLoad(AdBase ad) {}
    public void onAdLoadSucceeded(AdBase ad) {}
    public void onAdNoFound(AdBase ad) {}
    public void onAdError(AdBase ad, String msg, Exception e) {}

    public void onAdShow(AdBase ad) {
        AdEvent.event(ad, "show");
    }

    public void onAdClicked(AdBase ad) {
        AdEvent.event(ad, "click");
    }

    public void onAdClosed(AdBase ad) {}
    public void onAdView(AdBase ad) {}
    public void onAdViewEnd(AdBase ad) {}
    public void onRewarded(AdBase ad) {}
}
