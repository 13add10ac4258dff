package com.rennolin.games.nads.ad;

import com.rennolin.games.ads.model.AdBase;

public abstract class OfferWallAdapter extends AdAdapter {

    /**
     * Only stores the page; adData must be set before calling.
     */
    public void show(String page) {
        ((AdBase)adData).page = page;
    }
}
