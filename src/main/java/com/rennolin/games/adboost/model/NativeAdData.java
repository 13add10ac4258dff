/*
 * Wraps one self ad for a native view that the game draws itself. setSelfAdData picks the large
 * creative, onShow reports the view, and onClick opens the app's store page and reports the click,
 * both under the type given with the ad.
 */
package com.rennolin.games.adboost.model;

import android.content.Context;

import com.fineboost.core.plugin.Constant;
import com.rennolin.games.adboost.SelfConstant;
import com.rennolin.games.adboost.utils.ActionUtils;
import com.rennolin.games.adboost.utils.EventUtils;

/**
 * A self native ad for the game to draw itself: the ad, its large image URL, and the show and
 * click reports.
 */
public class NativeAdData {
    public SelfAdData adData;
    public String type;
    public String imgurl;

    public void setSelfAdData(SelfAdData adData, String type) {
        this.adData = adData;
        this.type = type;
        SelfImageInfo info = adData == null ? null : adData.getRandomImageByType("l");
        if (info != null) {
            // res is written on the shared SelfAdData, so later show and click events of this ad
            // report this creative.
            adData.res = info.imgurl;
            imgurl = Constant.getUrlResource(Constant.currentDomain, info.imgurl);
        }
    }

    public void onShow() {
        if (adData != null && SelfConstant.hasDataAgent) {
            EventUtils.event(type, null, "show", adData);
        }
    }

    public void onClick(Context context) {
        if (adData != null) {
            ActionUtils.gotoAction(context, adData, type);
            if (SelfConstant.hasDataAgent) {
                EventUtils.event(type, null, "click", adData);
            }
        }
    }
}
