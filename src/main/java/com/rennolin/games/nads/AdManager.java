/*
 * Runs the mediation as one shared instance. initAds turns each configured ad into an adapter,
 * keyed by the hash of its type and then by the hash of its name plus ad id, and starts caching
 * and bidding. Show calls ask AdCtrlManager for a ready adapter and post the showing to
 * BaseAgent's handler; with none ready, they clear the type's failures and load again. Adapters
 * report back through adsListener, which drives the handle methods that retry, bring back banner
 * and native after a full-screen ad, and cache the next ad. Price bidding runs on two main-looper
 * handlers, and the age dialogs share ageText and age.
 */
package com.rennolin.games.nads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.listener.ExitListener;
import com.rennolin.games.ads.common.AdType;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.ad.AdAdapterFactory;
import com.rennolin.games.nads.ad.BiddingAdapter;
import com.rennolin.games.nads.ad.a4g.A4GBanner;
import com.rennolin.games.nads.ad.facebook.FacebookBanner;
import com.rennolin.games.nads.ad.facebook.FacebookSDK;
import com.rennolin.games.nads.ad.helium.HeliumSDK;
import com.rennolin.games.nads.ad.self.SelfBanner;
import com.rennolin.games.nads.ad.self.SelfInterstitial;
import com.rennolin.games.nads.ad.self.SelfNative;
import com.rennolin.games.nads.ad.self.SelfOfferWall;
import com.rennolin.games.nads.listener.AdListener;
import com.rennolin.games.nads.listener.AdsListener;
import com.rennolin.games.nads.manager.BannerManager;
import com.rennolin.games.nads.manager.NativeManager;
import com.rennolin.games.nads.model.AdsData;
import com.rennolin.games.nads.model.BidResponseAdBean;
import com.rennolin.games.nads.service.AdCacheManager;
import com.rennolin.games.nads.service.AdConfigService;
import com.rennolin.games.nads.service.AdCtrlManager;
import com.rennolin.games.nads.util.SparseArrayUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The mediation: makes the adapters of the configured ads, caches them, shows them, and runs the
 * price bidding. Its callbacks are the top-level classes beside it, such as ManagerAdsListener.
 */
public class AdManager {
    /**
     * How long, in ms, the failed ads of a type wait before they may load again (30 s).
     */
    private static final long RETRY_DELAY = 30 * 1000;
    /**
     * The gap between loading the bidding ad and checking its bid, and between checks while the
     * bid is pending.
     */
    private static final long CHECK_DELAY = 1000;
    private static AdManager instance;

    /** type -> whether price bidding may run for it now. */
    static Map<String, Boolean> canbidValueMap = new HashMap<String, Boolean>();

    AdListener adListener;
    /**
     * Every adapter gets this same listener in initAds, which is how load, show and close events
     * come back here.
     */
    AdsListener adsListener = new ManagerAdsListener(this);
    /** type hash -> (getAdapterSparseArrayKey -> adapter). */
    SparseArray<SparseArray<AdAdapter>> allAdApters = new SparseArray<SparseArray<AdAdapter>>();
    /** type hash -> the adapter shown last. */
    SparseArray<AdAdapter> onShowMap = new SparseArray<AdAdapter>();
    /** Whether the game wants the banner / native shown; a full-screen ad only hides them for its time. */
    boolean bannerIsShow;
    boolean nativeIsShow;
    /**
     * Set by showAgePolicy and written by showDateDialog's OK button, so the date dialog needs the
     * age dialog to have been built first.
     */
    TextView ageText;
    /**
     * Whole years, set when a date is confirmed; until then it stays 0.
     */
    int age;
    /**
     * Both handlers run on the main looper, and their message what is the type's biddingWhat, so
     * one type's messages can be removed without touching the other's.
     */
    Handler checkHandler = new BiddingCheckHandler(this, Looper.getMainLooper());
    Handler randomHandler = new RandomBiddingHandler(this, Looper.getMainLooper());

