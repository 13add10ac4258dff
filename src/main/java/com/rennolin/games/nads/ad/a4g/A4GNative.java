/*
 * Loads and shows one Google unified native ad for the "a4g" network, with static helpers that
 * other adapters reuse. loadAd hands loadNative a callback that stores the ad and marks the
 * adapter ready. loadNative builds the AdLoader and reports init, start, failure and opens to the
 * adapter's listener. createAdView fills the onehit_native_admob layout from an ad and registers
 * its views, and bindView puts that view into adLayout. The ready and loading flags live on the
 * adapter: a loaded ad sets ready, a failure or thrown exception clears loading, and a show clears
 * ready.
 */
package com.rennolin.games.nads.ad.a4g;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rennolin.games.R;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.NativeAdAdapter;
import com.rennolin.games.nads.ad.admob.AdMobSDK;
import com.rennolin.games.nads.ad.admob.AdRequestHelper;

/**
 * Native adapter for the "a4g" network: one Google unified native ad, drawn into adLayout on show.
 */
public class A4GNative extends NativeAdAdapter {

    /**
     * Set only by the load callback and not cleared by bindView, so a later bindView can draw the
     * same ad again.
     */
    UnifiedNativeAd nativeAd;

    @Override
    public void loadAd() {
        loadNative(this, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                nativeAd = unifiedNativeAd;
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }
        });
    }

    /**
     * Requests one unified native ad for the adapter; the ad goes to the given listener, a failure
     * to the adapter's listener. Shared with AdNativeInterstitial.
     */
    public static void loadNative(final AdAdapter adapter, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        try {
            // Initializes the Google SDK on the first load; AdMobSDK.initAd also returns early
            // once it has succeeded.
            if (!AdMobSDK.isAdmobSDKInit) AdMobSDK.initAd(BaseAgent.currentActivity);
            adapter.adsListener.onAdInit(adapter.adData);
            // Built on the application context, with the network's ad unit id taken from adData.
            AdLoader.Builder builder = new AdLoader.Builder(AppStart.mApp, adapter.adData.adId);
            builder.forUnifiedNativeAd(listener);
            // Failures and opens go to the adapter passed in, so this handler serves both
            // A4GNative and AdNativeInterstitial; an open is reported as a click.
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adapter.ready = false;
                    adapter.loading = false;
                    // The error text joins code and message with a space: code 3 and message "No
                    // fill." give "3 No fill.".
                    adapter.adsListener.onAdError(adapter.adData, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
                }

                @Override
                public void onAdOpened() {
                    adapter.adsListener.onAdClicked(adapter.adData);
                }
            });
            builder.build().loadAd(AdRequestHelper.getAdRequest());
            // Reported after loadAd is called, and skipped if any earlier step throws.
            adapter.adsListener.onAdStartLoad(adapter.adData);
        } catch (Exception e) {
            // On an exception ready keeps its old value; only loading is reset so a later load can
            // start.
            adapter.loading = false;
            DLog.e("loadNative error", e);
        }
    }

    /**
     * Inflates onehit_native_admob with the ad's texts; its icon, if any, fills the media view.
     */
    public static UnifiedNativeAdView createAdView(UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(AppStart.mApp).inflate(R.layout.onehit_native_admob, null);
        TextView title = adView.findViewById(R.id.onehit_adTitleTextView);
        TextView desc = adView.findViewById(R.id.onehit_adDescTextView);
        TextView action = adView.findViewById(R.id.onehit_installBtn);
        ImageView media = adView.findViewById(R.id.onehit_nativeAdMedia);
        title.setText(ad.getHeadline());
        desc.setText(ad.getBody());
        action.setText(ad.getCallToAction());
        NativeAd.Image icon = ad.getIcon();
        // With no icon the media view keeps the layout's own image, yet it is still registered as
        // the icon view.
        if (icon != null) media.setImageDrawable(icon.getDrawable());
        adView.setHeadlineView(title);
        adView.setBodyView(desc);
        adView.setCallToActionView(action);
        adView.setIconView(media);
        adView.setNativeAd(ad);
        return adView;
    }

    @Override
    public void bindView(String page) {
        adData.page = page;
        // The page is recorded even when there is nothing to draw; with no ad or no layout the
        // call returns without reporting a show.
        if (nativeAd == null || adLayout == null) return;
        try {
            UnifiedNativeAdView adView = createAdView(nativeAd);
            // Hidden for the inline native; AdNativeInterstitial uses this button to close its
            // dialog.
            adView.findViewById(R.id.onehit_closeBtn).setVisibility(View.GONE);
            // Clearing first keeps a single ad view in adLayout across repeated binds.
            adLayout.removeAllViews();
            adLayout.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Shown once; the ad stays for a re-show, but a fresh load is wanted.
            ready = false;
            adsListener.onAdShow(adData);
        } catch (Exception e) {
            DLog.e("A4GNative bindView error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "a4g";
    }
}
