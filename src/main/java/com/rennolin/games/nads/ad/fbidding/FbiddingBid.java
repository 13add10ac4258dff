package com.rennolin.games.nads.ad.fbidding;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.ad.AdAdapter;
import com.rennolin.games.nads.model.BidResponseAdBean;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * One fbidding adapter's bid: asked of the maker's bid server (the ad id is its path on
 * Constant.currentDomain), then settled once as a win or a loss, which the server is told of.
 */
class FbiddingBid {
    BidResponseAdBean bid;
    boolean priceSuccess;

    /** The adapter loads until its bid is settled; no bid is the adapter's load error. */
    void request(final AdAdapter adapter) {
        // While a request is pending, priceSuccess is false, so settle refuses the earlier bid.
        priceSuccess = false;
        adapter.ready = false;
        adapter.loading = true;
        adapter.adsListener.onAdStartLoad(adapter.adData);
        final String path = adapter.adData.adId;
        // The read runs off the main thread; bid and priceSuccess are written only on
        // BaseAgent.HANDLER.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BidResponseAdBean response = null;
                try {
                    // Any failure, network, empty body or bad JSON, leaves response null and
                    // counts as no bid.
                    response = new BidResponseAdBean(new JSONObject(read(path)));
                } catch (Exception e) {
                    DLog.e("fbidding bid request error", e);
                }
                final BidResponseAdBean result = response;
                BaseAgent.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        bid = result;
                        // On success the adapter stays loading until win or loss settles the bid.
                        priceSuccess = result != null;
                        if (result == null) {
                            adapter.loading = false;
                            adapter.adsListener.onAdError(adapter.adData, "fbidding: no bid", null);
                        }
                    }
                });
            }
        }).start();
    }

    /** False when this bid is settled already. */
    boolean settle(BidResponseAdBean bid, boolean win) {
        // Settles only the current bid, compared by identity, and only once, because priceSuccess
        // is cleared before the notice goes out.
        if (!priceSuccess || bid != this.bid) {
            return false;
        }
        priceSuccess = false;
        final String url = win ? bid.winUrl : bid.lossUrl;
        DLog.d("fbidding " + (win ? "win" : "loss") + " notice " + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    read(url);
                } catch (Exception e) {
                    DLog.e("fbidding notice error", e);
                }
            }
        }).start();
        return true;
    }

    private static String read(String path) throws Exception {
        InputStream in = new URL(Constant.getUrlResource(Constant.currentDomain, path)).openStream();
        try {
            // With the \A delimiter, next() returns the whole stream as one token; an empty stream
            // throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
