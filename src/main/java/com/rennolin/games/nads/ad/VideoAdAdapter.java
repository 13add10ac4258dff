/*
 * Video adapters store the show page and require a reward by default.
 */
package com.rennolin.games.nads.ad;

public abstract class VideoAdAdapter extends AdAdapter {

    public boolean needRewarded = true;

    public void show(String page) {
        adData.page = page;
    }
}
