/*
 * Writes a debug line of the message followed by the ad's name, type, page and id.
 */
package com.rennolin.games.nads.util;

import com.fineboost.utils.DLog;
import com.rennolin.games.ads.model.AdBase;

public class NGLog {

    public static void d(String msg, AdBase ad) {
        DLog.d(msg + ad.name + " " + ad.type + " " + ad.page + " " + ad.adId);
    }
}
