/*
 * Decides which push content to display and when to refresh push data. Online, showPush first
 * shows a regular push if one is available, then may show an optional push. When stored data is
 * stale or loading is incomplete, it asks BaseAgent to refresh, and the refresh callback reparses
 * the cached app configuration and reloads campaigns and push data. Offline, only the regular push
 * path runs.
 */
package com.rennolin.games.adboost;

import android.content.Context;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.core.plugin.InfoUpdateCallback;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.rennolin.games.adboost.model.Campaign;
import com.rennolin.games.adboost.model.OptionPush;
import com.rennolin.games.adboost.model.Push;

import org.json.JSONObject;

public class PushAd {
    private PushAd() {
    }

    public static PushAd getInstance() {
        return SingletonHolder.instance;
    }

    public void showOptPush(Context context) {
        OptionPush.getInstance().show(context);
    }

    public void showPush(Context context) {
        if (DeviceUtils.isNetworkAvailable(AppStart.mApp)) {
            // Seconds since the last data update: current milliseconds divided by 1000, minus the
            // cached stamp. For example, now 5,000 s and cached 3,200 s gives 1,800.
            long updateTimeDiff = System.currentTimeMillis() / 1000 - AppStart.cache.getLong("update_data_time");
            DLog.d("update time diff = " + updateTimeDiff);
            DLog.d("update push time = " + Constant.pushUpdateTime);
            boolean pushShown = pushAction(context);
            // The optional push is shown when there is no mutex or when no regular push was shown.
            // With a mutex set, a regular push that was shown suppresses it.
            if (!OptionPush.getInstance().hasMutex() || !pushShown) {
                if (OptionPush.getInstance().hasOptPush()) {
                    OptionPush.getInstance().show(context);
                }
            }

            // Refreshes once the diff reaches Constant.pushUpdateTime or while loading is
            // incomplete, whether or not a push was just shown.
            if (updateTimeDiff >= Constant.pushUpdateTime || !Constant.isLoadComplete) {
                BaseAgent.updateInfo(new InfoUpdateCallback() {
                    @Override
                    public void onCall() {
                        try {
                            String cfgStr = AppStart.cache.getString("last_app_cfg");
                            // An empty cached config ends the callback early; any parse failure is
                            // logged and ignored.
                            if (TextUtils.isEmpty(cfgStr)) return;
                            JSONObject cfg = new JSONObject(cfgStr);
                            Campaign.initFromJson();
                            JSONObject json = cfg.optJSONObject("cfg");
                            if (json != null) {
                                Push.getInstance().loadPush(json.optString("push"));
                            }
                        } catch (Exception e) {
                            DLog.e(e);
                        }
                    }
                });
            }
        } else {
            pushAction(context);
        }
    }

    /**
     * Returns whether a push was available, which showPush uses to decide on the optional push.
     */
    private boolean pushAction(Context context) {
        boolean hasPush = Push.getInstance().hasPush();
        if (hasPush) {
            Push.showPush(context);
        }
        return hasPush;
    }


    private static class SingletonHolder {
        private static final PushAd instance = new PushAd();
    }
}
