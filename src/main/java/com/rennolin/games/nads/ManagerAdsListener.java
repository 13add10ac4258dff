/*
 * Sits between ad adapters and the game's listener. Each callback ignores a null ad, and most
 * reset or stamp the ad's load timestamps. Each then swaps the ad through
 * AdConfigService.replaceAd, runs the base listener and forwards the replaced ad to the manager's
 * adListener when one is set. Load, error, close and show events also drive AdManager's
 * bookkeeping and the bidding cycle for interstitial and video ads. Loads and errors trigger a
 * price check, fbidding failures restart random bidding, and a show stops both bidding timers.
 */
package com.rennolin.games.nads;

import com.fineboost.utils.DLog;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.listener.AdsListener;
import com.rennolin.games.nads.model.AdsData;
import com.rennolin.games.nads.service.AdConfigService;
import com.rennolin.games.nads.service.AdCtrlManager;
import com.rennolin.games.nads.util.AdImpressionsUtil;
import com.rennolin.games.nads.util.NGLog;

class ManagerAdsListener
  extends AdsListener
{
  final AdManager manager;
  
  ManagerAdsListener(AdManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void onAdClicked(AdBase adBase)
  {
    if (adBase == null) {
      return;
    }
    // replaceAd runs before super and the outer listener, so both see the same, possibly
    // substituted, object; the reassigned adBase is used from here on.
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onAdClicked(adBase);
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onAdClicked]: ", adBase);
    }
    if (this.manager.adListener != null) {
      this.manager.adListener.onAdClicked(adBase);
    }
  }
  
  @Override
  public void onAdClosed(AdBase adBase)
  {
    if (adBase == null) {
      return;
    }
    // Loaded and failure times are zeroed on close; adStartLoadTime is left unchanged here.
    adBase.adLoadedTime = 0L;
    adBase.lastLoadFailedTime = 0L;
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onAdClosed(adBase);
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onAdClosed]: ", adBase);
    }
    // handleAdClosed runs before the game's onAdClosed, so manager state is already updated when
    // the game reacts.
    this.manager.handleAdClosed(adBase);
    if (this.manager.adListener != null) {
      this.manager.adListener.onAdClosed(adBase);
    }
    // Closes on the "home" page stop here, after the game has been told, and skip
    // isConfigurationBidding.
    if ("home".equals(adBase.page)) {
      return;
    }
    if (("interstitial".equals(adBase.type)) || ("video".equals(adBase.type))) {
      this.manager.isConfigurationBidding(adBase.type);
    }
  }
  
  @Override
  public void onAdError(AdBase adBase, String message, Exception exception)
  {
    if (adBase == null) {
      return;
    }
    adBase.adLoadedTime = 0L;
    // Failure time is set to now while loaded and start times are zeroed, so the ad carries only
    // the failure time.
    adBase.lastLoadFailedTime = System.currentTimeMillis();
    adBase.adStartLoadTime = 0L;
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onAdError(adBase, message, exception);
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onAdError]-----------: ", adBase);
    }
    // Only ads named "fineadboost" skip the manager's failure handling; the game listener is still
    // notified for them.
    if (!"fineadboost".equals(adBase.name)) {
      this.manager.handleLoadFailed(adBase);
    }
    if (this.manager.adListener != null) {
      this.manager.adListener.onAdError(adBase, message, exception);
    }
    // Ads named "fineboost" end here, with no bidding follow-up.
    if ("fineboost".equals(adBase.name)) {
      return;
    }
    // An fbidding load failure restarts the random-delay bidding load for its type and returns, so
    // checkFBidding is not called for it.
    if ("fbidding".equals(adBase.name))
    {
      if (DLog.isDebug()) {
        DLog.d("AdManager", adBase.type, adBase.page, "fbidding缓存失败....-> return");
      }
      this.manager.startRandomBidding(adBase.type);
      return;
    }
    // Any other failed interstitial or video load triggers a bidding price check for its type.
    if (("interstitial".equals(adBase.type)) || ("video".equals(adBase.type)))
    {
      if (DLog.isDebug()) {
        DLog.d("AdManager", adBase.type, adBase.page, "在缓存失败里面比价...onAdError");
      }
      this.manager.checkFBidding(adBase.type);
    }
  }
  
  @Override
  public void onAdInit(AdBase adBase)
  {
    if (adBase == null) {
      return;
    }
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onAdInit(adBase);
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onAdInit]: ", adBase);
    }
    if (this.manager.adListener != null) {
      // The outer listener's onAdInit also receives the ad's adId as a second argument.
      this.manager.adListener.onAdInit(adBase, adBase.adId);
    }
  }
  
  @Override
  public void onAdLoadSucceeded(AdBase adBase)
  {
    if (adBase == null) {
      return;
    }
    // A successful load records the current time as loaded time and clears the failure and start
    // times.
    adBase.adLoadedTime = System.currentTimeMillis();
    adBase.lastLoadFailedTime = 0L;
    adBase.adStartLoadTime = 0L;
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onAdLoadSucceeded(adBase);
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onAdLoadSucceeded]: ", adBase);
    }
    if (!"fineadboost".equals(adBase.name)) {
      this.manager.handleLoadSucceeded(adBase);
    }
    if (this.manager.adListener != null) {
      this.manager.adListener.onAdLoadSucceeded(adBase);
    }
    if ("fineboost".equals(adBase.name)) {
      return;
    }
    // After an interstitial or video load, the bidding price is checked for its type, except for
    // ads named "fineboost", which returned above.
    if (("interstitial".equals(adBase.type)) || ("video".equals(adBase.type)))
    {
      if (DLog.isDebug()) {
        DLog.d("AdManager", adBase.type, adBase.page, "在缓存成功里面比价...onAdLoadSucceeded()");
      }
      this.manager.checkFBidding(adBase.type);
    }
  }
  
  @Override
  public void onAdNoFound(AdBase adBase)
  {
    if (adBase == null) {
      return;
    }
    // Not-found is handled like an error for timestamps and manager failure handling, but it
    // starts no bidding follow-up.
    adBase.adLoadedTime = 0L;
    adBase.lastLoadFailedTime = System.currentTimeMillis();
    adBase.adStartLoadTime = 0L;
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onAdNoFound(adBase);
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onAdNoFound]: ", adBase);
    }
    if (!"fineadboost".equals(adBase.name)) {
      this.manager.handleLoadFailed(adBase);
    }
    if (this.manager.adListener != null) {
      this.manager.adListener.onAdNoFound(adBase);
    }
  }
  
  @Override
  public void onAdShow(AdBase adBase)
  {
    if (adBase == null) {
      return;
    }
    adBase.adLoadedTime = 0L;
    adBase.lastLoadFailedTime = 0L;
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onAdShow(adBase);
    if (!"fineadboost".equals(adBase.name))
    {
      // Every ad not named "fineadboost" must be an AdsData, or this cast throws. Its impression
      // count rises by one and is saved at once.
      AdsData adsData = (AdsData)adBase;
      adsData.current_impressions.had_impressions += 1;
      AdImpressionsUtil.save(adsData);
    }
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onAdShow]: ", adBase);
    }
    AdCtrlManager.getInstance().resetShowFrequency(adBase.type, adBase.page);
    // Records the shown adapter under the type's hash, taken from allAdApters by the key from
    // getAdapterSparseArrayKey; allAdApters must already hold an entry for that hash.
    this.manager.onShowMap.put(adBase.type.hashCode(), this.manager.allAdApters.get(adBase.type.hashCode()).get(this.manager.getAdapterSparseArrayKey(adBase)));
    // Shows on the "home" and "switchin" pages leave the type's last-show time unchanged.
    if ((!"home".equals(adBase.page)) && (!"switchin".equals(adBase.page))) {
      AdConfigService.getInstance().adLastShowTimeMap.put(adBase.type, System.currentTimeMillis());
    }
    if (this.manager.adListener != null) {
      this.manager.adListener.onAdShow(adBase);
    }
    if (("interstitial".equals(adBase.type)) || ("video".equals(adBase.type)))
    {
      // A non-home show turns bidding off for the type in canbidValueMap. Both bidding timers stop
      // on every page.
      if (!"home".equals(adBase.page))
      {
        DLog.d("AdManager", "onAdShow", "fbidding", adBase.type, null, "展示时不再进行bidding比价... canBid set为 false");
        AdManager.canbidValueMap.put(adBase.type, false);
      }
      this.manager.stopRadomBidding(adBase.type);
      this.manager.stopCheckBidding(adBase.type);
    }
  }
  
  @Override
  public void onAdStartLoad(AdBase adBase)
  {
    if (adBase == null) {
      return;
    }
    adBase.adLoadedTime = 0L;
    adBase.lastLoadFailedTime = 0L;
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onAdStartLoad(adBase);
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onAdStartLoad]: ", adBase);
    }
    if (this.manager.adListener != null) {
      this.manager.adListener.onAdStartLoad(adBase);
    }
  }
  
  @Override
  public void onAdView(AdBase adBase)
  {
    if (adBase == null) {
      return;
    }
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onAdView(adBase);
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onAdView]: ", adBase);
    }
    if (this.manager.adListener != null) {
      this.manager.adListener.onAdView(adBase);
    }
  }
  
  @Override
  public void onAdViewEnd(AdBase adBase)
  {
    if (adBase == null) {
      return;
    }
    // When viewing ends, only the loaded time is cleared and the failure time is kept.
    adBase.adLoadedTime = 0L;
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onAdViewEnd(adBase);
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onAdViewEnd]: ", adBase);
    }
    if (this.manager.adListener != null) {
      this.manager.adListener.onAdViewEnd(adBase);
    }
  }
  
  @Override
  public void onRewarded(AdBase adBase)
  {
    if (adBase == null) {
      return;
    }
    // A reward clears only the loaded time before it is reported.
    adBase.adLoadedTime = 0L;
    adBase = AdConfigService.getInstance().replaceAd(adBase);
    super.onRewarded(adBase);
    if (DLog.isDebug()) {
      NGLog.d("NGAds_adsListener_[onRewarded]: ", adBase);
    }
    if (this.manager.adListener != null) {
      this.manager.adListener.onRewarded(adBase);
    }
  }
}
