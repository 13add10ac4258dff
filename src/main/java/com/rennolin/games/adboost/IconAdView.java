/*
 * Places an IconAdapter's view in a FrameLayout pinned by margins inside the activity's content
 * frame. show stores the click listener, attaches or repositions this view, makes it visible and
 * asks the adapter to load. The adapter listener, set once in the constructor, replaces the
 * children with the loaded icon and passes clicks to the latest listener. remove detaches the view
 * from its parent.
 */
package com.rennolin.games.adboost;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.adapter.AdAdapter;
import com.rennolin.games.adboost.adapter.AdAdapterListener;
import com.rennolin.games.adboost.adapter.IconAdapter;
import com.rennolin.games.adboost.listener.IconClickListener;

/**
 * The icon ad over an activity's content, at the place and size the game gives.
 */
class IconAdView extends FrameLayout {
    private final IconAdapter adapter = new IconAdapter();
    private IconClickListener clickListener;

    IconAdView(Activity activity) {
        super(activity);
        adapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdLoaded(AdAdapter a, View view) {
                removeAllViews();
                addView(view);
            }

            @Override
            public void onAdError(AdAdapter a, AdError error) {
                DLog.d("icon error " + error);
            }

            @Override
            public void onAdClicked(AdAdapter a) {
                if (clickListener != null) clickListener.onClick();
            }
        });
    }

    /** The click of an icon the game draws itself. */
    static void adClick() {
        // Lets a game that draws its own icon report the click through the adapter's static entry.
        IconAdapter.adIconClick();
    }

    void show(int x, int y, int width, int height, IconClickListener listener) {
        clickListener = listener;
        // With LEFT|TOP gravity the margins are pixel offsets from the top-left corner; for
        // example, GameActivity's 20, 200, 120, 120 gives a 120×120 box 20 px from the left and
        // 200 px from the top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
        params.leftMargin = x;
        params.topMargin = y;
        // The first show attaches to the activity's content frame; later shows only update the
        // layout params, since adding a view that already has a parent throws.
        if (getParent() == null) {
            ((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).addView(this, params);
        } else {
            setLayoutParams(params);
        }
        // Undoes the GONE that IconManager.hideIcon sets.
        setVisibility(VISIBLE);
        adapter.loadIconAd(getContext());
    }

    void remove() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
