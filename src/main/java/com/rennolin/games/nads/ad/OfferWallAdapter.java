/*
 * Offer wall adapters store the show page; subclasses do the display.
 */
package com.rennolin.games.nads.ad;

public abstract class OfferWallAdapter extends AdAdapter {

    public void show(String page) {
        adData.page = page;
    }
}
