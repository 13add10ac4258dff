/*
 * Splash adapters store the show page; the exit listener is ignored unless overridden.
 */
package com.rennolin.games.nads.ad;

import com.rennolin.games.adboost.listener.ExitListener;

public abstract class SplashAdAdpter  extends AdAdapter {

    public void show(String page) {
        adData.page = page;
    }

    public void setAdListener(ExitListener exit){
        ;
    }

}
