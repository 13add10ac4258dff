/*
 * Keeps at most one IconAdView, tied to the activity that last created or showed it. showIcon
 * reuses the view only when it belongs to the same activity and otherwise makes a new one.
 * onDestroy removes and drops the view only when the destroyed activity is its owner, so
 * destroying another activity leaves the current icon alone.
 */
package com.rennolin.games.adboost;

import android.app.Activity;
import android.view.View;

import com.rennolin.games.adboost.adapter.IconAdapter;
import com.rennolin.games.adboost.listener.IconClickListener;

/**
 * Keeps the icon view of the current activity; each show loads the next icon ad.
 */
class IconManager {
    private static final IconManager instance = new IconManager();
    private IconAdView iconAdView;

    static IconManager getInstance() {
        return instance;
    }

    void onCreate(Activity activity) {
        iconAdView = new IconAdView(activity);
    }

    void showIcon(Activity activity, int x, int y, int width, int height, IconClickListener listener) {
        // Compared by identity: a view built for another activity is replaced rather than moved.
        if (iconAdView == null || iconAdView.getContext() != activity) {
            iconAdView = new IconAdView(activity);
        }
        iconAdView.show(x, y, width, height, listener);
    }

    void hideIcon() {
        if (iconAdView != null) {
            // Only hides the view; the next showIcon makes it visible again and reloads.
            iconAdView.setVisibility(View.GONE);
        }
    }

    boolean hasIcon() {
        // Answers from IconAdapter's state, not from whether a view exists here.
        return IconAdapter.hasIcon();
    }

    void onDestroy(Activity activity) {
        if (iconAdView != null && iconAdView.getContext() == activity) {
            iconAdView.remove();
            iconAdView = null;
        }
    }
}
