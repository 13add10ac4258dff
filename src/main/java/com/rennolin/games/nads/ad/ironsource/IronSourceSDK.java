/*
 * Sets up the IronSource demand-only SDK once for both rewarded video and interstitial ads, and
 * routes every SDK callback back to the adapter that requested it. The adapters call initAd before
 * loading, then load and show by instance id. Each callback maps its instance id and ad type to
 * configured ad data through getAdData, finds the created adapter for that data through AdManager,
 * updates the adapter's loading and ready flags, and forwards the event to the adapter's
 * adsListener. Callbacks whose ad data or adapter cannot be found are ignored. onResume and
 * onPause forward activity lifecycle events only after setup has succeeded.
 */
package com.rennolin.games.nads.ad.ironsource;

import android.app.Activity;
import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.AdManager;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.VideoAdAdapter;
import com.rennolin.games.nads.service.AdConfigService;

public class IronSourceSDK {

    /**
     * Shared by the adapters and the lifecycle hooks; it becomes true only after both init calls
     * return without throwing.
     */
    public static boolean ironSourceInitialized;

    public static void initAd(){
        if(ironSourceInitialized) return;

        String appKey = AdConfigService.getInstance().ironsourceAppKey;
        // With no app key, setup stops and the flag stays false, so each later loadAd tries again.
        if(TextUtils.isEmpty(appKey)) return;

        if (DLog.isDebug()) {
            DLog.d("NGAds_IronSourceSDK_Start init!");
        }

        try {
            // Both listeners are registered before init so that no callback from the SDK can
            // arrive before they are set.
            IronSource.setISDemandOnlyRewardedVideoListener(createRewardedVideoListener());
            IronSource.setISDemandOnlyInterstitialListener(createInterstitialListener());

            // The current activity from BaseAgent is used; both ad units are started with the same
            // app key.
            IronSource.initISDemandOnly(BaseAgent.currentActivity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
            IronSource.initISDemandOnly(BaseAgent.currentActivity, appKey, IronSource.AD_UNIT.INTERSTITIAL);

            ironSourceInitialized = true;
        }catch (Exception e){
            // A failed setup leaves the flag false so that the next loadAd retries the whole
            // sequence.
            ironSourceInitialized = false;
            DLog.e("NGAds_IronSourceSDK_init failed!");
        }

    }


    /**
     * Each callback below follows the same pattern: it looks up the "video" ad data for the
     * instance id, then the adapter created for it, and does nothing if no adapter is found.
     */
    private static ISDemandOnlyRewardedVideoListener createRewardedVideoListener(){
        return new ISDemandOnlyRewardedVideoListener() {

            @Override
            public void onRewardedVideoAdLoadSuccess(String instanceId) {
                AdBase adData = getAdData("video", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null){
                    // A successful load clears loading and sets ready, which is what the adapter's
                    // isReady returns.
                    adapterT.loading = false;
                    adapterT.ready = true;
                    adapterT.adsListener.onAdLoadSucceeded(adData);
                }
            }

            @Override
            public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError ironSourceError) {
                AdBase adData = getAdData("video", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null){
                    adapterT.loading = false;
                    adapterT.ready = false;
                    if(ironSourceError != null){
                        // The error text is the code and message joined by an underscore, for
                        // example code 509 with message "No fill" gives "509_No fill".
                        adapterT.adsListener.onAdError(adData, ironSourceError.getErrorCode() + "_"+ ironSourceError.getErrorMessage(), null);
                    }else{
                        adapterT.adsListener.onAdError(adData, "ironSource load error!", null);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdOpened(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdOpened");
                AdBase adData = getAdData("video", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null){
                    // The show event is reported first; the flags are then cleared so the shown ad
                    // is not reported ready again before it is reloaded.
                    adapterT.adsListener.onAdShow(adData);
                    adapterT.loading = false;
                    adapterT.ready = false;
                }
            }

            @Override
            public void onRewardedVideoAdClosed(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdClosed");
                AdBase adData = getAdData("video", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null){
                    // Closing only forwards the event; the flags were already cleared when the ad
                    // opened.
                    adapterT.adsListener.onAdClosed(adData);
                }
            }

            @Override
            public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError ironSourceError) {
                DLog.d("InronSrc-onRewardedVideoAdShowFailed");
                AdBase adData = getAdData("video", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null) {
                    adapterT.loading = false;
                    adapterT.ready = false;
                    if(ironSourceError != null){
                        adapterT.adsListener.onAdError(adData, ironSourceError.getErrorCode() + "_"+ ironSourceError.getErrorMessage(), null);
                    }else{
                        adapterT.adsListener.onAdError(adData, "show ad error!", null);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdClicked(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdClicked");
                AdBase adData = getAdData("video", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null)
                    adapterT.adsListener.onAdClicked(adData);
            }

            @Override
            public void onRewardedVideoAdRewarded(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdRewarded");
                AdBase adData = getAdData("video", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null){
                    // The cast assumes that any adapter registered under a "video" key is a
                    // VideoAdAdapter; the reward is forwarded only when that adapter asks for it.
                    if(((VideoAdAdapter) adapterT).needRewarded)
                        adapterT.adsListener.onRewarded(adData);
                }
            }
        };
    }


    /**
     * Mirrors the rewarded listener with the ad type "interstitial", so both ad types can use the
     * same instance id without sharing ad data.
     */
    private static ISDemandOnlyInterstitialListener createInterstitialListener(){
        return new ISDemandOnlyInterstitialListener() {

            @Override
            public void onInterstitialAdReady(String instanceId) {
                AdBase adData = getAdData("interstitial", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if (adapterT != null) {
                    // Clears loading and sets ready so that IronSourceInterstitial.isReady reports
                    // the loaded ad.
                    adapterT.loading = false;
                    adapterT.ready = true;
                    adapterT.adsListener.onAdLoadSucceeded(adData);
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(String instanceId, IronSourceError ironSourceError) {
                AdBase adData = getAdData("interstitial", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if (adapterT != null) {
                    adapterT.loading = false;
                    adapterT.ready = false;
                    if (ironSourceError != null) {
                        adapterT.adsListener.onAdError(adData, ironSourceError.getErrorCode() + "_"+ ironSourceError.getErrorMessage(), null);
                    } else {
                        adapterT.adsListener.onAdError(adData, "ironSource load error!", null);
                    }
                }
            }

            @Override
            public void onInterstitialAdOpened(String instanceId) {
                AdBase adData = getAdData("interstitial", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null) {
                    adapterT.adsListener.onAdShow(adData);
                    // Only ready is cleared on open; the loading flag is left as it is.
                    adapterT.ready = false;
                }
            }

            @Override
            public void onInterstitialAdClosed(String instanceId) {
                AdBase adData = getAdData("interstitial", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null) {
                    adapterT.adsListener.onAdClosed(adData);
                }
            }

            @Override
            public void onInterstitialAdShowFailed(String instanceId, IronSourceError ironSourceError) {
                AdBase adData = getAdData("interstitial", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null) {
                    // A show failure clears both flags, so the adapter needs a new load before it
                    // reports ready again.
                    adapterT.loading = false;
                    adapterT.ready = false;
                    if(ironSourceError != null){
                        adapterT.adsListener.onAdError(adData, ironSourceError.getErrorCode() + "_"+ ironSourceError.getErrorMessage(), null);
                    }else{
                        adapterT.adsListener.onAdError(adData, "ironSource interstitial show error!", null);
                    }
                }
            }

            @Override
            public void onInterstitialAdClicked(String instanceId) {
                AdBase adData = getAdData("interstitial", instanceId);
                AdAdapter adapterT = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapterT != null) {
                    adapterT.adsListener.onAdClicked(adData);
                }
            }
        };
    }


    /**
     * The SDK's lifecycle hooks are called only after a successful setup; any exception is logged
     * rather than passed back to the activity.
     */
    public static void onResume(Activity activity) {
        try {
            if (ironSourceInitialized) {
                IronSource.onResume(activity);
            }
        }catch (Exception e){
            DLog.e(e);
        }
    }

    public static void onPause(Activity activity) {
        try{
            if (ironSourceInitialized) {
                IronSource.onPause(activity);
            }
        }catch (Exception e){
            DLog.e(e);
        }
    }

    // The instance id is the second "_"-separated part of the ad id.
    protected static String getInstanceId(String adId){
        // A null or empty ad id gives null, which makes the adapters fall back to instance "0".
        if(TextUtils.isEmpty(adId)) return null;
        // For example, "is_7_main" splits into three parts and gives "7"; "is7" gives a single
        // part and therefore null.
        String[] arr = adId.split("_");
        if(arr.length >= 2){
            return arr[1];
        }
        return null;
    }


    // Ad data is looked up by the hash of "ironsrc" + instance id + ad type.
    protected static AdBase getAdData(String adType, String instanceId){
        if(DLog.isDebug())
            DLog.d("NGAds_IronsrcSdk_getAdData_instanceId: " + instanceId);

        AdBase adData = null;
        // An empty instance id skips the lookup and returns null; otherwise "7" and "video" give
        // the key "ironsrc7video".hashCode().
        if(!TextUtils.isEmpty(instanceId))
            adData = AdConfigService.getInstance().adDatas_AdIds.get(("ironsrc"+instanceId+adType).hashCode());

        return adData;
    }
}
