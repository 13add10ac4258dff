/*
 * Maps an AdBase's format and platform name to a new concrete adapter instance. createAdAdapter
 * first checks hasThisPlatform, then dispatches on adData.type to one of the per-format creators.
 * Each creator then matches adData.name against the platform keys it supports. All matching uses
 * equals, so keys are case-sensitive and must match exactly, for example "ironsrc" and "unityads".
 * Every path yields null when nothing matches, so callers must null-check the result. Each call
 * builds a fresh adapter; nothing is cached or shared here.
 */
package com.rennolin.games.nads.ad;

import android.text.TextUtils;

import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.AdPlatform;
import com.rennolin.games.nads.ad.a4g.A4GBanner;
import com.rennolin.games.nads.ad.a4g.A4GInterstitial;
import com.rennolin.games.nads.ad.a4g.A4GNative;
import com.rennolin.games.nads.ad.a4g.A4GVideo;
import com.rennolin.games.nads.ad.admob.AdMobBanner;
import com.rennolin.games.nads.ad.admob.AdMobInterstitial;
import com.rennolin.games.nads.ad.admob.AdMobNative;
import com.rennolin.games.nads.ad.admob.AdMobSplash;
import com.rennolin.games.nads.ad.admob.AdMobVideo;
import com.rennolin.games.nads.ad.admob.AdNative;
import com.rennolin.games.nads.ad.admob.AdNativeBanner;
import com.rennolin.games.nads.ad.admob.AdNativeInterstitial;
import com.rennolin.games.nads.ad.applovin.AppLovinBanner;
import com.rennolin.games.nads.ad.applovin.AppLovinInterstitial;
import com.rennolin.games.nads.ad.applovin.AppLovinVideo;
import com.rennolin.games.nads.ad.chartboost.ChartBoostBanner;
import com.rennolin.games.nads.ad.chartboost.ChartBoostInterstitial;
import com.rennolin.games.nads.ad.chartboost.ChartBoostVideo;
import com.rennolin.games.nads.ad.facebook.FacebookBanner;
import com.rennolin.games.nads.ad.facebook.FacebookInterstitial;
import com.rennolin.games.nads.ad.facebook.FacebookVideo;
import com.rennolin.games.nads.ad.fbidding.FbiddingInterstitial;
import com.rennolin.games.nads.ad.fbidding.FbiddingVideo;
import com.rennolin.games.nads.ad.fineboost.FineBoostInterstital;
import com.rennolin.games.nads.ad.fineboost.FineBoostVideo;
import com.rennolin.games.nads.ad.helium.HeliumInterstital;
import com.rennolin.games.nads.ad.helium.HeliumVideo;
import com.rennolin.games.nads.ad.inmobi.InMoBiAdBanner;
import com.rennolin.games.nads.ad.inmobi.InMoBiAdInterstitial;
import com.rennolin.games.nads.ad.inmobi.InMoBiAdNative;
import com.rennolin.games.nads.ad.inmobi.InMoBiAdVideo;
import com.rennolin.games.nads.ad.ironsource.IronSourceInterstitial;
import com.rennolin.games.nads.ad.ironsource.IronSourceVideo;
import com.rennolin.games.nads.ad.smaato.SmaatoBanner;
import com.rennolin.games.nads.ad.smaato.SmaatoInterstital;
import com.rennolin.games.nads.ad.toutiao.TouTiaoInterstitial;
import com.rennolin.games.nads.ad.toutiao.TouTiaoVideo;
import com.rennolin.games.nads.ad.unity.UnityInterstitial;
import com.rennolin.games.nads.ad.unity.UnityVideo;
import com.rennolin.games.nads.ad.vungle.VungleBanner;
import com.rennolin.games.nads.ad.vungle.VungleInterstitial;
import com.rennolin.games.nads.ad.vungle.VungleNative;
import com.rennolin.games.nads.ad.vungle.VungleVideo;

public class AdAdapterFactory {

    /**
     * Returns null in three cases: hasThisPlatform rejects the data, the type is not one of the
     * five handled strings, or the chosen creator has no adapter for that name. For example, type
     * "native" with name "smaato" passes the platform check only if that SDK is present, and even
     * then it returns null, because createNativeAdAdapter has no smaato branch.
     */
    public static AdAdapter createAdAdapter(AdBase adData) {
        AdAdapter ad = null;
        if(!hasThisPlatform(adData)) {
            return null;
        }

        // The type strings are compared with equals on the literal, so adData.type may be null
        // here without error. hasThisPlatform has already excluded null and empty values anyway.
        if("banner".equals(adData.type)) {
            ad = createBannerAdAdapter(adData);
        } else if("interstitial".equals(adData.type)) {
            ad = createInterstitialAdAdapter(adData);
        } else if("native".equals(adData.type)) {
            ad = createNativeAdAdapter(adData);
        } else if("video".equals(adData.type)) {
            ad = createVideoAdAdapter(adData);
        } else if("splash".equals(adData.type)) {
            ad = createSplashAdAdapter(adData);
        }

        return ad;
    }


    /**
     * Only "admob" produces a splash adapter; any other name gives null. adData must be non-null
     * when this is called directly, because adData.name is read without a check.
     */
    public static SplashAdAdpter createSplashAdAdapter(AdBase adData) {
        SplashAdAdpter adAdapter = null;
        if("admob".equals(adData.name)) {
            adAdapter = new AdMobSplash();
        }
        return adAdapter;
    }

