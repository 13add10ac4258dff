/*
 * Interstitial adapter base: show stores the page on adData, and setImageWidth sizes a
 * native-style interstitial layout to the screen.
 */
package com.rennolin.games.nads.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DeviceUtils;
import com.rennolin.games.R;
import com.rennolin.games.ads.common.AdSize;

public abstract class InterstitialAdAdapter extends AdAdapter {

    /**
     * Requires adData to be set, normally by loadAd. Subclasses override this to display the ad.
     */
    public void show(String page) {
        adData.page = page;
    }
    /**
     * On tablets the 480x800 design is fitted inside 90% of the screen. For example, a 1200x1600
     * screen gives a 1080x1440 box with ratio 0.75. That is above 0.6, so height limits the fit:
     * scale is 1440/800 = 1.8, giving an 864x1440 layout. Because designWidth/designHeight is
     * always 0.6, the 2.048 test is false and imageWidth works out to designWidth. On phones only
     * the media view's max width is set, to the screen width.
     */
    public static void setImageWidth(ViewGroup viewGroup){
        View view = viewGroup.findViewById(R.id.onehit_nativeAdMedia);

        if(DeviceUtils.isPad(AppStart.mApp)){
            float width = AdSize.getWidthPixels() * 0.9f;
            float height = AdSize.getHeightPixels() * 0.9f;
            float scale;
            if(0.6f < width / height) {
                // 按高度适配
                scale = height / 800.0f;
            } else {
                // 按宽度适配
                scale = width / 480.0f;
            }
            float designWidth = 480.0f * scale;
            float designHeight = scale * 800.0f;
            float imageWidth = (2.048f < designWidth / designHeight ? designHeight / 500.0f : designWidth / 1024.0f) * 1024.0f;
            View parentView = viewGroup.findViewById(R.id.onehit_rootLayout);
            // Only a RelativeLayout root is also centred in its parent. A FrameLayout root is just
            // resized, and any other root type keeps its own params.
            if(parentView instanceof RelativeLayout){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)designWidth,(int)designHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                parentView.setLayoutParams(params);
            }else if(parentView instanceof FrameLayout){
                parentView.setLayoutParams(new FrameLayout.LayoutParams((int)designWidth,(int)designHeight));
            }
            if(view instanceof ImageView){
                ((ImageView)view).setMaxWidth((int)imageWidth);
            }
        }else {
            if(view instanceof ImageView){
                ((ImageView)view).setMaxWidth(AdSize.getWidthPixels());
            }
        }
    }

}
