/*
 * Shows a Google unified native ad as an interstitial under the "adnative" name. Loading reuses
 * A4GNative.loadNative with a callback that stores the ad and marks it ready. show builds the view
 * with A4GNative.createAdView and puts it in a full-screen dialog on BaseAgent.currentActivity.
 * Closing is reported from the dialog's dismiss listener, so both the close button and any other
 * dismiss count.
 */
package com.rennolin.games.nads.ad.admob;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rennolin.games.R;
import com.rennolin.games.nads.ad.InterstitialAdAdapter;
import com.rennolin.games.nads.ad.a4g.A4GNative;

/**
 * Interstitial made of one unified native ad, shown full screen in a dialog over the current
 * activity until its close button (or back) dismisses it.
 */
public class AdNativeInterstitial extends InterstitialAdAdapter {

    /**
     * Set by the load callback and cleared as soon as show starts building, so each loaded ad is
     * shown at most once.
     */
    UnifiedNativeAd nativeAd;

    @Override
    public void loadAd() {
        A4GNative.loadNative(this, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                nativeAd = unifiedNativeAd;
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }
        });
    }

    @Override
    public void show(String page) {
        super.show(page);
        // With no loaded ad only the base show runs, and nothing is reported.
        if (nativeAd == null) return;
        try {
            UnifiedNativeAdView adView = A4GNative.createAdView(nativeAd);
            // One show uses up the ad.
            nativeAd = null;
            ready = false;
            final Dialog dialog = new Dialog(BaseAgent.currentActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(adView);
            setImageWidth(adView);
            adView.findViewById(R.id.onehit_closeBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing fires the dismiss listener below, which reports the close.
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    adsListener.onAdClosed(adData);
                }
            });
            dialog.show();
            // Reported after dialog.show returns; if an earlier step throws, the ad is already
            // used up and no show is reported.
            adsListener.onAdShow(adData);
        } catch (Exception e) {
            DLog.e("AdNativeInterstitial show error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "adnative";
    }
}