    /**
     * Created on the first call and kept from then on.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Makes the adapters of the configured ads, then starts caching and bidding. */
    void initAds() {
        SparseArray<ArrayList<AdsData>> all = AdConfigService.getInstance().allAdDatas;
        // all is keyed by type hash and holds one list of configured ads per type.
        for (int i = 0; i < all.size(); i++) {
            for (AdsData data : all.valueAt(i)) {
                SparseArray<AdAdapter> adapters = allAdApters.get(data.type.hashCode());
                if (adapters == null) {
                    adapters = new SparseArray<AdAdapter>();
                    allAdApters.put(data.type.hashCode(), adapters);
                }
                // An ad whose name and id match one already made is skipped, so a repeat initAds
                // adds only new ads.
                if (SparseArrayUtils.containsKey(adapters, getAdapterSparseArrayKey(data))) {
                    continue;
                }
                // Ads named fineadboost use the self-ad singletons by type; when no adapter comes
                // back, the ad is skipped and gets no listener.
                AdAdapter adapter = "fineadboost".equals(data.name) ? createSelfAdapter(data.type) : AdAdapterFactory.createAdAdapter(data);
                if (adapter == null) {
                    continue;
                }
                adapter.setAdData(data);
                adapter.setAdsListener(adsListener);
                adapters.put(getAdapterSparseArrayKey(data), adapter);
                // the SDKs whose adapters do not start them
                if ("helium".equals(data.name)) {
                    HeliumSDK.initAd();
                } else if ("facebook".equals(data.name) || "fbidding".equals(data.name)) {
                    FacebookSDK.initAd();
                }
            }
        }
        // Sets the bidding flags of the two types that can bid and schedules their first bidding
        // load.
        isConfigurationBidding(AdType.TYPE_INTERSTITIAL);
        isConfigurationBidding(AdType.TYPE_VIDEO);
        for (int i = 0; i < all.size(); i++) {
            if (!all.valueAt(i).isEmpty()) {
                // Each type's first load uses the type itself as the page.
                cache(all.valueAt(i).get(0).type, all.valueAt(i).get(0).type);
            }
        }
    }

    private AdAdapter createSelfAdapter(String type) {
        if (AdType.TYPE_BANNER.equals(type)) {
            return SelfBanner.getInstance();
        } else if (AdType.TYPE_INTERSTITIAL.equals(type)) {
            return SelfInterstitial.getInstance();
        } else if (AdType.TYPE_NATIVE.equals(type)) {
            return SelfNative.getInstance();
        } else if (AdType.TYPE_OFFERWALL.equals(type)) {
            return SelfOfferWall.getInstance();
        }
        return null;
    }

    /**
     * The same name plus adId gives the same key, so two entries of one network with one id share
     * one adapter.
     */
    int getAdapterSparseArrayKey(AdBase ad) {
        return (ad.name + ad.adId).hashCode();
    }

    public AdAdapter getCreatedAdAdapter(AdBase ad) {
        // Null when the ad is null, its type has no adapters, or this ad has none.
        SparseArray<AdAdapter> adapters = ad == null ? null : allAdApters.get(ad.type.hashCode());
        return adapters == null ? null : adapters.get(getAdapterSparseArrayKey(ad));
    }

