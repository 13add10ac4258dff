/*
 * Builds a self-promotion ad view in one of two shapes and hands it to a listener. For
 * MEDIUM_RECTANGLE it fills a native layout with the next native ad's large image, title and
 * description. For any other size it fills a banner layout with the next banner ad's icon, sized
 * from the banner height. The caller sets the size and listener, calls loadBannerAd, adds the
 * delivered view, and calls showAd to record a show. Clicks on the view or its button open the
 * ad's target, notify the listener and record a click.
 */
package com.rennolin.games.adboost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.fineboost.utils.ImgLoader;
import com.rennolin.games.R;
import com.rennolin.games.adboost.AdError;
import com.rennolin.games.adboost.AdSize;
import com.rennolin.games.adboost.SelfConstant;
import com.rennolin.games.adboost.model.AdConfig;
import com.rennolin.games.adboost.model.ConditionStyle;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.adboost.model.SelfAdData;
import com.rennolin.games.adboost.model.SelfImageInfo;
import com.rennolin.games.adboost.utils.ActionUtils;
import com.rennolin.games.adboost.utils.EventUtils;

import java.util.Random;

public class BannerAdapter implements AdAdapter {
    /**
     * Ad chosen by the latest load; while it is null, showAd and clicks do nothing.
     */
    private SelfAdData adData;
    AdAdapterListener listener;
    View view;
    /**
     * Read at load time; any value other than MEDIUM_RECTANGLE, null included, takes the banner
     * path.
     */
    private AdSize adSize;
    private Context context;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Set this before loadBannerAd, because both the failure and the success callbacks go to the
     * listener held during the load.
     */
    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the context for inflating the banner layout and for click actions. Failures reach the
     * listener before this returns, while success is posted to a handler and arrives later.
     */
    public void loadBannerAd(Context context) {
        this.context = context;
        setupView();
    }

