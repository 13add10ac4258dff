package com.rennolin.games.adboost;

/**
 * Common face of the self ads that load through an adapter.
 */
public interface Ad {
    /**
     * Results of loadAd are not returned; the implementation reports them itself.
     */
    void loadAd();

    void destroy();

    String getPlacementId();
}
