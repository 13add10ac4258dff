/*
 * Initializes the Audience Network SDK unless it already is. initAd() calls the plain initialize()
 * and then a second initialization built with a listener, which repeats the plain call when the
 * result is not a success and logs the result message in debug builds; any exception is only
 * logged.
 */
package com.rennolin.games.nads.ad.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

public class FacebookSDK {
    public static void initAd() {
        try {

            if (AudienceNetworkAds.isInitialized(AppStart.mApp)) {

                DLog.d("FacebookSDK", "initAd", null, "facebook Has been loaded!");

                return;
            }

            AudienceNetworkAds.initialize(AppStart.mApp);

            AudienceNetworkAds.buildInitSettings(AppStart.mApp)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                            // A failed result triggers one more plain initialize(), whose outcome
                            // is not observed.
                            if (!initResult.isSuccess()) {
                                AudienceNetworkAds.initialize(AppStart.mApp);
                            }
                            if (DLog.isDebug()) {
                                DLog.d("FacebookSDK onInitialized initResult: "
                                        + initResult.getMessage());
                            }
                        }

                    }).initialize();

        } catch (Exception e) {
            DLog.e(e);
        }
    }
}
