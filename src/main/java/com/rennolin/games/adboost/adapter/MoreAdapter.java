/*
 * Opens the "more" ad page in AdActivity. loadMoreAd stores the context, registers a
 * MoreAdReceiver keyed by this instance's uniqueId and reports onAdLoaded. show starts AdActivity
 * with that id and view_type 4. Unlike the other loaders, it makes no network or data check;
 * hasMore is the separate readiness test.
 */
package com.rennolin.games.adboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.AdActivity;
import com.rennolin.games.adboost.SelfConstant;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.adboost.receiver.MoreAdReceiver;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class MoreAdapter implements AdAdapter {
    private Context context;
	private AdAdapterListener listener;
	private MoreAdReceiver receiver = null;
	private final String uniqueId = UUID.randomUUID().toString();

	/**
	 * 是否准备好 等于false 表示本地没有模板资源或者线上更多下没有数据
	 */
	public static boolean hasMore(){
		try{
			// Readiness needs both the unzipped template on disk and a non-empty "more" list; any
			// exception counts as not ready.
			File localtemplate = new File(SelfConstant.upZipTemplatePath);
			if(!localtemplate.exists())
				return false;
			List list_more = DataAdapter.getSelfAdData("more");
			return (list_more != null && list_more.size() > 0);
		}catch(Exception e){
			DLog.e("hasMore error", e);
			return false;
		}
	}

	public void setAdAdapterListener(AdAdapterListener listener) {
		this.listener = listener;
	}

	/**
	 * 加载more
	 */
	public void loadMoreAd(Context context) {
		this.context = context;
		// The receiver is reused across loads, but register is still called on every load.
		if(null == receiver)
			receiver = new MoreAdReceiver(context, uniqueId, this, listener);
		receiver.register();
		if(listener != null)
			listener.onAdLoaded(this);
	}

	public void show(){
		Intent intent = new Intent(context, AdActivity.class);
		intent.putExtra("unique_id", uniqueId);
		intent.putExtra("view_type", 4);

		// A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start AdActivity.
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