    /** Loads the type's ads that are neither loading, loaded nor failed; bidding loads its own. */
    public void cache(String type, String page) {
        ArrayList<AdsData> datas = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        ArrayList<AdBase> ingAds = new ArrayList<AdBase>();
        ArrayList<AdBase> successfulAds = new ArrayList<AdBase>();
        ArrayList<AdBase> failedAds = new ArrayList<AdBase>();
        // chooseAds fills the three lists; the ads left out of all of them are the ones loaded
        // below.
        AdCacheManager.getInstance().chooseAds(type, datas, ingAds, successfulAds, failedAds);
        if (DLog.isDebug()) {
            DLog.d("AdManager", type, page, "cache: loading " + ingAds.size() + ", loaded " + successfulAds.size() + ", failed " + failedAds.size());
        }
        for (int i = 0; datas != null && i < datas.size(); i++) {
            AdsData data = datas.get(i);
            AdAdapter adapter = getCreatedAdAdapter(data);
            // Bidding adapters are loaded by the random bidding handler, never here.
            if (adapter == null || adapter instanceof BiddingAdapter || ingAds.contains(data)
                    || successfulAds.contains(data) || failedAds.contains(data)) {
                continue;
            }
            // loading and the start time are set here because loadAdBanner is called in place of
            // loadAd.
            if (adapter instanceof FacebookBanner) {
                // its loadAd loads the first banner only; loadAdBanner asks for each next one
                adapter.loading = true;
                data.adStartLoadTime = System.currentTimeMillis();
                ((FacebookBanner) adapter).loadAdBanner();
            } else {
                adapter.loadAd(data);
            }
        }
    }

    /** Lets the type's failed ads load again. */
    public void resetFail(String type) {
        ArrayList<AdsData> datas = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        for (int i = 0; datas != null && i < datas.size(); i++) {
            // Zeroing the failure time is how an ad stops counting as failed.
            datas.get(i).lastLoadFailedTime = 0L;
        }
    }

    /** A native asked for before one was ready shows once one loads. */
    void handleLoadSucceeded(AdBase ad) {
        if (nativeIsShow && AdType.TYPE_NATIVE.equals(ad.type)) {
            BaseAgent.HANDLER.post(new ReshowNativeTask(this));
        }
    }

