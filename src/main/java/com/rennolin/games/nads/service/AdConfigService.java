package com.rennolin.games.nads.service;

import android.util.SparseArray;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.model.AdsData;
import com.rennolin.games.nads.util.AdImpressionsUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The "ads" section of the cached config: each array under it is an ad type's ads, in priority
 * order, as {"name", "id", "score", "pages", "impressions"}.
 */
public class AdConfigService {
    private static AdConfigService instance;

    public static int banner_style;
    public String ironsourceAppKey;
    /** The section itself, for its "interval" and "bidding" settings. */
    public JSONObject ads = new JSONObject();
    /** type.hashCode() -> the type's ads. */
    public SparseArray<ArrayList<AdsData>> allAdDatas = new SparseArray<ArrayList<AdsData>>();
    /** (name + the id's part after "_" + type).hashCode() -> ad, for ids like "is_0". */
    public SparseArray<AdsData> adDatas_AdIds = new SparseArray<AdsData>();
    /** type -> time of its last show outside the home and switchin pages. */
    public Map<String, Long> adLastShowTimeMap = new HashMap<String, Long>();

    public static AdConfigService getInstance() {
        if (instance == null) {
            instance = new AdConfigService();
        }
        return instance;
    }

    public void initData() {
        try {
            // A config without an "ads" section keeps the lists from the last read.
            JSONObject section = new JSONObject(AppStart.cache.getString("last_app_cfg")).getJSONObject("cfg").optJSONObject("ads");
            if (section == null) {
                return;
            }
            ads = section;
            allAdDatas.clear();
            adDatas_AdIds.clear();
            banner_style = ads.optInt("banner_style");
            ironsourceAppKey = ads.optString("ironsrc_key");
            // AdEvent reads it from the cache
            AppStart.cache.putString("ad_event_collect", ads.optString("ad_event_collect", null));
            // Every key is tried as a type; keys that hold no array, such as "interval", are
            // skipped.
            Iterator<String> types = ads.keys();
            while (types.hasNext()) {
                String type = types.next();
                JSONArray list = ads.optJSONArray(type);
                if (list == null) {
                    continue;
                }
                ArrayList<AdsData> datas = new ArrayList<AdsData>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    // An item without "name" throws, so this item and every type read after it are
                    // dropped and the error is logged.
                    AdsData data = new AdsData(item.getString("name"), type);
                    data.adId = item.optString("id");
                    data.score = item.optDouble("score", 0);
                    data.pages = item.optJSONObject("pages");
                    data.max_impressions = item.optInt("impressions");
                    AdImpressionsUtil.setHadImpressions(data);
                    datas.add(data);
                    // E.g. "is_0" splits into "is" and "0", giving the key (name + "0" +
                    // type).hashCode(); an id without "_" gets no entry.
                    String[] idParts = data.adId.split("_");
                    if (idParts.length >= 2) {
                        // A later ad with the same key overwrites the earlier one.
                        adDatas_AdIds.put((data.name + idParts[1] + type).hashCode(), data);
                    }
                }
                // Keyed by the hash, so two type names with the same hashCode share one slot.
                allAdDatas.put(type.hashCode(), datas);
            }
        } catch (Exception e) {
            DLog.e("AdConfigService initData error", e);
        }
    }

    /**
     * The configured ad with the same type, name and id (the one whose impressions count), else the
     * ad itself.
     */
    public AdBase replaceAd(AdBase ad) {
        // The first configured ad with the same name and adId wins; ad.type must not be null.
        ArrayList<AdsData> datas = allAdDatas.get(ad.type.hashCode());
        if (datas != null) {
            for (AdsData data : datas) {
                if (data.name.equals(ad.name) && data.adId.equals(ad.adId)) {
                    return data;
                }
            }
        }
        return ad;
    }
}
