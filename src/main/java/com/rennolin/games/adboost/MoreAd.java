/*
 * Wraps one MoreAdapter as a lazily created, process-wide "more" placement. Creating the instance
 * wires the adapter callbacks and starts a load against the application context, so the first
 * getInstance call triggers loading. Adapter events reach the package-visible adListener only when
 * it is non-null, and a close event tears the adapter down first.
 */
package com.rennolin.games.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.adapter.AdAdapter;
import com.rennolin.games.adboost.adapter.AdAdapterListener;
import com.rennolin.games.adboost.adapter.MoreAdapter;
import com.rennolin.games.adboost.listener.AdListener;
import com.rennolin.games.adboost.model.DataAdapter;

public class MoreAd implements Ad {

    private final MoreAdapter moreAdapter;
    /**
     * Private, so the only instance comes from SingletonHolder; loadAd runs after moreAdapter is
     * assigned because loadAd dereferences it.
     */
    private MoreAd() {
        moreAdapter = new MoreAdapter();
        loadAd();
    }

    public static MoreAd getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void loadAd() {
        // The listener is registered before loadMoreAd is called, so any callback the load
        // triggers finds it in place.
        moreAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdClicked(AdAdapter adapter) {
                if(adListener!=null) adListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdAdapter adapter) {
                if(adListener!=null) adListener.onAdLoaded();
            }

            @Override
            public void onAdError(AdAdapter adapter, AdError error) {
                if(adListener!=null && error!=null){
                    adListener.onAdError(error.toString());
                }
            }

            @Override
            public void onAdClose(AdAdapter adapter) {
                // The adapter is destroyed before the close is reported, so it is already released
                // when onAdClosed runs.
                destroy();
                if(adListener!=null) adListener.onAdClosed();
            }
        });
        moreAdapter.loadMoreAd(AppStart.mApp);
    }

    AdListener adListener;

    public boolean hasMore(){
        // Both checks must pass: self-ad data for placement "more" and the adapter's static
        // availability check.
        return DataAdapter.hasSelfAd(getPlacementId(),null) && MoreAdapter.hasMore();
    }

    public void show(){
        // Adapter exceptions are logged and swallowed, so a display failure never reaches the
        // caller.
        try{
            if(moreAdapter!=null){
                moreAdapter.show();
            }
        }catch (Exception e){
            DLog.e("more show e",e);
        }
    }

    @Override
    public void destroy() {
        try{
            if(moreAdapter!=null){
                moreAdapter.onDestroy();
            }
        }catch (Exception e){
            DLog.e("more destory e",e);
        }
    }

    @Override
    public String getPlacementId() {
        return "more";
    }

    /**
     * Holder idiom: the JVM initialises instance on first access to SingletonHolder, which happens
     * only in getInstance, giving lazy and thread-safe creation.
     */
    private static class SingletonHolder {
        private static final MoreAd instance = new MoreAd();
    }
}