    private void setupView() {

        if (adSize == AdSize.MEDIUM_RECTANGLE) {
            int layoutResources = -1;
            ConditionStyle conditionStyle = AdConfig.getInstance().getConditionStyleByName("native");
            if (conditionStyle != null) {
                // Template n1 is the only known value; it and any missing or unknown style all end
                // up with onehit_native_1.
                switch (conditionStyle.getTemplateNumber()) {
                    case "n1":
                        layoutResources = R.layout.onehit_native_1;
                        break;
                }
            }
            if (layoutResources == -1) {
                layoutResources = R.layout.onehit_native_1;
            }

            // The native layout is inflated through the application, not the caller's context. If
            // there is no inflater, the method returns with no callback at all.
            LayoutInflater inflater = (LayoutInflater) AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }
            view = inflater.inflate(layoutResources, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            adData = DataAdapter.getNextSelfAdData("native");
            boolean hasAd = false;
            SelfImageInfo info = null;
            if (adData != null) {
                // An ad with no image of type l counts as no fill, the same as having no ad.
                info = adData.getRandomImageByType("l");
                if (info != null) {
                    hasAd = true;
                }
            }
            if (!hasAd) {
                if (listener != null) {
                    // Reported at once and followed by return, so the posted success below never
                    // runs for this load.
                    listener.onAdError(this, AdError.NO_FILL);
                }
                return;
            }

            TextView adTitle = view.findViewById(R.id.onehit_adTitle);
            TextView adDesc = view.findViewById(R.id.onehit_adDesc);
            ImageView adMedia = view.findViewById(R.id.onehit_adMedia);
            TextView adAction = view.findViewById(R.id.onehit_adAction);

            if (adTitle != null) {
                adTitle.setText(adData.title);
            }
            if (adDesc != null) {
                adDesc.setText(adData.sdesc);
            }
            if (adMedia != null && adData != null) {
                // Records the large image as the one shown; showAd leaves it in place for this
                // size.
                adData.res = info.imgurl;
                // The URL is built from the current domain and the relative imgurl, whereas the
                // banner icon loads iconurl as it is.
                ImgLoader.getInstance().loadImg(Constant.getUrlResource(Constant.currentDomain, info.imgurl), adMedia);
            }
            if (adAction != null) {
                // Each load picks one of the two button labels with equal chance.
                if (new Random().nextInt(2) == 0) {
                    adAction.setText(R.string.onehit_play_now);
                } else {
                    adAction.setText(R.string.onehit_start_now);
                }
                adAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick();
                    }
                });
            }
            // The whole view is clickable as well as the button, and both lead to handleClick.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick();
                }
            });
        } else {
            // The banner path looks for an ad before inflating anything, so a load with no fill
            // inflates no layout.
            adData = DataAdapter.getNextSelfAdData("banner");
            if (adData == null) {
                if (listener != null) {
                    listener.onAdError(this, AdError.NO_FILL);
                }
                return;
            }
            int layoutResources = -1;
            ConditionStyle conditionStyle = AdConfig.getInstance().getConditionStyleByName("banner");
            if (conditionStyle != null) {
                switch (conditionStyle.getTemplateNumber()) {
                    case "b1":
                        layoutResources = R.layout.onehit_banner_1;
                        break;
                }
            }
            if (layoutResources == -1) {
                layoutResources = R.layout.onehit_banner_1;
            }

            view = View.inflate(context, layoutResources, null);
            ImageView adIcon = view.findViewById(R.id.onehit_adIcon);
            TextView adTitle = view.findViewById(R.id.onehit_adTitle);
            TextView adDesc = view.findViewById(R.id.onehit_adDesc);
            TextView adAction = view.findViewById(R.id.onehit_adAction);
            try {
                if (adIcon != null) {
                    adData.res = adData.icon;
                    ImgLoader.getInstance().loadImg(adData.iconurl, adIcon);
                    // The cast expects the icon's parent to be a LinearLayout. Any other parent
                    // type throws here, and the catch below logs it, leaving the remaining fields
                    // unfilled.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adIcon.getLayoutParams();
                    if (layoutParams != null) {
                        // The icon is a square of 80 percent of the banner height, and the rest
                        // goes to equal margins. For h = 53 px: cut = (int) 10.6 = 10, side 43,
                        // padding 5, and 5 + 43 + 5 = 53.
                        int h = adSize.getHeightInPixels(context);
                        int cut = (int) (h * 0.2);
                        layoutParams.width = layoutParams.height = h - cut;
                        int padding = cut / 2;
                        layoutParams.setMargins(padding, padding, padding, padding);
                    }
                }
                if (adTitle != null) {
                    adTitle.setText(adData.title);
                }
                if (adDesc != null) {
                    adDesc.setText(adData.sdesc);
                }
                if (adAction != null) {
                    if (new Random().nextInt(2) == 0) {
                        adAction.setText(R.string.onehit_play_now);
                    } else {
                        adAction.setText(R.string.onehit_start_now);
                    }
                    adAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleClick();
                        }
                    });
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick();
                    }
                });
            } catch (Exception e) {
                // Errors here are only logged; the listener still receives the partly filled view.
                DLog.e("loadad e ", e);
            }
        }
        // Success is posted to BaseAgent.HANDLER, so the listener gets the view later, on that
        // handler's thread. Without a listener nothing is posted and the built view goes unused.
        if (listener != null) {
            BaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // A view can have only one parent, so it is detached from any earlier
                    // container first, letting the listener add it again.
                    ViewGroup vg = (ViewGroup) view.getParent();
                    if (vg != null) {
                        vg.removeView(view);
                    }
                    listener.onAdLoaded(BannerAdapter.this, view);
                }
            });
        }
    }

    /**
     * Records a show event without changing the view; it does nothing until a load has set adData.
     */
    public void showAd() {
        if (adData != null) {
            try {
                DLog.d("adboost", "banner", null, "show==>" + adData.pkgname);
                // The medium rectangle keeps the large image that its load set.
                if (adSize != AdSize.MEDIUM_RECTANGLE)
                    adData.res = adData.icon;
                if (SelfConstant.hasDataAgent) {
                    EventUtils.event( "banner",  null, "show", adData);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }

    /**
     * Opens the ad's target first, then notifies the listener, then records the click; if no ad is
     * loaded, the click is ignored.
     */
    final void handleClick() {
        if (adData != null) {
            DLog.d("adboost", "banner", null, "click==>" + adData.pkgname);
            ActionUtils.gotoAction(context, adData, "banner");
            if (listener != null) {
                listener.onAdClicked(this);
            }
            if (SelfConstant.hasDataAgent) {
                EventUtils.event("banner", null, "click", adData);
            }
        }
    }

    @Override
    public void onDestroy() {
    }
}
