package com.rennolin.games.nads.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rennolin.games.ads.common.AdType;
import com.rennolin.games.nads.AdManager;
import com.rennolin.games.nads.ad.NativeAdAdapter;
import com.rennolin.games.nads.service.AdCtrlManager;

/**
 * Places the ready native adapter's view where the game asked last: a rect of the activity (x, y
 * from its bottom-left corner, as NativeAdAdapter.show places it) or a container at a child
 * position.
 */
public class NativeManager {
    private static NativeManager instance;
    /** The adapter placed last; shown again when no other is ready. */
    private NativeAdAdapter adapter;
    private Activity activity;
    private int x, y, width, height;
    private ViewGroup container;
    private int position;
    private String page;

    public static NativeManager getInstance() {
        if (instance == null) {
            instance = new NativeManager();
        }
        return instance;
    }

    public void showNative(Activity activity, int x, int y, int width, int height, String page) {
        this.activity = activity;
        // A null container selects the rect branch below; the other setter clears activity the
        // same way.
        this.container = null;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.page = page;
        // The old view comes off first; while it is still attached, showNative() below returns at
        // once and places nothing.
        removeNative();
        showNative();
    }

    public void showNative(ViewGroup container, int position, String page) {
        this.activity = null;
        this.container = container;
        this.position = position;
        this.page = page;
        removeNative();
        showNative();
    }

    /** Places the ready adapter, else the one placed last, unless one is placed; the next one loads meanwhile. */
    public void showNative() {
        View view = adapter == null ? null : adapter.getNativeView();
        // Already placed: nothing changes and no next ad is requested.
        if (view != null && view.getParent() != null) {
            return;
        }
        // Counts a request for this page even when it returns null, which moves the page rules on.
        NativeAdAdapter ready = (NativeAdAdapter) AdCtrlManager.getInstance().getAdAdapter(AdType.TYPE_NATIVE, page);
        if (ready != null) {
            // With no ready adapter the previous one stays, so its view is placed again.
            adapter = ready;
        }
        view = adapter == null ? null : adapter.getNativeView();
        if (view != null && container != null) {
            // as laid out by the container, without a rect's scale and offsets
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setRotation(0);
            adapter.bindView(page);
            // A position past the last child appends at the end.
            container.addView(view, Math.min(position, container.getChildCount()));
        } else if (view != null && activity != null) {
            // Needs layout params already set on the view; their width and height give the rect's
            // starting size.
            activity.addContentView(view, new FrameLayout.LayoutParams(view.getLayoutParams().width,
                    view.getLayoutParams().height, Gravity.BOTTOM | Gravity.LEFT));
            // size first, then position
            adapter.show(width, height, x, y, page);
        }
        // Asks for the next native ad on every call that gets this far, whether or not a view was
        // placed.
        AdManager.getInstance().cache(AdType.TYPE_NATIVE, page);
    }

    public void removeNative() {
        View view = adapter == null ? null : adapter.getNativeView();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
