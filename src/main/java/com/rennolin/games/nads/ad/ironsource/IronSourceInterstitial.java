/*
 * Loads and shows an IronSource demand-only interstitial for one configured ad entry. loadAd makes
 * sure the shared SDK setup in IronSourceSDK has run, takes the instance id from the ad id, and
 * asks the SDK to load it. The loading and ready flags are then changed by the interstitial
 * listener registered in IronSourceSDK, and isReady only reports them. show passes the same
 * instance id to the SDK, and its outcome also arrives through that listener.
 */
package com.rennolin.games.nads.ad.ironsource;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.ironsource.mediationsdk.IronSource;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;

public class IronSourceInterstitial extends InterstitialAdAdapter {

    @Override
    public void loadAd() {
        try{
            // Setup is retried here on each load while the flag is false, because initAd leaves it
            // false when the app key is empty or the SDK throws.
            if(!IronSourceSDK.ironSourceInitialized){
                IronSourceSDK.initAd();
            }
            // For example, the ad id "x_5" gives instance id "5"; an ad id without an underscore
            // gives null and falls through to instance "0".
            String instanceId = IronSourceSDK.getInstanceId(adData.adId);

            if (DLog.isDebug()) {
                DLog.d("NGAds_Ironsrc_interstitial_loadAd_instanceId: " + instanceId);
            }

            if (!TextUtils.isEmpty(instanceId)) {
                IronSource.loadISDemandOnlyInterstitial(instanceId);
            } else {
                if (DLog.isDebug())
                    DLog.e("IronSource Interstitial loadAd: instanceId is null, will use default instanceId 0");
                IronSource.loadISDemandOnlyInterstitial("0");
            }

            // The start-load event is reported only when the SDK load call returned without
            // throwing.
            adsListener.onAdStartLoad(adData);
        } catch (Exception e){
            // A thrown load is treated as a finished attempt, so that another load is not blocked
            // by a stale loading flag.
            loading = false;
            DLog.e("IronSource interstitial loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        // Becomes true on the SDK's ready callback and false on open, load failure or show
        // failure.
        return ready;
    }

    @Override
    public void show(String page) {
        try{
            // The page is stored before the show call so it is on the ad data when the SDK's show
            // callbacks arrive.
            adData.page = page;
            String instanceId = IronSourceSDK.getInstanceId(adData.adId);
            if (DLog.isDebug()) {
                DLog.d("NGAds_Ironsrc_interstitial_show_instanceId: " + instanceId);
            }
            if (!TextUtils.isEmpty(instanceId)) {
                IronSource.showISDemandOnlyInterstitial(instanceId);
            }else{
                IronSource.showISDemandOnlyInterstitial("0");
                if (DLog.isDebug())
                    DLog.e("NGAds_Ironsrc_interstitial show: instanceId is null, will use default instanceId 0");
            }
        }catch (Exception e){
            DLog.e("Ironsrc interstitial show error", e);
        }
    }

    @Override
    public String getName() {
        return "ironsrc";
    }
}
