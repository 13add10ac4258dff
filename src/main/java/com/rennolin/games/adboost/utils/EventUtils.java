package com.rennolin.games.adboost.utils;

import com.fineboost.analytics.DataAgent;
import com.rennolin.games.adboost.model.SelfAdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports self-ad events to the analytics service: "adboost_show", "adboost_click" with the type,
 * page, creative and package; "adboost_push" with 1 (shown) or 2 (opened).
 */
public class EventUtils {

    public static void event(String type, String page, String action, SelfAdData adData) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // The page key is left out rather than sent empty.
        if (page != null) {
            params.put("page", page);
        }
        if (adData != null) {
            // res may be null when no creative has been picked yet.
            params.put("res", adData.res);
            params.put("pkg", adData.pkgname);
        }
        // The action gives the event name: "show" makes "adboost_show".
        DataAgent.onEvent("adboost_" + action, params);
    }

    public static void eventPush(int action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", String.valueOf(action));
        DataAgent.onEvent("adboost_push", params);
    }
}
