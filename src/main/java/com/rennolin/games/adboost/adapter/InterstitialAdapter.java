/*
 * Wraps interstitial ads around an AdActivity screen. loadInterstitialAd stores the context,
 * checks the network, registers an InterstitialReceiver keyed by this instance's uniqueId and
 * reports onAdLoaded. show then launches AdActivity with that same id. Because show uses the
 * stored context, loadInterstitialAd must run first, and onDestroy unregisters the receiver.
 */
package com.rennolin.games.adboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DeviceUtils;
import com.rennolin.games.adboost.AdActivity;
import com.rennolin.games.adboost.AdError;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.adboost.receiver.InterstitialReceiver;

import java.util.UUID;

public class InterstitialAdapter implements AdAdapter{
    private Context context;
    private InterstitialReceiver receiver;
    private AdAdapterListener listener;
    /**
     * Random per instance; the same value is given to the receiver and put into the AdActivity
     * intent.
     */
    private final String uniqueId = UUID.randomUUID().toString();

	public static boolean hasInterstitial(String tag){
		return DataAdapter.hasAdDataByType("interstitial");
	}

	public void setAdAdapterListener(AdAdapterListener listener) {
		this.listener = listener;
	}

	public void loadInterstitialAd(Context context) {
		this.context = context;
		if(!DeviceUtils.isNetworkAvailable(AppStart.mApp)){
			if(listener != null)
				listener.onAdError(this, AdError.NETWORK_ERROR);
			return;
		}
		// Created once and reused on later loads; it keeps the listener passed at creation, so
		// setAdAdapterListener should come before the first load.
		if(null == receiver)
			receiver = new InterstitialReceiver(context, uniqueId, this, listener);
		receiver.register();
		if(listener != null)
			listener.onAdLoaded(this);
	}

	public void show(String tag){
		if(DataAdapter.hasAdDataByType("interstitial")){
			Intent intent = new Intent(context, AdActivity.class);
			intent.putExtra("unique_id", uniqueId);
			intent.putExtra("view_type", 1);
			intent.putExtra("page", tag);

			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}

	@Override
	public void onDestroy(){
		if(null != receiver){
			receiver.unregister();
			receiver = null;
		}
	}
}
