package com.rennolin.games.nads.ad;

import com.rennolin.games.adboost.listener.ExitListener;
import com.rennolin.games.ads.model.AdBase;

/**
 * Only one subclass is created by the factory; the exit listener hook does nothing unless
 * overridden.
 */
public abstract class SplashAdAdpter  extends AdAdapter {

    public void show(String page) {
        ((AdBase)adData).page = page;
    }

    public void setAdListener(ExitListener exit){
        ;
    }

}
