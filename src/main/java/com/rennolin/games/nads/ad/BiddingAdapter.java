/*
 * Bidding adapters report their top bid and are told whether each bid won or lost.
 */
package com.rennolin.games.nads.ad;

import com.rennolin.games.nads.model.BidResponseAdBean;

public interface BiddingAdapter {
    BidResponseAdBean getMaxBidResponseAdBean();
    public boolean isFbidPriceSuccess();
    void win(BidResponseAdBean bid);
    void loss(BidResponseAdBean bid);
}
