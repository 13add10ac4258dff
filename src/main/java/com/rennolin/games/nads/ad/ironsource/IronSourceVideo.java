/*
 * Loads and shows an IronSource demand-only rewarded video for one configured ad entry. loadAd
 * makes sure the shared SDK setup in IronSourceSDK has run, then loads by the instance id taken
 * from the ad id. The rewarded listener in IronSourceSDK then sets the loading and ready flags,
 * and it also delivers the reward.
 */
package com.rennolin.games.nads.ad.ironsource;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.ironsource.mediationsdk.IronSource;
import com.rennolin.games.nads.ad.VideoAdAdapter;

public class IronSourceVideo extends VideoAdAdapter {

    @Override
    public void loadAd() {
        try{
            // Setup is retried on each load for as long as the flag stays false.
            if(!IronSourceSDK.ironSourceInitialized){
                IronSourceSDK.initAd();
            }

            // Here the start-load event is reported before the SDK load call, so it is sent even
            // when that call then throws.
            adsListener.onAdStartLoad(adData);

            String instanceId = IronSourceSDK.getInstanceId(adData.adId);
            // An ad id without a second underscore-separated part gives an empty instance id, and
            // the load then falls back to instance "0".
            if(!TextUtils.isEmpty(instanceId)){
                IronSource.loadISDemandOnlyRewardedVideo(instanceId);
            }else{
                if (DLog.isDebug())
                    DLog.e("IronSource video loadAd: instanceId is null, will use default instanceId 0");
                IronSource.loadISDemandOnlyRewardedVideo("0");
            }

        } catch (Exception e){
            // Clearing loading after a thrown load lets a later load attempt proceed.
            loading = false;
            DLog.e("IronSource video loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        // Set by the rewarded listener: true after a successful load, false after open or any load
        // or show failure.
        return ready;
    }

    @Override
    public void show(String page) {
        try{
            adData.page = page;
            String instanceId = IronSourceSDK.getInstanceId(adData.adId);
            if (DLog.isDebug()) {
                DLog.d("NGAds_Ironsrc_video_show_instanceId: " + instanceId);
            }
            if (!TextUtils.isEmpty(instanceId)) {
                IronSource.showISDemandOnlyRewardedVideo(instanceId);
            }else{
                IronSource.showISDemandOnlyRewardedVideo("0");
                if (DLog.isDebug())
                    DLog.d("NGAds_Ironsrc_video_show: instanceId is null, will use default instanceId 0");
            }
        }catch (Exception e){
            DLog.e("Ironsrc video show error", e);
        }
    }

    @Override
    public String getName() {
        return "ironsrc";
    }
}