    /**
     * Nine names give a banner adapter. "adnative" maps to a native-backed banner class rather
     * than a platform SDK banner. Calling this directly with null adData throws, because only
     * createAdAdapter screens its input.
     */
    public static BannerAdAdapter createBannerAdAdapter(AdBase adData) {
        BannerAdAdapter adAdapter = null;
        if("admob".equals(adData.name)) {
            adAdapter = new AdMobBanner();
        } else if("adnative".equals(adData.name)) {
            adAdapter = new AdNativeBanner();
        } else if("facebook".equals(adData.name)) {
            adAdapter = new FacebookBanner();
        } else if("inmobi".equals(adData.name)) {
            adAdapter = new InMoBiAdBanner();
        } else if("smaato".equals(adData.name)) {
            adAdapter = new SmaatoBanner();
        } else if("vungle".equals(adData.name)) {
            adAdapter = new VungleBanner();
        } else if("applovin".equals(adData.name)) {
            adAdapter = new AppLovinBanner();
        } else if("chartboost".equals(adData.name)) {
            adAdapter = new ChartBoostBanner();
        } else if ("a4g".equals(adData.name)) {
            adAdapter = new A4GBanner();
        }

        return adAdapter;
    }

    /**
     * Fifteen names give an interstitial adapter, the widest coverage of any format. The same
     * platform may use different keys across formats only where the branches say so. Here
     * "ironsrc" and "unityads" are the keys, not the platform's full name. Unmatched names return
     * null.
     */
    public static InterstitialAdAdapter createInterstitialAdAdapter(AdBase adData) {
        InterstitialAdAdapter adAdapter = null;
        if("admob".equals(adData.name)) {
            adAdapter = new AdMobInterstitial();
            } else if("adnative".equals(adData.name)) {
                adAdapter = new AdNativeInterstitial();
            } else if("facebook".equals(adData.name)) {
                adAdapter = new FacebookInterstitial();
            } else if("ironsrc".equals(adData.name)) {
                adAdapter = new IronSourceInterstitial();
            } else if("unityads".equals(adData.name)) {
            adAdapter = new UnityInterstitial();
        } else if("vungle".equals(adData.name)) {
            adAdapter = new VungleInterstitial();
        } else if("fbidding".equals(adData.name)) {
            adAdapter = new FbiddingInterstitial();
        } else if("inmobi".equals(adData.name)) {
            adAdapter = new InMoBiAdInterstitial();
        } else if("chartboost".equals(adData.name)) {
            adAdapter = new ChartBoostInterstitial();
        } else if ("smaato".equals(adData.name)) {
            adAdapter = new SmaatoInterstital();
        } else if("fineboost".equals(adData.name)) {
            adAdapter = new FineBoostInterstital();
        } else if("applovin".equals(adData.name)) {
            adAdapter = new AppLovinInterstitial();
        } else if ("toutiao".equals(adData.name)) {
            adAdapter = new TouTiaoInterstitial();
        } else if ("helium".equals(adData.name)) {
            adAdapter = new HeliumInterstital();
        } else if ("a4g".equals(adData.name)) {
            adAdapter = new A4GInterstitial();
        }

        return adAdapter;
    }

    /**
     * Only five platforms give native adapters: admob, adnative, vungle, inmobi and a4g. Other
     * names, including ones that have banner or video support, return null.
     */
    public static NativeAdAdapter createNativeAdAdapter(AdBase adData) {
         NativeAdAdapter adAdapter = null;
        if("admob".equals(adData.name)) {
            adAdapter = new AdMobNative();
        } else if("adnative".equals(adData.name)) {
            adAdapter = new AdNative();
        } else if("vungle".equals(adData.name)) {
            adAdapter = new VungleNative();
        } else if ("inmobi".equals(adData.name)) {
            adAdapter = new InMoBiAdNative();
        } else if("a4g".equals(adData.name)) {
            adAdapter = new A4GNative();
        }

        return adAdapter;
    }

    /**
     * Thirteen names give rewarded or video adapters. The keys overlap with the interstitial list,
     * but "adnative" and "smaato" are absent, so those names return null for video.
     */
    public static VideoAdAdapter createVideoAdAdapter(AdBase adData) {
        VideoAdAdapter adAdapter = null;
        if("admob".equals(adData.name)) {
            adAdapter = new AdMobVideo();
        } else if("facebook".equals(adData.name)) {
            adAdapter = new FacebookVideo();
        } else if("ironsrc".equals(adData.name)) {
            adAdapter = new IronSourceVideo();
        } else if("unityads".equals(adData.name)) {
            adAdapter = new UnityVideo();
        } else if("vungle".equals(adData.name)) {
            adAdapter = new VungleVideo();
        } else if("fbidding".equals(adData.name)) {
            adAdapter = new FbiddingVideo();
        } else if ("inmobi".equals(adData.name)) {
            adAdapter = new InMoBiAdVideo();
        } else if ("chartboost".equals(adData.name)) {
            adAdapter = new ChartBoostVideo();
        } else if("fineboost".equals(adData.name)) {
            adAdapter = new FineBoostVideo();
        } else if("applovin".equals(adData.name)) {
            adAdapter = new AppLovinVideo();
        } else if ("toutiao".equals(adData.name)) {
            adAdapter = new TouTiaoVideo();
        } else if ("helium".equals(adData.name)) {
            adAdapter = new HeliumVideo();
        } else if ("a4g".equals(adData.name)) {
            adAdapter = new A4GVideo();
        }

        return adAdapter;
    }

    /**
     * A null adData, or an empty or null name or type, fails fast before the SDK lookup. Otherwise
     * the result comes wholly from AdPlatform.isPlatformSdkIn for the name, so the type is never
     * checked against the platform here.
     */
    public static boolean hasThisPlatform(AdBase adData) {
        if (adData == null || TextUtils.isEmpty(adData.name) || TextUtils.isEmpty(adData.type)){
            return false;
        }

        return AdPlatform.isPlatformSdkIn(adData.name);
    }
}
