/*
 * Loads an InMobi 300x250 banner through InMoBiAdBanner.load and, on bindView, puts it into
 * adLayout so it fills it, clears ready and reports the show.
 */
package com.rennolin.games.nads.ad.inmobi;

import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiBanner;
import com.rennolin.games.nads.ad.NativeAdAdapter;

/**
 * InMobi native slot: a 300x250 InMobi banner, drawn into adLayout on show.
 */
public class InMoBiAdNative extends NativeAdAdapter {

    private InMobiBanner banner;

    @Override
    public void loadAd() {
        banner = InMoBiAdBanner.load(this, 300, 250);
    }

    @Override
    public void bindView(String page) {
        // The page is stored before the guard, so it is kept even when nothing gets drawn.
        adData.page = page;
        if (banner == null || adLayout == null) return;
        adLayout.removeAllViews();
        adLayout.addView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Once shown, the banner is not offered as ready again until ready is set anew.
        ready = false;
        adsListener.onAdShow(adData);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "inmobi";
    }
}
