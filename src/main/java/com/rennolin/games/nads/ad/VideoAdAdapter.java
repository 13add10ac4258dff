package com.rennolin.games.nads.ad;

import com.rennolin.games.ads.model.AdBase;

public abstract class VideoAdAdapter extends AdAdapter {

    /**
     * Defaults to true; subclasses or callers can turn off the reward.
     */
    public boolean needRewarded = true;

    public void show(String page) {
        ((AdBase)adData).page = page;
    }
}
