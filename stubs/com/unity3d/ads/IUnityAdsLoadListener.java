// Stand-in for the Unity Ads SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId);
}