    /** When none of the type is left loading or loaded, its failed ads load again after a while. */
    void handleLoadFailed(AdBase ad) {
        final String type = ad.type;
        ArrayList<AdBase> ingAds = new ArrayList<AdBase>();
        ArrayList<AdBase> successfulAds = new ArrayList<AdBase>();
        AdCacheManager.getInstance().chooseAds(type, AdConfigService.getInstance().allAdDatas.get(type.hashCode()),
                ingAds, successfulAds, new ArrayList<AdBase>());
        // Only the failure that leaves the type with nothing loading or loaded posts the retry;
        // with 3 ads, that is the third failure while none is loaded.
        if (ingAds.isEmpty() && successfulAds.isEmpty()) {
            BaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // resetFail comes first, or cache would skip the ads that just failed.
                    resetFail(type);
                    cache(type, type);
                }
            }, RETRY_DELAY);
        }
    }

    /** Brings back what the full-screen ad hid, and caches the next ad of the type. */
    void handleAdClosed(AdBase ad) {
        if (bannerIsShow) {
            BaseAgent.HANDLER.post(new ReshowBannerTask(this));
        }
        if (nativeIsShow) {
            BaseAgent.HANDLER.post(new ReshowNativeTask(this));
        }
        cache(ad.type, ad.page);
    }

    /** Banner and native give way while a full-screen ad shows; handleAdClosed brings them back. */
    void mutexHide(AdBase ad) {
        // Only the views are removed; bannerIsShow and nativeIsShow stay true, so handleAdClosed
        // knows what to put back.
        if (bannerIsShow) {
            BannerManager.getInstance().removeBanner();
        }
        if (nativeIsShow) {
            NativeManager.getInstance().removeNative();
        }
    }

    static void hideAd(AdManager manager, String type) {
        // Only a banner clears its flag here; the native flag is left as it is.
        if (AdType.TYPE_BANNER.equals(type)) {
            manager.bannerIsShow = false;
        }
    }

    /** The ready adapter for the type and page; with none, the type's failed ads load again. */
    private AdAdapter getReadyAdapter(String type, String page) {
        AdAdapter adapter = AdCtrlManager.getInstance().getAdAdapter(type, page);
        if (adapter == null) {
            if (DLog.isDebug()) {
                DLog.d("AdManager", type, page, "no ad ready");
            }
            // Having none ready clears the type's failures and loads every unloaded ad again,
            // ready for the next call.
            resetFail(type);
            cache(type, page);
        }
        return adapter;
    }

    public void showBanner() {
        // The flag is set at once, before the posted task runs, so a full-screen ad shown in
        // between already sees the banner as wanted.
        bannerIsShow = true;
        BaseAgent.HANDLER.post(new ShowBannerTask(this));
    }

    public void hideBanner() {
        BaseAgent.HANDLER.post(new HideBannerTask(this));
    }

    public void showInterstitial(String page) {
        AdAdapter adapter = getReadyAdapter(AdType.TYPE_INTERSTITIAL, page);
        if (adapter != null) {
            BaseAgent.HANDLER.post(new ShowInterstitialTask(this, adapter, page));
        }
    }

    /** The interstitial on coming back after the home key; it hides only what is shown. */
    void showSwitchIn() {
        AdAdapter adapter = getReadyAdapter(AdType.TYPE_INTERSTITIAL, AdType.PAGE_SWITCHIN);
        if (adapter != null) {
            // The flag passes whether a banner or native was wanted at posting time.
            BaseAgent.HANDLER.post(new ShowSwitchInTask(this, adapter, AdType.PAGE_SWITCHIN, bannerIsShow || nativeIsShow, adapter.getAdData()));
        }
    }

    /** A splash or exit ad; with none ready the listener hears onExit at once. */
    public void showSplash(String page, ExitListener listener) {
        AdAdapter adapter = getReadyAdapter(AdType.TYPE_SPLASH, page);
        if (adapter != null) {
            BaseAgent.HANDLER.post(new ShowSplashTask(this, adapter, page, listener));
        } else if (listener != null) {
            // Called on the calling thread, so a caller waiting on the splash can go on at once.
            listener.onExit();
        }
    }

    public void showOfferWall(String page) {
        AdAdapter adapter = getReadyAdapter(AdType.TYPE_OFFERWALL, page);
        if (adapter != null) {
            BaseAgent.HANDLER.post(new ShowOfferWallTask(this, adapter, page));
        }
    }

    public void showVideo(String page, boolean needRewarded) {
        AdAdapter adapter = getReadyAdapter(AdType.TYPE_VIDEO, page);
        if (adapter != null) {
            BaseAgent.HANDLER.post(new ShowVideoTask(this, adapter, needRewarded, page));
        }
    }

    public void showNative(Activity activity, int x, int y, int width, int height, String page) {
        // The flag is set before posting, as in showBanner.
        nativeIsShow = true;
        BaseAgent.HANDLER.post(new ShowNativeTask(this, activity, x, y, width, height, page));
    }

    public void showNative(ViewGroup container, int position, String page) {
        nativeIsShow = true;
        BaseAgent.HANDLER.post(new ShowNativeInContainerTask(this, container, position, page));
    }

    public void hideNative() {
        BaseAgent.HANDLER.post(new HideNativeTask(this));
    }

    /** Banner height in dp: a Google banner's own adaptive size, others 50. */
    public int getAdmobBannerHeight() {
        // onShowMap is keyed by type hash, and its banner entry is the adapter shown last.
        AdAdapter banner = onShowMap.get(AdType.TYPE_BANNER_HASH);
        if (banner instanceof A4GBanner) {
            return ((A4GBanner) banner).getAdSize().getHeight();
        }
        // 50 dp is the standard phone banner height.
        return 50;
    }

    void onResume() {
        // Every adapter of every type gets the lifecycle call.
        for (int i = 0; i < allAdApters.size(); i++) {
            for (int j = 0; j < allAdApters.valueAt(i).size(); j++) {
                allAdApters.valueAt(i).valueAt(j).onResume();
            }
        }
        if (bannerIsShow) {
            // back in its place, in case the activity is another one
            BaseAgent.HANDLER.post(new ResumeBannerTask(this));
        }
    }

    void onPause() {
        for (int i = 0; i < allAdApters.size(); i++) {
            for (int j = 0; j < allAdApters.valueAt(i).size(); j++) {
                allAdApters.valueAt(i).valueAt(j).onPause();
            }
        }
    }

    void onDestroy() {
        for (int i = 0; i < allAdApters.size(); i++) {
            for (int j = 0; j < allAdApters.valueAt(i).size(); j++) {
                allAdApters.valueAt(i).valueAt(j).onDestroy();
            }
        }
    }

    static void showVersionError(String adName, String version) {
        BaseAgent.HANDLER.post(new VersionErrorToast(adName, version));
    }

    // ---- price bidding: the "fbidding" ad of a type bids against the scores of its loaded ads ----

    private static int biddingWhat(String type) {
        // 0 means the type cannot bid; 1 and 2 are the handler message codes for interstitial and
        // video.
        return AdType.TYPE_INTERSTITIAL.equals(type) ? 1 : AdType.TYPE_VIDEO.equals(type) ? 2 : 0;
    }

    AdAdapter getBiddingAdapter(String type) {
        SparseArray<AdAdapter> adapters = type == null ? null : allAdApters.get(type.hashCode());
        for (int i = 0; adapters != null && i < adapters.size(); i++) {
            // Only the first bidding adapter of a type is used.
            if (adapters.valueAt(i) instanceof BiddingAdapter) {
                return adapters.valueAt(i);
            }
        }
        return null;
    }

    /** The bid wins (BidWinTask) when above every loaded ad's score of the type, else loses (BidLossTask). */
    void checkFBidding(String type) {
        AdAdapter adapter = getBiddingAdapter(type);
        // Boolean.TRUE.equals treats a type with no entry in the map as off.
        if (adapter == null || !Boolean.TRUE.equals(canbidValueMap.get(type))) {
            return;
        }
        BiddingAdapter bidding = (BiddingAdapter) adapter;
        if (!bidding.isFbidPriceSuccess()) {
            // the bid is on its way: look again soon
            if (adapter.loading) {
                // Checks repeat every second while the bidding ad is loading; once it stops
                // loading without a price, checking ends.
                checkHandler.sendEmptyMessageDelayed(biddingWhat(type), CHECK_DELAY);
            }
            return;
        }
        BidResponseAdBean bid = bidding.getMaxBidResponseAdBean();
        // Starting at zero means a bid with a positive price wins when no other ad is ready.
        double best = 0;
        for (AdsData data : AdConfigService.getInstance().allAdDatas.get(type.hashCode())) {
            AdAdapter other = getCreatedAdAdapter(data);
            // Only other ready adapters count: ready scores of 1.2 and 0.8 make best 1.2, so a bid
            // of 1.0 loses and one of 1.3 wins.
            if (other != null && other != adapter && other.isReady()) {
                best = Math.max(best, data.score);
            }
        }
        if (DLog.isDebug()) {
            DLog.d("AdManager", type, null, "fbidding: bid " + bid.price + ", best loaded " + best);
        }
        // A bid equal to best loses, since it must be strictly above.
        BaseAgent.HANDLER.post(bid.price > best ? new BidWinTask(this, bidding, bid) : new BidLossTask(this, bidding, bid));
    }

    /** Loads the type's bidding ad after a random delay (config "bidding" "delay": [min, max] s), then checks its bid. */
    void startRandomBidding(String type) {
        int what = biddingWhat(type);
        AdAdapter adapter = getBiddingAdapter(type);
        // not while a bid is on its way or its won ad waits to show
        if (what == 0 || adapter == null || adapter.loading || adapter.isReady() || !Boolean.TRUE.equals(canbidValueMap.get(type))) {
            return;
        }
        JSONObject bidding = AdConfigService.getInstance().ads.optJSONObject("bidding");
        JSONArray delay = bidding == null ? null : bidding.optJSONArray("delay");
        // Without the config, the delay range is 5 to 30 seconds.
        long min = delay == null ? 5 : delay.optLong(0);
        long max = delay == null ? 30 : delay.optLong(1);
        // Whole seconds from min up to just below max: with 5 and 30 and a draw of 0.5, 5 + 12 =
        // 17 s, so 17000 ms.
        long ms = (min + (long) (new Random().nextDouble() * (max - min))) * 1000;
        // Any pending bidding load of the type is dropped first, so at most one is pending per
        // type.
        stopRadomBidding(type);
        randomHandler.sendEmptyMessageDelayed(what, ms);
        // The check follows the load by CHECK_DELAY and then repeats on its own while the bid is
        // still loading.
        checkHandler.sendEmptyMessageDelayed(what, ms + CHECK_DELAY);
    }

    void stopRadomBidding(String type) {
        randomHandler.removeMessages(biddingWhat(type));
    }

    void stopCheckBidding(String type) {
        checkHandler.removeMessages(biddingWhat(type));
    }

    /** Bidding for the type on again (config "bidding": {type: true}), else off. */
    boolean isConfigurationBidding(String type) {
        JSONObject bidding = AdConfigService.getInstance().ads.optJSONObject("bidding");
        boolean on = bidding != null && bidding.optBoolean(type);
        // The flag is written even when off, so checkFBidding and startRandomBidding both stop
        // acting for the type.
        canbidValueMap.put(type, on);
        // startRandomBidding returns at once when the flag is off.
        startRandomBidding(type);
        return on;
    }

    // ---- the age-policy dialog, before any ad ----

    void showAgePolicy(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // Not cancelable, so back or an outside touch cannot close it; only the OK listener is
        // given the dialog.
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        String policy = "Privacy Policy";
        SpannableString text = new SpannableString("Please enter your month and year of birth. " + policy);
        // The span covers exactly the trailing policy words, from the text length minus the policy
        // length to the end.
        text.setSpan(new PrivacyPolicySpan(this, Constant.getUrlResource(Constant.currentDomain, "privacy.html"), activity),
                text.length() - policy.length(), text.length(), 0);
        TextView message = new TextView(activity);
        message.setText(text);
        // LinkMovementMethod makes the span clickable.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        layout.addView(message);
        ageText = new TextView(activity);
        ageText.setText("MM/YYYY ");
        ageText.setTextSize(20);
        ageText.setOnClickListener(new AgeTextClickListener(this, activity));
        layout.addView(ageText);
        Button confirm = new Button(activity);
        confirm.setText("OK");
        confirm.setOnClickListener(new AgeConfirmClickListener(this, dialog));
        layout.addView(confirm);
        Button reset = new Button(activity);
        reset.setText("Reset");
        reset.setOnClickListener(new AgeResetClickListener(this));
        layout.addView(reset);
        dialog.setContentView(layout);
        dialog.show();
    }

    void showDateDialog(Activity activity) {
        final Calendar now = Calendar.getInstance();
        final NumberPicker month = new NumberPicker(activity);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setOnValueChangedListener(new MonthChangeListener(this));
        final NumberPicker year = new NumberPicker(activity);
        // The years cover the last 100 and start at the current year.
        year.setMinValue(now.get(Calendar.YEAR) - 100);
        year.setMaxValue(now.get(Calendar.YEAR));
        year.setValue(now.get(Calendar.YEAR));
        year.setOnValueChangedListener(new YearChangeListener(this));
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(month);
        layout.addView(year);
        new AlertDialog.Builder(activity).setView(layout).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Calendar.MONTH counts from 0, hence the + 1. One year is taken off while the
                // birth month is still ahead: a birth 12 years back, in a month after the current
                // one, gives 11.
                age = now.get(Calendar.YEAR) - year.getValue() - (now.get(Calendar.MONTH) + 1 < month.getValue() ? 1 : 0);
                // The month is padded to two digits and followed by the year, in the MM/YYYY form
                // of the placeholder.
                ageText.setText(String.format(Locale.US, "%02d/%d", month.getValue(), year.getValue()));
            }
        }).show();
    }
}
