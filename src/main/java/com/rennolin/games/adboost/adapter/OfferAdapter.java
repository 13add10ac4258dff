/*
 * Opens offer and task pages in AdActivity. loadOfferAd stores the context, requires a network and
 * at least one offer of task type 0, registers an OfferAdReceiver keyed by this instance's
 * uniqueId and reports onAdLoaded. show and showTask both launch AdActivity with that id and a
 * task type; they differ only in view_type, 2 or 3. Both need loadOfferAd to have set the context
 * first, and onDestroy unregisters the receiver.
 */
package com.rennolin.games.adboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.rennolin.games.adboost.AdActivity;
import com.rennolin.games.adboost.AdError;
import com.rennolin.games.adboost.SelfConstant;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.adboost.model.SelfAdData;
import com.rennolin.games.adboost.receiver.OfferAdReceiver;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class OfferAdapter implements AdAdapter{
    private Context context;
	private AdAdapterListener listener;
	private final String uniqueId = UUID.randomUUID().toString();
	private OfferAdReceiver receiver = null;

	/**
	 * Ready means the unzipped template exists and DataAdapter.getOffer returns a non-empty list
	 * for this task type; exceptions are logged and treated as not ready.
	 */
	public static boolean hasOffer(int task_type){
		boolean isReady = false;
		try{
			File localtemplate = new File(SelfConstant.upZipTemplatePath);
			if(!localtemplate.exists())
				return isReady;
			List<SelfAdData> list_task = DataAdapter.getOffer(task_type);
			isReady = (list_task != null && list_task.size() > 0);
		}catch(Exception e){
			DLog.e("hasOffer error", e);
		}

		return isReady;
	}

	public void setAdAdapterListener(AdAdapterListener listener) {
		this.listener = listener;
	}

	/**
	 * 加载offer
	 */
	public void loadOfferAd(Context context){
		this.context = context;
		if(!DeviceUtils.isNetworkAvailable(AppStart.mApp)){
			if(listener != null)
				listener.onAdError(this, AdError.NETWORK_ERROR);
			return;
		}
		// Loading is gated on task type 0 only, even though showTask may later request another
		// type.
		if(!hasOffer(0)) {
            if(listener != null)
                listener.onAdError(this, AdError.NO_FILL);
       		return;
		}
		// The receiver is created once, capturing the current listener, and is registered again on
		// each successful load.
		if(null == receiver)
			receiver = new OfferAdReceiver(context, uniqueId, this, listener);
		receiver.register();
		if(listener != null)
			listener.onAdLoaded(OfferAdapter.this);
	}

    /**
     * Shortcut for task type 0.
     */
    public void show(){
        show(0);
    }
	public void show(int task_type){
		Intent intent = new Intent(context, AdActivity.class);
		intent.putExtra("unique_id", uniqueId);
		intent.putExtra("view_type", 2);
		intent.putExtra("ad_task_type", task_type);
		// A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void showTask(int task_type){
		Intent intent = new Intent(context, AdActivity.class);
		intent.putExtra("unique_id", uniqueId);
		intent.putExtra("view_type", 3);
		intent.putExtra("ad_task_type", task_type);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public void onDestroy(){
		if(null != receiver){
			receiver.unregister();
			receiver = null;
		}
	}
}
