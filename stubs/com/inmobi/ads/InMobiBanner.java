// Stand-in for the InMobi SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

/** Banner view: a load with no placement id (0) fails, any other succeeds. */
public class InMobiBanner extends FrameLayout {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * The size is ignored here, unlike InMobi, which sizes the banner.
     */
    public void setBannerSize(int widthDp, int heightDp) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId > 0) {
                    listener.onAdLoadSucceeded(InMobiBanner.this, new AdMetaInfo());
                } else {
                    listener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus("Invalid placement id"));
                }
            }
        });
    }
}
