/*
 * Keeps one AdView for the current activity. showBanner adds it along the bottom of that activity
 * and makes a new one when the activity has changed. removeBanner detaches it but keeps the
 * instance for reuse.
 */
package com.rennolin.games.nads.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fineboost.core.plugin.BaseAgent;
import com.rennolin.games.nads.view.AdView;

/**
 * Puts the banner container (AdView, which fills and refreshes itself) at the bottom of the current
 * activity, and takes it out.
 */
public class BannerManager {
    private static BannerManager instance;
    private AdView adView;

    public static BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public void showBanner() {
        Activity activity = BaseAgent.currentActivity;
        if (activity == null) {
            return;
        }
        // A view made for an earlier activity is detached and dropped, so the banner always
        // belongs to the activity it is shown in.
        if (adView != null && adView.getContext() != activity) {
            removeBanner();
            adView = null;
        }
        if (adView == null) {
            adView = new AdView(activity);
        }
        // The parent check keeps a repeated call from adding the same view twice.
        if (adView.getParent() == null) {
            activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void removeBanner() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
