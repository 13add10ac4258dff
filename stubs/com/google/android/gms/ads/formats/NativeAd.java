// Stand-in for the Google Mobile Ads SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
