/*
 * Sorts a type's configured ads into the caller's lists by their adapter's state. Ads with no
 * created adapter are skipped, and an adapter that is neither ready, loading within the timeout,
 * nor marked as failed stays idle and goes into no list.
 */
package com.rennolin.games.nads.service;

import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.AdManager;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.model.AdsData;

import java.util.ArrayList;

public class AdCacheManager {
    /** A load that takes longer counts as failed. */
    private static final int LOAD_TIMEOUT = 60 * 1000;
    private static AdCacheManager instance;

    public static AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /**
     * Splits a type's ads with adapters into loading, loaded and failed; the rest are idle.
     */
    public void chooseAds(String type, ArrayList<AdsData> all, ArrayList<AdBase> ingAds, ArrayList<AdBase> successfulAds,
                          ArrayList<AdBase> failedAds) {
        // The null check in the loop condition makes a null list yield no entries.
        for (int i = 0; all != null && i < all.size(); i++) {
            AdsData data = all.get(i);
            AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(data);
            if (adapter == null) {
                continue;
            }
            // Ready is checked first, so a ready adapter goes to successfulAds even while loading
            // is still true.
            if (adapter.isReady()) {
                successfulAds.add(data);
            } else if (adapter.loading && !adapter.isLoadingTimeOut(type, LOAD_TIMEOUT)) {
                ingAds.add(data);
            } else if (data.lastLoadFailedTime > 0) {
                failedAds.add(data);
            }
        }
    }
}
