/*
 * Builds DataAdapter's per-type self-ad lists from the config's campaigns array. Each campaign
 * becomes one SelfAdData, which is added to the list of every type it names, so a campaign listed
 * under "banner" and "native" is the same object in both lists. The new map replaces
 * DataAdapter.ads only after the whole array has parsed. Any exception only logs and leaves the
 * previous lists in place.
 */
package com.rennolin.games.adboost.model;

import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The config's "campaigns" list: {"types": [ad types], "pkgname", "title", "sdesc", "icon",
 * "imgs": [{"type", "url"}], and for offers "taskid", "task_type", "coins"}.
 */
public class Campaign {

    public static void initFromJson() {
        try {
            JSONArray list = AdConfig.cfg().optJSONArray("campaigns");
            Map<String, List<SelfAdData>> ads = new HashMap<>();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject json = list.getJSONObject(i);
                SelfAdData data = new SelfAdData();
                data.pkgname = json.optString("pkgname");
                data.title = json.optString("title");
                data.sdesc = json.optString("sdesc");
                data.icon = json.optString("icon");
                // The full icon URL is fixed here from the current domain, so a later change of
                // domain does not reach ads that are already parsed.
                data.iconurl = Constant.getUrlResource(Constant.currentDomain, data.icon);
                // The null fallback keeps a campaign without a taskid out of task lookups, since
                // getTask compares taskid only when it is non-null.
                data.taskid = json.optString("taskid", null);
                data.task_type = json.optInt("task_type");
                data.coins = json.optInt("coins");
                JSONArray imgs = json.optJSONArray("imgs");
                for (int j = 0; imgs != null && j < imgs.length(); j++) {
                    SelfImageInfo info = new SelfImageInfo();
                    info.type = imgs.getJSONObject(j).optString("type");
                    info.imgurl = imgs.getJSONObject(j).optString("url");
                    data.imgs.add(info);
                }
                JSONArray types = json.optJSONArray("types");
                for (int j = 0; types != null && j < types.length(); j++) {
                    if (!ads.containsKey(types.getString(j))) {
                        ads.put(types.getString(j), new ArrayList<SelfAdData>());
                    }
                    ads.get(types.getString(j)).add(data);
                }
            }
            DataAdapter.ads = ads;
        } catch (Exception e) {
            DLog.e("campaign init error", e);
        }
    }
}
