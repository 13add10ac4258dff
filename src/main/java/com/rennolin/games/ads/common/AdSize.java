/*
 * Reads the display metrics once at class load and picks the widest banner unit that fits the
 * screen width in dp. For example, 1080 px at density 2.625 is about 411 dp, which gives the 320
 * unit.
 */
package com.rennolin.games.ads.common;

import android.content.res.Resources;

/**
 * Screen density and size, and the widest banner unit the screen width takes.
 */
public class AdSize {
    public enum Unit { ADSIZE_UNIT_320, ADSIZE_UNIT_468, ADSIZE_UNIT_728 }

    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public static Unit adSize = getWidthPixels() / density >= 728 ? Unit.ADSIZE_UNIT_728
            : getWidthPixels() / density >= 468 ? Unit.ADSIZE_UNIT_468 : Unit.ADSIZE_UNIT_320;

    public static int getWidthPixels() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
