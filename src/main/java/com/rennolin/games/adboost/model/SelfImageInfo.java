package com.rennolin.games.adboost.model;

import java.io.Serializable;

/**
 * One creative of a campaign: its kind ("l" = large) and its path on the server.
 */
public class SelfImageInfo implements Serializable {
    /**
     * Must stay Serializable, because SelfAdData carries a list of these.
     */
    public String type;
    public String imgurl;
}
