/*
 * Native adapter base that owns a container layout and places it on screen. loadAd runs the base
 * load, then fills in the shared design size once and creates the container. show lets the
 * subclass bind its views into adLayout via bindView, then scales and translates the container
 * into the requested box. It also rotates the container for the two rotated screen directions.
 */
package com.rennolin.games.nads.ad;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.ViewUtils;
import com.rennolin.games.ads.common.AdSize;
import com.rennolin.games.ads.common.Constant;
import com.rennolin.games.ads.model.AdBase;

public abstract class NativeAdAdapter extends AdAdapter {

    public RelativeLayout adLayout;

    /**
     * Static, so the size computed by the first native adapter to load is reused by all of them.
     */
    protected static int designWidth = 0;
    protected static int designHeight = 0;

    @Override
    public void loadAd(AdBase adData) {
        // Called first, but the layout setup below still runs even when the base load returns
        // early because of a busy or invalid ad.
        super.loadAd(adData);
        if(designWidth==0 && designHeight==0) {
            WindowManager wm = (WindowManager)AppStart.mApp.getSystemService(Context.WINDOW_SERVICE);
            // An early return here leaves the design size at zero and adLayout null, so show would
            // fail on this adapter.
            if(wm == null) {
                return;
            }

            Display display = wm.getDefaultDisplay();

            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(dm);
            }else {
                display.getMetrics(dm);
            }
            // 320x250 dp converted to pixels. For example, density 2.0 gives 640x500.
            designWidth = (int)(160*2.0f * dm.density);
            designHeight = (int)(125*2.0f * dm.density);
        }

        // Built once per adapter and kept across reloads, so bindView can reuse the same
        // container.
        if(adLayout == null) {
            adLayout = new RelativeLayout(AppStart.mApp);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(designWidth, designHeight);
            adLayout.setLayoutParams(params);
            adLayout.setBackgroundColor(Constant.nativeBackgroundColor);
        }
    }

    public void show(int layout_width,int layout_height,int margin_left,int margin_top,String page) {
        bindView(page);

        // A value of -1 means full screen. In directions other than 0 the screen's width and
        // height are swapped, since the ad is drawn rotated.
        if(Constant.screenDirection == 0) {
            layout_width = layout_width == -1 ? AdSize.getWidthPixels():layout_width;
            layout_height = layout_height == -1 ? AdSize.getHeightPixels():layout_height;
        }else {
            layout_width = layout_width == -1 ? AdSize.getHeightPixels():layout_width;
            layout_height = layout_height == -1 ? AdSize.getWidthPixels():layout_height;
        }

        ViewGroup.LayoutParams params = adLayout.getLayoutParams();
        params.width = designWidth;
        params.height = designHeight;
        // 按比例缩放以适应显示区域
        float scale = 1.0f;
        // Fits the design box inside the target box while keeping its aspect ratio. For example, a
        // 640x500 design with a 1080x1920 target has ratio 1.28, which is not below 0.5625. So
        // scale is 1080/640 = 1.6875, giving about 1080x844.
        if(designWidth*1.0f/designHeight < layout_width*1.0f/layout_height*1.0f) {
            scale = layout_height*1.0f/designHeight*1.0f;
        }else {
            scale = layout_width*1.0f/designWidth*1.0f;
        }

        ViewUtils.setScaleX(adLayout,scale);
        ViewUtils.setScaleY(adLayout,scale);

        float w = designWidth*scale;
        float h = designHeight*scale;
        float marginLeft = (layout_width-w)/2.f;
        float marginTop = (layout_height-h)/2.f;
        // Half of the size gained by scaling; it is added back so the scaled box's edge lands on
        // the computed margin.
        float scaleOffsetX = (w-designWidth)/2.f;
        float scaleOffsetY = (h-designHeight)/2.f;
        int left;
        int top;

        switch (Constant.screenDirection) {
            case 0:
                left = margin_left == -1 ? (AdSize.getWidthPixels()-layout_width)/2 : margin_left;
                top = margin_top == -1 ? (AdSize.getHeightPixels()-layout_height)/2 : margin_top;

                ViewUtils.setTranslationX(adLayout,left+marginLeft+scaleOffsetX);
                ViewUtils.setTranslationY(adLayout,-(top+marginTop+scaleOffsetY));
                break;
            // Rotated -90 degrees. offset corrects for the width and height swapping about the
            // centre, and margin_top is measured from the opposite edge of the unrotated screen.
            case 5:
                float offset = (designWidth-designHeight)/2.f;
                left = margin_left == -1 ? (AdSize.getHeightPixels()-layout_width)/2 : margin_left;
                top = margin_top == -1 ? (AdSize.getWidthPixels()-layout_height)/2 : AdSize.getWidthPixels()-layout_height-margin_top;
                ViewUtils.setTranslationX(adLayout,top+marginTop+scaleOffsetY-offset);
                ViewUtils.setTranslationY(adLayout,-(left+marginLeft+scaleOffsetX+offset));
                ViewUtils.setRotation(adLayout,-90);
                break;
            // Rotated +90 degrees. Here margin_left is the value mirrored against the screen,
            // while margin_top is used as given. Any direction other than 0, 5 or 3 gets scaling
            // only, with no translation or rotation.
            case 3:
                offset = (designWidth-designHeight)/2.f;
                left = margin_left == -1 ? (AdSize.getHeightPixels()-layout_width)/2 : AdSize.getHeightPixels()-layout_width-margin_left;
                top = margin_top == -1 ? (AdSize.getWidthPixels()-layout_height)/2 : margin_top;
                ViewUtils.setTranslationX(adLayout,top+marginTop+scaleOffsetY-offset);
                ViewUtils.setTranslationY(adLayout,-(left+marginLeft+scaleOffsetX+offset));
                ViewUtils.setRotation(adLayout,90);
                break;
        }
    }

    public abstract void bindView(String page);

    /**
     * Null until loadAd has created the container.
     */
    public View getNativeView() {
        return adLayout;
    }

}
