/*
 * Builds a native ad view from locally held ad data. loadNativeAd checks the network and data
 * availability. renderAd then inflates a template, picks the next ad and a random image, fills in
 * the title, description, image and action button, and hands the view to the listener on
 * BaseAgent.HANDLER. showAd and handleClick later record events for the same adData and imageInfo,
 * so both depend on an earlier render. No receiver is registered, so onDestroy releases nothing.
 */
package com.rennolin.games.adboost.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.ImgLoader;
import com.rennolin.games.R;
import com.rennolin.games.adboost.AdError;
import com.rennolin.games.adboost.SelfConstant;
import com.rennolin.games.adboost.model.AdConfig;
import com.rennolin.games.adboost.model.ConditionStyle;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.adboost.model.SelfAdData;
import com.rennolin.games.adboost.model.SelfImageInfo;
import com.rennolin.games.adboost.utils.ActionUtils;
import com.rennolin.games.adboost.utils.EventUtils;

import java.util.Random;

public class NativeAdapter implements AdAdapter{
    View adView;
    AdAdapterListener listener;
    private SelfAdData adData;
    /**
     * Both are filled by renderAd and read later by showAd and handleClick to tag events with the
     * image url.
     */
    private SelfImageInfo imageInfo;

	public  static boolean hasNative(){
	    return DataAdapter.hasAdDataByType("native");
	}

	public void setAdAdapterListener(AdAdapterListener listener) {
		this.listener = listener;
	}

	public void loadNativeAd(){
        if(!DeviceUtils.isNetworkAvailable(AppStart.mApp)){
            if(listener != null)
                listener.onAdError(this, AdError.NETWORK_ERROR);
            return;
        }

        // Passing this check does not guarantee a fill: renderAd can still report NO_FILL if the
        // next ad has no matching image.
        if(!hasNative()){
            if(listener != null)
                listener.onAdError(this, AdError.NO_FILL);
            return;
        }
		renderAd();
	}

	private void renderAd(){

		// -1 marks that no layout has been chosen yet; only template "n1" maps explicitly, and any
		// other or missing number falls back to the same layout below.
		int adLayout = -1;
		ConditionStyle conditionStyle = AdConfig.getInstance().getConditionStyleByName("native");
		if(null != conditionStyle){
			switch (conditionStyle.getTemplateNumber()) {
				case "n1":
					adLayout = R.layout.onehit_native_1;
					break;
				default:break;
			}
		}
		// 没有模板号时使用默认模板
		if(-1 == adLayout){
		    adLayout = R.layout.onehit_native_1;
		}
        final LayoutInflater inflater = (LayoutInflater)AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, the method returns without calling the listener.
        if(inflater == null)
            return;

        adView = inflater.inflate(adLayout, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(lp);

        // The ad counts as ready only when it exists and has an image of type "l"; if either is
        // missing, the result is NO_FILL.
        adData = DataAdapter.getNextSelfAdData("native");
        boolean isReady = false;
        if(null != adData){
            imageInfo = adData.getRandomImageByType("l");
            if(null != imageInfo)
                isReady = true;
        }
        if(!isReady){
            if(listener != null)
                listener.onAdError(this, AdError.NO_FILL);
            return;
		}

		TextView adTitle = adView.findViewById(R.id.onehit_adTitle);
		TextView adDesc = adView.findViewById(R.id.onehit_adDesc);
		ImageView adImg= adView.findViewById(R.id.onehit_adMedia);
		TextView adAction = adView.findViewById(R.id.onehit_adAction);

		if(null != adTitle){
			adTitle.setText(adData.title);
		}
		if(null != adDesc){
			adDesc.setText(adData.sdesc);
		}
		if(adImg != null && adData != null && imageInfo != null)
        {
            // res is set to the chosen image url; showAd and handleClick set it again before
            // recording their events.
            adData.res = imageInfo.imgurl;
			ImgLoader.getInstance().loadImg(Constant.getUrlResource(Constant.currentDomain,imageInfo.imgurl), adImg);
        }
		if(adAction != null){
			// nextInt(2) returns 0 or 1, so each label is picked about half the time.
			if(new Random().nextInt(2) == 0)
				adAction.setText(R.string.onehit_play_now);
			else
				adAction.setText(R.string.onehit_start_now);
            adAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick();
                }
            });
            // The configured colour is a hex string without the '#', e.g. "FF0000" becomes
            // "#FF0000"; an unparsable value is caught, logged, and leaves the default.
            int bg = Color.parseColor("#4CBE99");
            try {
                if (!TextUtils.isEmpty(AdConfig.getInstance().native_btn_color)) {
                    bg = Color.parseColor("#" + AdConfig.getInstance().native_btn_color);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
            adAction.setBackgroundColor(bg);
        }
		adView.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View arg0) {
        		handleClick();
            }
		});
        if(listener != null){
            // The view is detached from any earlier parent before delivery, since a view can have
            // only one parent when the listener adds it.
            BaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    listener.onAdLoaded(NativeAdapter.this, adView);
                }
            });
        }
	}

    /**
     * Only logs and records a show event; it displays nothing, and sends the event only when
     * SelfConstant.hasDataAgent is true.
     */
    public void showAd(){
        if(null != adData){
            try {
                DLog.d("adboost", "native", null, "show==>" + adData.pkgname);
                if(SelfConstant.hasDataAgent){
                    adData.res = imageInfo.imgurl;
                    EventUtils.event("native", null, "show", adData);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }

    /**
     * Shared by the action button and the whole view: it runs the ad's action, notifies the
     * listener, then records a click event; any exception is logged and swallowed.
     */
    final void handleClick(){
        try {
            if(null != adData){
                DLog.d("adboost", "native", null, "click==>" + adData.pkgname);
                ActionUtils.gotoAction(AppStart.mApp, adData, "native");
                if(listener != null){
                    listener.onAdClicked(NativeAdapter.this);
                }
                adData.res = imageInfo.imgurl;
                if(SelfConstant.hasDataAgent)
                    EventUtils.event("native", null, "click", adData);
            }
        } catch (Exception e) {
            DLog.e("adClick e", e);
        }
    }

	@Override
	public void onDestroy(){
    }
}
