/*
 * Banner adapters expose a view to embed; show defaults to nothing.
 */
package com.rennolin.games.nads.ad;

import android.view.View;

public abstract class BannerAdAdapter  extends AdAdapter {
    public void show() { ; }
    public abstract View getBannerView();
}
