/*
 * Exposes one lazily created instance whose methods forward offer checks, action launches and the
 * exit-ad flag to SelfAgent, ActionUtils and ExitAd.
 */
package com.rennolin.games.ads;

import com.rennolin.games.adboost.ExitAd;
import com.rennolin.games.adboost.SelfAgent;
import com.rennolin.games.adboost.utils.ActionUtils;

public class AdBoostModule {

    private AdBoostModule() {}
    public static AdBoostModule getInstance(){
        return SingletonHolder.instance;
    }
    /**
     * The holder class is first loaded on the first getInstance call, and the JVM's class
     * initialization builds the instance once, without locks.
     */
    private static class SingletonHolder {
        private static final AdBoostModule instance = new AdBoostModule();
    }
    public boolean hasOffer() {
        return SelfAgent.hasOffer();
    }
    public void gotoAction(String packageName) {
        ActionUtils.gotoAction(packageName);
    }
    public boolean hasShowExit(){
        return ExitAd.getInstance().hasShowExit;
    }
}
