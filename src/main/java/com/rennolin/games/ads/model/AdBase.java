package com.rennolin.games.ads.model;

/**
 * One configured ad: its network name, type, ad id, the page it shows on, and its load times.
 */
public class AdBase {
    public String name;
    public String type;
    public String page;
    public String adId;
    public long adLoadedTime;
    /**
     * 0 means no failure is kept; resetFail sets it back to 0.
     */
    public long lastLoadFailedTime;
    public long adStartLoadTime;
}
