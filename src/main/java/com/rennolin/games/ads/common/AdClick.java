/*
 * Turns string tables of per-key settings into ad behaviour: a click-control level, a weighted
 * random choice of next page, and a random choice to hide the close button. Each lookup tries the
 * given key first and falls back to the "default" entry. A null map, an empty entry or an
 * out-of-range value yields a fixed default. The three maps are public and stay null, giving only
 * defaults, until other code assigns them.
 */
package com.rennolin.games.ads.common;

import android.text.TextUtils;

import java.util.Map;
import java.util.Random;

public class AdClick {
    private static AdClick instance = new AdClick();
    public static AdClick getInstance() {
        return instance;
    }

    /**
     * Maps a position id to a numeric string in 0..5, read by both click-control methods.
     */
    public Map<String, String> clickCtrlMap;
    /**
     * Maps an action name to three pipe-separated weights, such as "2|0|3".
     */
    public Map<String, String> actionMap;
    /**
     * Maps an action name to two pipe-separated weights: hide, then keep.
     */
    public Map<String, String> hideCloseMap;

    /**
     * Any other type, including null, gets level 4.
     */
    public int clickCtrl(String adPositionId,String type){
        if (AdType.TYPE_INTERSTITIAL.equals(type)){
            return interstitialClickCtrl(adPositionId);
        } else if (AdType.TYPE_NATIVE.equals(type)){
            return nativeClickCtrl(adPositionId);
        }
        return 4;
    }

    private int interstitialClickCtrl(String adPositionId) {
        if (clickCtrlMap == null) {
            return 4;
        } else {
            // A key that is present but mapped to null is not replaced by the default; non-numeric
            // text makes parseInt throw.
            String time = clickCtrlMap.containsKey(adPositionId) ? clickCtrlMap.get(adPositionId) : clickCtrlMap.get(AdType.TYPE_DEFAULT);
            if (!TextUtils.isEmpty(time)) {
                int value = Integer.parseInt(time);
                // Values outside 0..5 become 4, so "7" gives 4.
                if(value < 0 || value > 5){
                    value = 4;
                }
                return value;
            } else {
                return 4;
            }
        }
    }

    private int nativeClickCtrl(String adPositionId) {
        if (clickCtrlMap == null) {
            return 0;
        } else {
            String time = clickCtrlMap.containsKey(adPositionId) ? clickCtrlMap.get(adPositionId) : clickCtrlMap.get(AdType.TYPE_DEFAULT);
            if (!TextUtils.isEmpty(time)) {
                int value = Integer.parseInt(time);
                if(value < 0 || value > 5){
                    // Native falls back to 0 where interstitial falls back to 4.
                    value = 0;
                }
                return value;
            } else {
                return 0;
            }
        }
    }

    public int actionByName(String actionName) {
        if (actionMap == null) {
            return 1;
        } else {
            int nextPage = 1;
            String strActionName = actionMap.containsKey(actionName) ? actionMap.get(actionName) : actionMap.get(AdType.TYPE_DEFAULT);
            if (TextUtils.isEmpty(strActionName)) {
                return nextPage;
            } else {
                String[] aryAction = strActionName.split("\\|");
                // Any count other than three parts leaves page 1.
                if (aryAction.length == 3) {
                    int iActionAll = 0;
                    int iActionStart = 0;
                    for (String anAryAction : aryAction) {
                        iActionAll += Integer.parseInt(anAryAction);
                    }
                    if (iActionAll <= 0) {
                        return nextPage;
                    } else {
                        // Weighted pick: for "2|0|3" the total is 5, draws 0-1 give page 1 and
                        // draws 2-4 give page 3.
                        int iAction = new Random().nextInt(iActionAll);
                        for (int ii = 0; ii < aryAction.length; ii++) {
                            int v = Integer.parseInt(aryAction[ii]);
                            // Zero or negative weights add nothing to the running sum, so their
                            // page is never chosen.
                            if (v > 0) {
                                iActionStart += v;
                                if (iAction < iActionStart) {
                                    nextPage = ii + 1;
                                    break;
                                }
                            }
                        }
                        return nextPage;
                    }
                } else {
                    return nextPage;
                }
            }
        }
    }

    public boolean hasHideClose(String actionName) {
        if (hideCloseMap == null) {
            return false;
        } else {
            boolean hadClose = false;
            String strHasClose = hideCloseMap.containsKey(actionName) ? hideCloseMap.get(actionName) : hideCloseMap.get(AdType.TYPE_DEFAULT);
            if (TextUtils.isEmpty(strHasClose)) {
                return hadClose;
            } else {
                String[] aryHasClose = strHasClose.split("\\|");
                if (aryHasClose.length == 2) {
                    int ss = Integer.parseInt(aryHasClose[0]);
                    // The chance of hiding is first/(first+second): "1|3" draws 0..3 and hides
                    // only on 0, about 25%.
                    int sa = ss + Integer.parseInt(aryHasClose[1]);
                    if (sa <= 0)
                        return hadClose;
                    int rand = new Random().nextInt(sa);
                    if (ss > rand) {
                        hadClose = true;
                    }
                }
                return hadClose;
            }
        }
    }
}
