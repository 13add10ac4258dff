/*
 * Base state and load bookkeeping for one ad slot, shared by every ad-format adapter.
 * loadAd(AdBase) checks the ad, stamps its timing fields, sets loading and then calls the
 * no-argument loadAd hook, which subclasses override to do the platform request. isLoadingTimeOut
 * is polled by callers to abandon a load that has not become ready in time. The ready and loading
 * flags are public and are cleared again by the timeout path and by reset.
 */
package com.rennolin.games.nads.ad;

import android.text.TextUtils;

import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.listener.AdsListener;

public abstract class AdAdapter {

    public AdsListener adsListener = new AdsListener();
    public AdBase adData;
    public boolean ready = false;
    public boolean loading = false;
    protected String adId = null;
    protected String page = null;

    public void setAdsListener(AdsListener listener) {
        this.adsListener = listener;
    }

    public void loadAd() { ; }

    /**
     * A second call while loading is true is ignored, so only one request runs per adapter until
     * the timeout path or other code clears the flag.
     */
    public void loadAd(AdBase adData) {
        if (loading) {
            return;
        }

        if (adData == null || adData.adId == null || TextUtils.isEmpty(adData.adId)) {
            return;
        }

        this.adData = adData;
        this.adData.adStartLoadTime = System.currentTimeMillis();
        this.adData.adLoadedTime = 0;
        this.adData.lastLoadFailedTime = 0;
        // The flag is set before the hook runs, so a subclass that completes or fails
        // synchronously inside loadAd() sees loading already true.
        this.loading = true;
        this.loadAd();
    }

    /**
     * 加载超时
     */
    public boolean isLoadingTimeOut(String placement, int timeOut) {
        // timeOut is compared with a difference of currentTimeMillis values, so it is in
        // milliseconds. For example, a start at 10000 with timeOut 5000 times out at 15000 or
        // later. A zero start time never times out.
        boolean isTimeOut = false;
        if(loading && !isReady(placement)
           && this.adData.adStartLoadTime>0
           && System.currentTimeMillis()-this.adData.adStartLoadTime>= timeOut) {
            isTimeOut = true;
        }

        // On timeout the failure time is recorded and both flags are cleared, so the next
        // loadAd(AdBase) call passes the loading guard.
        if(isTimeOut) {
            adData.lastLoadFailedTime = System.currentTimeMillis();
            adData.adStartLoadTime = 0;
            adData.adLoadedTime = 0;
            loading = false;
            ready = false;
        }

        return isTimeOut;
    }

    /**
     * 广告是否准备好
     */
    public abstract boolean isReady();
    /**
     * By default this ignores placement. Subclasses may override it to report readiness per
     * placement.
     */
    public boolean isReady(String placement) { return isReady(); }

    public AdBase getAdData() { return adData; }
    public void setAdData(AdBase adData) { this.adData = adData; }
    public abstract String getName();

    public void reset() { this.ready = false; }
    public void onResume() { ; }
    public void onPause() { ;}
    public void onDestroy() { ;}
}
