/*
 * Runs a Helium rewarded ad through the VideoAdAdapter contract, with the same flow as the Helium
 * interstitial adapter plus a reward callback. loadAd stops with an error until HeliumSDK has
 * initialized, or when adData.adId yields no placement. Otherwise it creates a new
 * HeliumRewardedAd, clears cached ads and loads. Listener callbacks keep the inherited ready and
 * loading flags, copy the winning bid price into the AdsData score, and forward cache, show, close
 * and reward events to adsListener.
 */
package com.rennolin.games.nads.ad.helium;

import android.text.TextUtils;

import com.chartboost.heliumsdk.ad.HeliumAdError;
import com.chartboost.heliumsdk.ad.HeliumRewardedAd;
import com.chartboost.heliumsdk.ad.HeliumRewardedAdListener;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.VideoAdAdapter;
import com.rennolin.games.nads.model.AdsData;

import java.util.HashMap;
import java.util.Map;

public class HeliumVideo extends VideoAdAdapter {
	private HeliumRewardedAd rewardedAd;
	private HeliumRewardedAdListener rewardedListener = new HeliumRewardedAdListener() {
		@Override
		public void didReceiveWinningBid(String placementName, HashMap<String, String> details) {
			// Scans every entry for the key "price"; a price of "0.8" sets score to 0.8. The cast
			// needs adData to be an AdsData, and Double.valueOf throws NumberFormatException on
			// text that is not a number.
			for (Map.Entry<String, String> entry : details.entrySet()) {
				if (entry.getKey().equals("price")) {
					String bidPrice = entry.getValue();
					AdsData adsData = (AdsData) adData;
					adsData.score = Double.valueOf(bidPrice);
					if (DLog.isDebug()) {
						DLog.d("HeliumVideo bidPrice: " + bidPrice);
					}
				}
			}

			if (DLog.isDebug()) {
				DLog.d("HeliumVideo didReceiveWinningBid: " + details.toString());
			}
		}
		@Override
		public void didCache(String placementName, HeliumAdError error) {
			// A cache error clears ready and reports the message prefixed with
			// didCache_HeliumAdError; a successful cache is the only place ready turns true.
			if (error != null) {
				ready = false;
				loading = false;
				adsListener.onAdError(adData,"didCache_HeliumAdError: " + error.getMessage(), null);
			}else{
				ready = true;
				loading = false;
				adsListener.onAdLoadSucceeded(adData);
			}
		}

		@Override
		public void didShow(String placementName, HeliumAdError error) {
			if(error != null) {
				ready = false;
				loading = false;
				adsListener.onAdError(adData,"didShow_HeliumAdError: " + error.getMessage(), null);
			}else{
				ready = false;
				loading = false;
				adsListener.onAdShow(adData);
			}
		}

		@Override
		public void didClose(String placementName, HeliumAdError error) {
			if(error != null) {
				ready = false;
				loading = false;
				adsListener.onAdError(adData,"didClose_HeliumAdError: " + error.getMessage(), null);
			}else{
				ready = false;
				loading = false;
				adsListener.onAdClosed(adData);
			}
		}

		// The reward is forwarded with adData only; the label argument is not used.
		@Override
		public void didReceiveReward(String placementName, String label) {
			// ** 激励回调 **//
			adsListener.onRewarded(adData);
		}
	};

	@Override public void loadAd() {
		try {
			if(!HeliumSDK.isHeliumInitialized){
				adsListener.onAdError(adData,"HeliumSDK initialization is in progress. No result has been found yet. This load return! ",null);
				loading = false;
				return;
			}

			String placementKey = HeliumSDK.getPlacement(adData.adId);
			// Empty when adId is null or empty, or when adId ends with its first underscore; the
			// load then stops before a HeliumRewardedAd is created.
			if(TextUtils.isEmpty(placementKey)){
				adsListener.onAdError(adData,"Error: adId is null! ",null);
				loading = false;
				return;
			}

			rewardedAd = new HeliumRewardedAd(placementKey, rewardedListener);
			adsListener.onAdStartLoad(adData);

			// 清除  预缓存加载器 的所有预缓存广告
			rewardedAd.clearLoaded();
			// 开始加载广告内容
			rewardedAd.load();
		}catch (Exception e){
			e.printStackTrace();
			DLog.e(e);
		}
	}
	
	@Override
	public boolean isReady() {
		if(rewardedAd == null){
			if(DLog.isDebug()){
				DLog.d("HeliumVideo isReady_heliumRewardedAd is null! ");
			}
			return false;
		}

		return rewardedAd.readyToShow();
	}
	
	@Override
	public void show(String placement) {
		super.show(placement);
		try {
			if (rewardedAd != null) {
				rewardedAd.show();
			} else {
				if(DLog.isDebug()){
					DLog.d("HeliumVideo show_heliumRewardedAd is null! ");
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			DLog.e(e);
		}
	}
	
	@Override
	public String getName() {
		return "helium";
	}
	
}
