/*
 * Shows an AdMob unified native ad as a banner. loadAd starts the SDK if needed and requests an ad
 * through the shared request from AdRequestHelper; the loaded-ad listener keeps the ad in nativeAd
 * and marks the adapter ready. getBannerView then inflates a banner layout, fills its icon, title,
 * body and call-to-action from nativeAd, registers those views with the native ad view and wraps
 * it in a RelativeLayout. The ready flag is set on load and cleared on failure, on open and once a
 * view has been built, so each loaded ad is offered for display once.
 */
package com.rennolin.games.nads.ad.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rennolin.games.R;
import com.rennolin.games.ads.common.BannerParam;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.ad.BannerAdAdapter;

public class AdNativeBanner extends BannerAdAdapter {

    UnifiedNativeAd nativeAd;
    private RelativeLayout adContainer;

    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            // The ad is stored and the flags are set before the listener is notified, so a
            // listener that calls isReady or getBannerView from the callback sees the new ad.
            nativeAd = unifiedNativeAd;
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }
    };


    @Override
    public void loadAd() {

        try {
            // The SDK is started lazily with the current activity the first time any AdMob load
            // runs.
            if (!AdMobSDK.isAdmobSDKInit)
                AdMobSDK.initAd(BaseAgent.currentActivity);
            adsListener.onAdInit(adData);

            // The application context is used, so loading does not depend on an activity being in
            // the foreground.
            AdLoader.Builder builder = new AdLoader.Builder(AppStart.mApp, adData.adId);

            builder.forUnifiedNativeAd(loadedListener);

            builder.withAdListener(createAdListener());

            AdLoader adLoader = builder.build();
            // All loads share the one cached request, so rating extras are fixed when it is first
            // built; it is rebuilt when policy consent changes.
            adLoader.loadAd(AdRequestHelper.getAdRequest());

            adsListener.onAdStartLoad(adData);

        }catch (Exception e){
            DLog.e("loadAd error",e);
        }


    }

    /**
     * A new listener is made for each load; it only reports failures and opens, because success
     * arrives through loadedListener.
     */
    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                ready = false;
                loading = false;
                // The error text joins the code and the message with a space, so code 3 with
                // message m is reported as "3 m".
                adsListener.onAdError(adData, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
            }

            @Override
            public void onAdOpened() {
                DLog.d("ADUNativeBanner onAdOpened");
                // Opening the ad counts as a click and uses it up, so the adapter stops reporting
                // itself ready.
                ready = false;
                adsListener.onAdClicked(adData);
            }
        };
    }


    @Override
    public View getBannerView() {

        updateAdView();

        return adContainer;
    }

    public void updateAdView(){
        // With no loaded ad, adContainer is left as it was, so getBannerView returns the previous
        // container, or null if none was ever built.
        if (nativeAd == null){
            ready = false;
            return;
        }

        // A fresh container is made on every call, so a view returned earlier is not reused; if
        // the inflater is missing, this empty container is returned.
        adContainer = new RelativeLayout(AppStart.mApp);

        LayoutInflater inflater = (LayoutInflater) AppStart.mApp
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.onehit_banner_admob, null);
        ImageView icon = adView.findViewById(R.id.onehit_adIconImageView);
        TextView title = adView.findViewById(R.id.onehit_adTitleTextView);
        TextView desc = adView.findViewById(R.id.onehit_adDescTextView);

        BannerParam bannerParam = new BannerParam();
        bannerParam.paramIcon = icon.getLayoutParams();
        bannerParam.adTitleTextView = title;
        bannerParam.adDescTextView = desc;
        // setParam fills in the banner sizing; its icon params are applied back to the icon and
        // its params are used for the container.
        BannerParam.setParam(bannerParam);
        icon.setLayoutParams(bannerParam.paramIcon);
        adContainer.setLayoutParams(bannerParam.params);

        if (adView.getParent() != null)
            ((ViewGroup) adView.getParent()).removeView(adView);

        ImageView nativeAdIcon = adView.findViewById(R.id.onehit_adIconImageView);
        TextView nativeAdTitle = adView.findViewById(R.id.onehit_adTitleTextView);
        TextView nativeAdDescription = adView.findViewById(R.id.onehit_adDescTextView);
        TextView callToAction = adView.findViewById(R.id.onehit_installBtn);

        // On tablets the call-to-action button is widened to 6 ems.
        if (DeviceUtils.isPad(AppStart.mApp)){
            callToAction.setEms(6);
        }

        try {

            String adnative_banner_calltoaction = nativeAd.getCallToAction();
            String adnative_banner_title = nativeAd.getHeadline();
            String adnative_banner_body = nativeAd.getBody();
            NativeAd.Image adnative_banner_iconImage = nativeAd.getIcon();

            DLog.d("adnative_banner_iconImage is null: "+ (adnative_banner_iconImage == null));

            //show icon
            if (adnative_banner_iconImage != null) {
                DLog.d("adnative_banner_iconImage uri: "+ adnative_banner_iconImage.getUri());
                // Without an icon image the icon view keeps whatever the layout gives it.
                nativeAdIcon.setImageDrawable(adnative_banner_iconImage.getDrawable());
            }

            //title
            nativeAdTitle.setText(adnative_banner_title);

            //description
            nativeAdDescription.setText(adnative_banner_body);

            //call to action button text
            callToAction.setText(adnative_banner_calltoaction);

            //register the native ad component views
            adView.setHeadlineView(nativeAdTitle);
            adView.setIconView(nativeAdIcon);
            adView.setBodyView(nativeAdDescription);
            // Each component view must be registered before setNativeAd so that clicks on it are
            // credited to the ad.
            adView.setCallToActionView(callToAction);

            //register the native ad with the view
            adView.setNativeAd(nativeAd);

            // Removing old children keeps the container holding only this ad view.
            adContainer.removeAllViews();
            adContainer.addView(adView);

            loading = false;
            // Once rendered, the ad counts as shown, so another loadAd is needed before the
            // adapter reports ready again.
            ready = false;

        } catch (Exception e) {
            DLog.e("updateAdView error",e);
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
