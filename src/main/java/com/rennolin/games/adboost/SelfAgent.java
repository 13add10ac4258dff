/*
 * Static facade that the host app calls from activity lifecycle hooks and to query and show each
 * self-promotion placement. onCreate does one-time setup: a background install-referrer lookup,
 * restoring the push preference, task data and a package receiver. On every call it then forwards
 * to IconManager. Query methods first pass through adCtrl, which rejects a placement when the
 * network is down or ConditionUtils blocks it, then consult DataAdapter or the placement
 * singletons. Shared settings such as push enablement, coin exchange and unit live in
 * SelfConstant, and push enablement is also persisted to AppStart.cache.
 */
package com.rennolin.games.adboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.fineboost.analytics.DataAgent;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.TaskActiveListener;
import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.MiscUtils;
import com.rennolin.games.adboost.listener.ExitListener;
import com.rennolin.games.adboost.listener.IconClickListener;
import com.rennolin.games.adboost.model.AdConfig;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.adboost.model.NativeAdData;
import com.rennolin.games.adboost.model.SelfAdData;
import com.rennolin.games.adboost.receiver.PackageReceiver;
import com.rennolin.games.adboost.utils.EventUtils;
import com.rennolin.games.adboost.utils.TaskUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelfAgent {
    /**
     * Set by setTaskActivedListener and exposed publicly for other code to read.
     */
    public static TaskActiveListener activeListener;
    /**
     * Set before the cache null check, so even that early return counts as initialised and later
     * calls skip the setup block.
     */
    private static boolean isInit;
    private static PackageReceiver packageReceiver;
    /**
     * Push timestamp most recently reported by onResume, kept so the same push launch is not
     * reported twice.
     */
    private static long push_time;

    /**
     * Reads the install referrer once per install. The cached "install_referrer" flag
     * short-circuits later calls, and it is set only after a successful parse and report.
     */
    static void installReferrer(Context context) {
        if (AppStart.cache.getBoolean("install_referrer")) {
            return;
        }
        try {
            final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Response code 0 is the client's OK response; any other code skips parsing
                    // but still closes the connection.
                    if (responseCode == 0) {
                        try {
                            String installReferrer = client.getInstallReferrer().getInstallReferrer();
                            HashMap<String, String> params = new HashMap<>();
                            // Splits "utm_source=a&utm_medium=b" into pairs. A piece without
                            // exactly one split result pair, such as "x", "a=" or "a=b=c", is
                            // skipped.
                            String[] pairs = installReferrer.split("&");
                            for (String pair : pairs) {
                                String[] keyValue = pair.split("=");
                                if (keyValue.length == 2) {
                                    params.put(keyValue[0], keyValue[1]);
                                }
                            }
                            // referrer may arrive URL-encoded
                            if (params.size() == 0) {
                                // Tried only when the plain parse found nothing; for example
                                // "utm_source%3Da%26utm_medium%3Db" yields utm_source→a and
                                // utm_medium→b.
                                String[] encodedPairs = installReferrer.split("%26");
                                for (String pair : encodedPairs) {
                                    String[] keyValue = pair.split("%3D");
                                    if (keyValue.length == 2) {
                                        params.put(keyValue[0], keyValue[1]);
                                    }
                                }
                            }
                            // A missing key passes null for that argument, so a referrer holding
                            // only utm_source sends null for the other four.
                            DataAgent.trackGoogleEvent(params.get("utm_source"), params.get("utm_medium"),
                                    params.get("utm_term"), params.get("utm_content"), params.get("utm_campaign"));
                            // Marked done only after reporting, so a RemoteException or a non-OK
                            // response leaves the flag unset and a later launch tries again.
                            AppStart.cache.putBoolean("install_referrer", true);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    client.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
        }
    }

    public static void onCreate(final Activity activity) {
        if (!isInit) {
            isInit = true;
            if (AppStart.cache == null) {
                if (DLog.isDebug()) {
                    DLog.d("AppStart.cache is null -> return!");
                }
                return;
            }
            try {
                // Runs on its own thread so the activity's onCreate does not wait on the referrer
                // connection.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        installReferrer(activity);
                    }
                }).start();
            } catch (Exception e) {
                DLog.e(e);
            }
            AppStart.cache.putLong(SelfConstant.APP_LAST_APP_START_TIME, System.currentTimeMillis());
            // 0: not set, 1: enabled, 2: disabled
            int pushEnable = AppStart.cache.getInt(SelfConstant.APP_PUSH_ENABLE);
            // Only the stored values 1 and 2 override SelfConstant.pushEnable; 0 leaves whatever
            // it already holds.
            if (pushEnable > 0) {
                SelfConstant.pushEnable = pushEnable == 1;
            }
            Intent intent = activity.getIntent();
            if (intent != null) {
                // True when the launching intent carries the "push_intent_click" extra set to
                // true.
                SelfConstant.hasPushInterstitial = intent.getBooleanExtra("push_intent_click", false);
                DLog.d("from notify = " + SelfConstant.hasPushInterstitial);
            }
            TaskUtils.initTaskData();
            try {
                // Records whether the analytics DataAgent class is present at runtime; a failed
                // check is logged and leaves the flag unchanged.
                if (MiscUtils.checkClass("com.fineboost.analytics.DataAgent")) {
                    SelfConstant.hasDataAgent = true;
                }
            } catch (Exception e) {
                DLog.e(e);
            }
            // Registered once per process against the application context.
            packageReceiver = new PackageReceiver(AppStart.mApp);
            packageReceiver.register();
        }
        // Sits outside the isInit block, so IconManager sees every activity's onCreate, including
        // the one that aborted setup.
        IconManager.getInstance().onCreate(activity);
    }

    public static void initData(Context context) {
        AdConfig.initFromJson();
    }

    public static void onResume(Activity activity) {
        // Every resume re-checks task rewards with no listener.
        TaskUtils.checkTask(null);
        Intent intent = activity.getIntent();
        if (intent != null) {
            boolean fromPush = intent.getBooleanExtra("push_intent_click", false);
            long pushTime = intent.getLongExtra("push_time", 0L);
            // Reports a push open only for a new non-zero push_time. Resuming twice with an intent
            // carrying push_time 1234 reports once, because push_time then equals 1234.
            if (fromPush && pushTime != 0L && pushTime != push_time) {
                DLog.d("pushEvent: 2222222222");
                EventUtils.eventPush(2);
                push_time = pushTime;
            }
        }
    }

    public static void onDestroy(Activity activity) {
        IconManager.getInstance().onDestroy(activity);
    }

    public static void setTaskActivedListener(TaskActiveListener activeListener) {
        SelfAgent.activeListener = activeListener;
    }

    public static void showOffer(int offerId) {
        try {
            // Returns silently when adCtrl blocks offers or no offer with this id exists.
            if (!hasOffer(offerId)) {
                DLog.d("task !hasOffer");
                return;
            }
            OfferAd.getInstance().show(offerId);
        } catch (Exception e) {
            DLog.e("showOffer error", e);
        }
    }

    public static boolean hasOffer() {
        return hasOffer(0);
    }

    public static boolean hasOffer(int offerId) {
        if (adCtrl("offer", null)) {
            return false;
        }
        return OfferAd.getInstance().hasOffer(offerId);
    }

    public static void showMore() {
        try {
            if (hasMore()) {
                MoreAd.getInstance().show();
            }
        } catch (Exception e) {
            DLog.e("showMore error", e);
        }
    }

    public static boolean hasMore() {
        return MoreAd.getInstance().hasMore();
    }

    /**
     * Shows the optional push through PushAd.showOptPush, and only when hasPush passes.
     */
    public static void showPush(Context context) {
        try {
            if (!hasPush()) {
                return;
            }
            PushAd.getInstance().showOptPush(context);
        } catch (Exception e) {
            DLog.e("showPush error", e);
        }
    }

    private static boolean hasPush() {
        if (adCtrl("push", null)) {
            return false;
        }
        // Needs ad data of type "push" in DataAdapter, checked only after the network and
        // condition checks pass.
        return DataAdapter.hasAdDataByType("push");
    }

    public static boolean hasFollowTask() {
        // Follow tasks and task checks are gated by the "offer" placement's controls.
        return !adCtrl("offer", null) && DataAdapter.hasFollowTask();
    }

    public static boolean hasTask(String taskId) {
        return !adCtrl("offer", null) && DataAdapter.hasTask(taskId);
    }

    public static void clickTask(String taskId, int action) {
        DataAdapter.clickTask(taskId, action);
    }

    /**
     * Returns null when "native" is blocked for this page; otherwise it always builds a fresh
     * NativeAdData around the next native self ad.
     */
    public static NativeAdData getNativeAdData(String page) {
        if (adCtrl("native", page)) {
            return null;
        }
        SelfAdData selfAdData = DataAdapter.getNextSelfAdData("native");
        NativeAdData data = new NativeAdData();
        data.setSelfAdData(selfAdData, "native");
        return data;
    }

    public static NativeAdData getNativeAdData() {
        return getNativeAdData(null);
    }

    /**
     * Returns null when blocked, but an empty list when DataAdapter yields nothing, so callers
     * must handle both.
     */
    public static List<NativeAdData> getSelfNativeAdData(String placement, int count) {
        if (adCtrl("selfnative", null)) {
            return null;
        }
        List<SelfAdData> selfNativeData = DataAdapter.getNextSelfNativeData(placement, count);
        List<NativeAdData> list = new ArrayList<>();
        if (selfNativeData != null) {
            for (SelfAdData selfAdData : selfNativeData) {
                NativeAdData data = new NativeAdData();
                data.setSelfAdData(selfAdData, "selfnative");
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Returns true when the ad type must not be shown (no network or blocked by conditions).
     */
    private static boolean adCtrl(String adType, String page) {
        // The network check comes first, so while offline every placement is blocked without
        // consulting ConditionUtils.
        if (!DeviceUtils.isNetworkAvailable(AppStart.mApp)) {
            DLog.d(adType + " page=" + page + " net connection is disabled");
            return true;
        }
        if (ConditionUtils.adCtrl(adType, page, null)) {
            return true;
        }
        return false;
    }

    public static void setOfferNotShowCoins() {
        SelfConstant.showCoins = false;
    }

    public static float getCoinCurrency() {
        return SelfConstant.exchange;
    }

    public static void setCoinCurrency(float exchange) {
        SelfConstant.exchange = exchange;
    }

    /**
     * Updates the in-memory flag and persists 1 or 2, the encoding onCreate reads back.
     */
    public static void setPushEnable(boolean pushEnable) {
        SelfConstant.pushEnable = pushEnable;
        AppStart.cache.putInt(SelfConstant.APP_PUSH_ENABLE, pushEnable ? 1 : 2);
    }

    public static void setCoinUnit(String currencyUnit) {
        SelfConstant.currencyUnit = currencyUnit;
    }

    public static String getOnlineParam(String key) {
        return AdConfig.getInstance().getAppParams(key);
    }

    /**
     * Uses "check_ctrl" as the default key.
     */
    public static boolean getCheckCtrl() {
        return getCheckCtrl("check_ctrl");
    }

    public static boolean getCheckCtrl(String key) {
        return ConditionUtils.checkCtrl(key);
    }

    public static boolean getCheckResult() {
        return ConditionUtils.conditionResult();
    }

    public static void exeActiveTaskReward(TaskActiveListener listener) {
        TaskUtils.checkTask(listener);
    }

    public static void exeActiveTaskReward() {
        TaskUtils.checkTask(null);
    }

    public static void hideIcon(Activity activity) {
        // Posted to the UI thread, and exceptions are caught inside the runnable, since the outer
        // call only schedules it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    IconManager.getInstance().hideIcon();
                } catch (Exception e) {
                    DLog.e("hideIcon error", e);
                }
            }
        });
    }

    public static void showIcon(final Activity activity, final int x, final int y, final int width, final int height,
                                final IconClickListener listener) {
        try {
            // hasIcon is evaluated on the caller's thread. This catch covers only that check and
            // the posting, not the work done later on the UI thread.
            if (hasIcon()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IconManager.getInstance().showIcon(activity, x, y, width, height, listener);
                    }
                });
            }
        } catch (Exception e) {
            DLog.e("showIcon error", e);
        }
    }

    public static boolean hasIcon() {
        return IconManager.getInstance().hasIcon();
    }

    public static void iconClick() {
        try {
            IconAdView.adClick();
        } catch (Exception e) {
            DLog.e("iconClick error", e);
        }
    }

    public static void showExit(final Activity activity, final ExitListener listener) {
        DLog.d("hasShowExit=" + ExitAd.getInstance().hasShowExit);
        // Returns at once if the exit ad was already shown, and the listener gets no callback in
        // that case.
        if (ExitAd.getInstance().hasShowExit) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When the activity is finishing, the exit ad is skipped and the listener's
                    // onExit is called directly instead.
                    if (activity != null && !activity.isFinishing()) {
                        ExitAd.getInstance().setAdListener(listener);
                        ExitAd.getInstance().show();
                    } else if (listener != null) {
                        listener.onExit();
                    }
                } catch (Exception e) {
                    DLog.e("showExit error", e);
                }
            }
        });
    }
}
