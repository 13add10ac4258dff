/*
 * Process-wide wrapper around one OfferAdapter for the "offer" placement. The first getInstance
 * call constructs it, which registers adapter callbacks and starts loading offers against the
 * application context. Callbacks reach adListener, set through setAdListener, only when it is
 * non-null. On close, the adapter is destroyed before the listener hears onAdClosed. Checking and
 * showing offers goes by integer offer id and is delegated to the adapter.
 */
package com.rennolin.games.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.adapter.AdAdapter;
import com.rennolin.games.adboost.adapter.AdAdapterListener;
import com.rennolin.games.adboost.adapter.OfferAdapter;
import com.rennolin.games.adboost.listener.AdListener;

public class OfferAd implements Ad {

    private final OfferAdapter offerAdapter;

    /**
     * Private; loadAd needs offerAdapter assigned first, so the order of these two lines matters.
     */
    private OfferAd() {
        offerAdapter = new OfferAdapter();
        loadAd();
    }

    public static OfferAd getInstance() {
        return SingletonHolder.instance;
    }

    AdListener adListener;

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    @Override
    public void loadAd() {
        offerAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdClicked(AdAdapter adapter) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdAdapter adapter) {
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onAdError(AdAdapter adapter, AdError error) {
                // An error is forwarded only when both a listener and an error object exist, and
                // the listener receives the error's message text.
                if (adListener != null && error != null) {
                    adListener.onAdError(error.getErrorMessage());
                }
            }

            @Override
            public void onAdClose(AdAdapter adapter) {
                destroy();
                if (adListener != null) adListener.onAdClosed();
            }
        });
        offerAdapter.loadOfferAd(AppStart.mApp);
    }

    /**
     * Delegates to a static adapter method, so the answer is not tied to this instance's adapter
     * object.
     */
    public boolean hasOffer(int offerId) {
        return OfferAdapter.hasOffer(offerId);
    }

    /**
     * show and showTask differ only in the adapter entry point they call; both log and swallow
     * exceptions.
     */
    public void show(int offerId) {
        try {
            if (offerAdapter != null) {
                offerAdapter.show(offerId);
            }
        } catch (Exception e) {
            DLog.e("offer show e", e);
        }
    }

    public void showTask(int offerId) {
        try {
            if (offerAdapter != null) {
                offerAdapter.showTask(offerId);
            }
        } catch (Exception e) {
            DLog.e("offer showTask e", e);
        }
    }

    @Override
    public void destroy() {
        try {
            if (offerAdapter != null) {
                offerAdapter.onDestroy();
            }
        } catch (Exception e) {
            DLog.e("offer destory e", e);
        }
    }

    @Override
    public String getPlacementId() {
        return "offer";
    }

    /**
     * Lazy, thread-safe creation through the holder class, first touched in getInstance.
     */
    private static class SingletonHolder {
        private static final OfferAd instance = new OfferAd();
    }
}
