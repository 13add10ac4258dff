// Stand-in for the Unity Ads SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
}
