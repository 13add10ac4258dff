package com.rennolin.games.nads.model;

import org.json.JSONObject;

/**
 * A bid of the maker's bid server: {"price", "placement_id", "win_url", "loss_url"}.
 */
public class BidResponseAdBean {
    public double price;
    /** The Audience Network placement the bid is for, loaded when the bid wins. */
    public String placementId;
    public String winUrl;
    public String lossUrl;

    public BidResponseAdBean(JSONObject json) {
        // Missing fields read as 0 and empty strings, never as null.
        price = json.optDouble("price", 0);
        placementId = json.optString("placement_id");
        winUrl = json.optString("win_url");
        lossUrl = json.optString("loss_url");
    }
}
