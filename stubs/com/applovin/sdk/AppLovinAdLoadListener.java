// Stand-in for the AppLovin SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
