/*
 * Sets privacy flags on HeliumSdk and starts it with credentials from app metadata. Success is
 * published through isHeliumInitialized, which the Helium adapters require before loading.
 * getPlacement turns an adapter's adId into the Helium placement name.
 */
package com.rennolin.games.nads.ad.helium;

import android.text.TextUtils;

import com.chartboost.heliumsdk.HeliumSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;

public class HeliumSDK {
	public static boolean isHeliumInitialized;

	public static void initAd() {
        if (isHeliumInitialized) {
			if (DLog.isDebug()) {
			    DLog.d("HeliumSDK Helium SDK is Initializing or is Initialized return!");
            }
		    return;
        }

		// COPPA is set to true when Constant.agreeChildren is 13 or less and is otherwise left
		// unset.
		if (Constant.agreeChildren <= 13) {
			HeliumSdk.setSubjectToCoppa(true);
		}

		//设置 GDPR
		if (Constant.agreePolicy && Constant.confirm_gdpr) {
			HeliumSdk.setSubjectToGDPR(true);
		}else{
			HeliumSdk.setSubjectToGDPR(false);
		}

		HeliumSdk.setDebugMode(true);

		String chartboostAppId = AppUtils.getMetaDataInApp(AppStart.mApp, "ChartboostAppId");
		String chartboostAppSignature = AppUtils.getMetaDataInApp(AppStart.mApp, "ChartboostAppSignature");
		// If either value is null, start is skipped and the flag stays false, so every Helium load
		// reports an error until a later initAd succeeds.
		if (chartboostAppId != null && chartboostAppSignature != null) {
		    try {
                DLog.d("HeliumSDK Helium SDK onStart init !");
                HeliumSdk.start(AppStart.mApp, chartboostAppId, chartboostAppSignature, new HeliumSdk.HeliumSdkListener() {
                    // Called when Helium SDK initialization has finished.
                    @Override
                    public void didInitialize(Error configurationError) {
                        // The flag is set only when configurationError is null; a failed start
                        // leaves it false, so initAd can be called again.
                        if (configurationError != null) {
                            DLog.d("HeliumSDK Helium SDK failed to initialize. error: " + configurationError.getMessage());
                        } else {
                            // Tout ok
                            isHeliumInitialized = true;
                            DLog.d("HeliumSDK Helium SDK initialized success!!");
                        }
                    }
                });
            } catch (Exception e) {
		        e.printStackTrace();
                DLog.e(e + " error: " + e.getMessage());
            }
		}else {
			DLog.d("HeliumSDK chartboostAppId or chartboostAppSignature is null!");
		}
	}

	/**
	 * Returns the text after the first underscore: "helium_inter01" gives "inter01". With no
	 * underscore indexOf is -1, so the whole adId comes back, and null or empty gives "".
	 */
	public static String getPlacement(String adId){
		if(!TextUtils.isEmpty(adId)){
			try {
				return adId.substring(adId.indexOf("_") + 1);
			}catch (Exception e){
				DLog.e(e);
			}
		}

		return "";
	}
}
