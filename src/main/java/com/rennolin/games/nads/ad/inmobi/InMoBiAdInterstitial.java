/*
 * InMobi full-screen ads. The static helpers initSdk, load and show serve this interstitial
 * adapter and any adapter passed to them. load parses the ad id as a numeric placement, builds an
 * InMobiInterstitial whose listener drives ready, loading and adsListener events, then starts the
 * load. Rewards reach adsListener only for a VideoAdAdapter with needRewarded set. show displays
 * an ad only when the SDK reports it ready, and the adapter clears ready only after a show went
 * through.
 */
package com.rennolin.games.nads.ad.inmobi;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;
import com.rennolin.games.nads.ad.VideoAdAdapter;

import java.util.Map;

/**
 * InMobi interstitial; the ad id is the numeric InMobi placement id.
 */
public class InMoBiAdInterstitial extends InterstitialAdAdapter {

    /**
     * Replaced on every load; it is null before the first load and whenever load failed.
     */
    private InMobiInterstitial interstitial;

    /**
     * Starts InMobi once, with the account id from the manifest meta-data "InMobiAccountId".
     */
    static void initSdk() {
        // The SDK's own check makes repeated loads start InMobi once.
        if (!InMobiSdk.isSDKInitialized()) {
            InMobiSdk.init(AppStart.mApp, AppUtils.getMetaDataInApp(AppStart.mApp, "InMobiAccountId"), null);
        }
    }

    /**
     * Loads a full-screen ad for the interstitial or video adapter. An ad id that is not a number
     * fails the load; it returns null then.
     */
    static InMobiInterstitial load(final AdAdapter adapter) {
        try {
            initSdk();
            // Long.parseLong throws for a non-numeric id such as "abc"; the catch below turns that
            // into a load error.
            InMobiInterstitial ad = new InMobiInterstitial(AppStart.mApp, Long.parseLong(adapter.adData.adId), new InterstitialAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
                    adapter.ready = true;
                    adapter.loading = false;
                    adapter.adsListener.onAdLoadSucceeded(adapter.adData);
                }

                @Override
                public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                    adapter.ready = false;
                    adapter.loading = false;
                    adapter.adsListener.onAdError(adapter.adData, status.getMessage(), null);
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
                    adapter.adsListener.onAdShow(adapter.adData);
                }

                @Override
                public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {
                    adapter.adsListener.onAdClicked(adapter.adData);
                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
                    // The instanceof check makes reward callbacks do nothing for interstitial
                    // adapters.
                    if (adapter instanceof VideoAdAdapter && ((VideoAdAdapter) adapter).needRewarded) {
                        adapter.adsListener.onRewarded(adapter.adData);
                    }
                }

                @Override
                public void onAdDismissed(InMobiInterstitial ad) {
                    // Dismissal uses up the ad; ready stays false until the next successful load.
                    adapter.ready = false;
                    adapter.adsListener.onAdClosed(adapter.adData);
                }
            });
            // The start event comes after construction, so a parse failure reports an error
            // without any start event.
            adapter.adsListener.onAdStartLoad(adapter.adData);
            ad.load();
            return ad;
        } catch (Exception e) {
            // A failure clears loading, reports onAdError with the exception text and returns
            // null, which the caller stores in its field.
            adapter.loading = false;
            adapter.adsListener.onAdError(adapter.adData, "InMobi load error: " + e, null);
            return null;
        }
    }

    /**
     * Shows the loaded ad in InMobi's own activity; false when there is none.
     */
    static boolean show(InMobiInterstitial ad) {
        try {
            // This relies on the SDK's own readiness rather than the adapter flag; without an ad
            // it returns false.
            if (ad != null && ad.isReady()) {
                ad.show();
                return true;
            }
        } catch (Exception e) {
            DLog.e("InMobi show error", e);
        }
        return false;
    }

    @Override
    public void loadAd() {
        interstitial = load(this);
    }

    @Override
    public void show(String page) {
        super.show(page);
        // Ready is cleared only when an ad was actually shown; a failed or empty show leaves it
        // unchanged.
        if (show(interstitial)) ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "inmobi";
    }
}
