// Stand-in for the InMobi SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.inmobi.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.rendering.InMobiAdActivity;

import java.util.HashMap;

/**
 * A load with no placement id (0) fails, any other succeeds. show starts InMobiAdActivity and reports
 * displayed; the activity's close reports the rewards (an empty map), then the dismiss.
 */
public class InMobiInterstitial {
    private final Context context;
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        post(new Runnable() {
            @Override
            public void run() {
                ready = placementId > 0;
                if (ready) {
                    listener.onAdLoadSucceeded(InMobiInterstitial.this, new AdMetaInfo());
                } else {
                    listener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("Invalid placement id"));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        InMobiAdActivity.onClose = new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Rewards are always reported on close here; InMobi reports them only when
                        // a reward is unlocked.
                        listener.onRewardsUnlocked(InMobiInterstitial.this, new HashMap<Object, Object>());
                        listener.onAdDismissed(InMobiInterstitial.this);
                    }
                });
            }
        };
        context.startActivity(new Intent(context, InMobiAdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(InMobiInterstitial.this, new AdMetaInfo());
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
