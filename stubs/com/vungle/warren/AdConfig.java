// Stand-in for the Vungle SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        BANNER, VUNGLE_MREC
    }
}
