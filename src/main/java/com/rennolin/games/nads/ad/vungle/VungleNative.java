/*
 * Loads a Vungle MREC through VungleInterstitial.load. On bindView it creates the banner view with
 * a play callback that reports only clicks and errors, fills adLayout with it, clears ready and
 * reports the show itself.
 */
package com.rennolin.games.nads.ad.vungle;

import android.widget.RelativeLayout;

import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.NativeAdAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;

/**
 * Vungle native slot: a Vungle MREC (300x250) placement, drawn into adLayout on show.
 */
public class VungleNative extends NativeAdAdapter {

    @Override
    public void loadAd() {
        VungleInterstitial.load(this, AdConfig.AdSize.VUNGLE_MREC);
    }

    @Override
    public void bindView(String page) {
        adData.page = page;
        // The gate is ready, so a used MREC is not drawn again until a new load succeeds.
        if (!ready || adLayout == null) return;
        try {
            adLayout.removeAllViews();
            adLayout.addView(Banners.getBanner(adData.adId, AdConfig.AdSize.VUNGLE_MREC, VungleInterstitial.playCallback(this)),
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ready = false;
            adsListener.onAdShow(adData);
        } catch (Exception e) {
            DLog.e("VungleNative bindView error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "vungle";
    }
}
