/*
 * Chooses the adapter allowed to show an ad of a given type on a given page, or returns null.
 * getAdAdapter first counts the request in a map keyed by type and page. It then gives up when the
 * type has no ad data, the condition rules block it, or the type's last show is still within its
 * interval. Otherwise it keeps the highest-scoring adapter that passes the per-ad checks.
 * resetShowFrequency clears a page's count, so the per-page minimum request rule starts over.
 */
package com.rennolin.games.nads.service;

import com.fineboost.core.utils.ConditionUtils;
import com.rennolin.games.ads.common.AdType;
import com.rennolin.games.nads.AdManager;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.model.AdsData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Which ready adapter may show for a type and page: the condition rules, the type's "interval"
 * (seconds between shows), each ad's page rules and daily impressions, then the highest score.
 */
public class AdCtrlManager {
    private static AdCtrlManager instance;
    /** "type_page" -> requests since the last show there. */
    private Map<String, Integer> requests = new HashMap<String, Integer>();

    /**
     * Created on first call; later calls return the same object, so the request counts are shared
     * by every caller.
     */
    public static AdCtrlManager getInstance() {
        if (instance == null) {
            instance = new AdCtrlManager();
        }
        return instance;
    }

    public AdAdapter getAdAdapter(String type, String page) {
        AdConfigService config = AdConfigService.getInstance();
        ArrayList<AdsData> datas = config.allAdDatas.get(type.hashCode());
        if (datas == null || ConditionUtils.adCtrl(type, page, null)) {
            return null;
        }
        // The count goes up before the interval check, so requests refused by the interval still
        // count toward a page's minimum.
        Integer count = requests.get(type + "_" + page);
        count = count == null ? 1 : count + 1;
        requests.put(type + "_" + page, count);
        Long last = config.adLastShowTimeMap.get(type);
        JSONObject interval = config.ads.optJSONObject("interval");
        // The interval is in seconds: with interval 30 and a last show 10 s ago, 10000 < 30000 and
        // the call returns null. A type missing from "interval" reads as 0 and never waits. Home
        // and switch-in pages skip the wait.
        if (last != null && interval != null && !AdType.PAGE_HOME.equals(page) && !AdType.PAGE_SWITCHIN.equals(page)
                && System.currentTimeMillis() - last < interval.optLong(type) * 1000) {
            return null;
        }
        AdAdapter best = null;
        double bestScore = 0;
        for (AdsData data : datas) {
            AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(data);
            // An ad with page rules shows only on listed pages once enough requests have been
            // made: with {"pause":3}, it is skipped on the first two pause requests and eligible
            // on the third. A max_impressions of 0 or less means no daily cap.
            if (adapter == null || !adapter.isReady(page)
                    || (data.pages != null && (!data.pages.has(page) || count < data.pages.optInt(page, 1)))
                    || (data.max_impressions > 0 && data.current_impressions.had_impressions >= data.max_impressions)) {
                continue;
            }
            // The strict > keeps the first adapter on equal scores, and the null check lets the
            // first passing adapter win whatever its score.
            if (best == null || data.score > bestScore) {
                best = adapter;
                bestScore = data.score;
            }
        }
        return best;
    }

    public void resetShowFrequency(String type, String page) {
        requests.remove(type + "_" + page);
    }
}
