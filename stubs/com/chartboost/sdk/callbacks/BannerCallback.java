// Stand-in for the Chartboost SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;

public interface BannerCallback {
    void onAdLoaded(CacheEvent event, CacheError error);

    void onAdClicked(ClickEvent event, ClickError error);
}
