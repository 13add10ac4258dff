/*
 * Hosts a native ad inside a RelativeLayout fixed at 320×250 dp. Each instance owns its own
 * NativeAdapter and loads only when loadAd is called. When the adapter reports success, the view
 * it returns is added as a child and then the listener is notified. The listener also gets a show
 * event whenever the window becomes visible.
 */
package com.rennolin.games.adboost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.rennolin.games.adboost.adapter.AdAdapter;
import com.rennolin.games.adboost.adapter.AdAdapterListener;
import com.rennolin.games.adboost.adapter.NativeAdapter;
import com.rennolin.games.adboost.listener.AdListener;

public class NativeAdView extends RelativeLayout implements Ad {

    private final NativeAdapter nativeAdapter;

    public NativeAdView(Context context) {
        super(context);
        nativeAdapter = new NativeAdapter();
        // dip2px converts density-independent units to pixels, so on a screen of density 2.0 the
        // layout becomes 640×500 px.
        final int width = DeviceUtils.dip2px(context,320);
        final int height = DeviceUtils.dip2px(context,250);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        setLayoutParams(layoutParams);
    }


    AdListener adListener;
    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }


    @Override
    public void loadAd() {
        nativeAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdClicked(AdAdapter adapter) {
                if(adListener!=null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded(AdAdapter adapter, View view) {
                // The loaded view is attached before the listener is notified, so onAdLoaded
                // observers find it already in the layout.
                addView(view);
                if(adListener!=null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(AdAdapter adapter, AdError error) {
                if(adListener!=null){
                    adListener.onAdError(error.getErrorMessage());
                }
            }
        });
        nativeAdapter.loadNativeAd();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // onAdShow fires on every change to VISIBLE, not only the first, so a window hidden and
        // shown again reports a second show. Listener exceptions are logged rather than thrown
        // into the view framework.
        if (visibility == View.VISIBLE) {
            try {
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }catch (Exception e){
                DLog.e(e);
            }
        }
    }

    public void showAd(){
        if(nativeAdapter!=null){
            nativeAdapter.showAd();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getPlacementId() {
        return "native";
    }
}
