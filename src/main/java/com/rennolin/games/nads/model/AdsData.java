package com.rennolin.games.nads.model;

import com.rennolin.games.ads.model.AdBase;

import org.json.JSONObject;

/**
 * An ad of the "ads" config section, with its price, page rules and today's impressions.
 */
public class AdsData extends AdBase {
    /**
     * Filled by AdImpressionsUtil.setHadImpressions when the config is read.
     */
    public Impressions current_impressions = new Impressions();
    /** The ad's price (config "score", or a bid's price); the ready ad with the highest shows first. */
    public double score;
    /** Config "pages": page -> n, shown there on every n-th request; null: every page, every time. */
    public JSONObject pages;
    /** Config "impressions": most shows a day; 0: no limit. */
    public int max_impressions;

    /**
     * The id, score, pages and limit are set afterwards by AdConfigService.
     */
    public AdsData(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public static class Impressions {
        public int had_impressions;
    }
}
