// Stand-in for the Google Mobile Ads SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Root view of a native ad layout; it ignores the views and ad it is given. */
public class UnifiedNativeAdView extends FrameLayout {
    /** Used by LayoutInflater. */
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    /**
     * This registers nothing; the SDK tracks clicks here.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
