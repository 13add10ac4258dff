// Stand-in for the maker's core library (outside code): answers from the rules in the cached config's
// "cfg.condition" section.
package com.fineboost.core.utils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConditionUtils {

    private static JSONObject rules() {
        try {
            String cfg = AppStart.cache == null ? null : AppStart.cache.getString("last_app_cfg");
            if (cfg != null) {
                JSONObject json = new JSONObject(cfg).optJSONObject("cfg");
                if (json != null && json.optJSONObject("condition") != null) {
                    return json.optJSONObject("condition");
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return new JSONObject();
    }

    /** True when "ad_ctrl" blocks the type, or the type on that page ("type_page"). */
    public static boolean adCtrl(String adType, String page, String extra) {
        JSONArray blocked = rules().optJSONArray("ad_ctrl");
        if (blocked == null) {
            return false;
        }
        for (int i = 0; i < blocked.length(); i++) {
            String rule = blocked.optString(i);
            if (rule.equals(adType) || rule.equals(adType + "_" + page)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkCtrl(String key) {
        JSONObject check = rules().optJSONObject("check_ctrl");
        return check != null && check.optBoolean(key);
    }

    public static boolean conditionResult() {
        return rules().optBoolean("result");
    }

    public static boolean iconTemplate() {
        return rules().optBoolean("icon_template");
    }

    public static boolean adAddfamily() {
        return rules().optBoolean("add_family");
    }
}
