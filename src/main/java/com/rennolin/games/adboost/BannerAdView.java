/*
 * Wraps a BannerAdapter in a FrameLayout. The adapter listener, set once in the constructor, swaps
 * each loaded view in as the only child, tracks readiness and forwards events to the optional
 * AdListener. Callers set the size and listener, call loadAd, then showAd; isReady reflects the
 * latest load result.
 */
package com.rennolin.games.adboost;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.rennolin.games.adboost.adapter.AdAdapter;
import com.rennolin.games.adboost.adapter.AdAdapterListener;
import com.rennolin.games.adboost.adapter.BannerAdapter;
import com.rennolin.games.adboost.listener.AdListener;

/**
 * Holds the self banner that BannerAdapter builds; each load replaces the shown banner.
 */
public class BannerAdView extends FrameLayout {
    private final BannerAdapter adapter = new BannerAdapter();
    private AdListener adListener;
    private boolean ready;

    public BannerAdView(Context context) {
        super(context);
        adapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdLoaded(AdAdapter a, View view) {
                // Clearing first keeps only the newest banner in the frame.
                removeAllViews();
                addView(view);
                ready = true;
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onAdError(AdAdapter a, AdError error) {
                // An error clears ready even though an earlier banner may still be attached.
                ready = false;
                if (adListener != null) adListener.onAdError(error.getErrorMessage());
            }

            @Override
            public void onAdClicked(AdAdapter a) {
                if (adListener != null) adListener.onAdClicked();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        // Callbacks read this field when they fire, so the listener can be set or replaced at any
        // time after construction.
        this.adListener = listener;
    }

    public void setAdSize(AdSize adSize) {
        adapter.setAdSize(adSize);
    }

    public void loadAd() {
        adapter.loadBannerAd(getContext());
    }

    public void showAd() {
        adapter.showAd();
    }

    public boolean isReady() {
        return ready;
    }
}
