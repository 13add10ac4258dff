/*
 * Serves self-promotion icon ads. The static adIconClick takes the next icon ad and, depending on
 * ConditionUtils.iconTemplate(), either opens AdActivity with that ad or runs its action directly,
 * with no listener or event. An instance is used by setting a listener and calling loadIconAd.
 * That call checks the network and whether an icon ad exists, builds a full-size ImageView, and
 * posts it to the listener while recording a show. Tapping the view routes the same way, then
 * notifies the listener and records a click.
 */
package com.rennolin.games.adboost.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.ImgLoader;
import com.rennolin.games.adboost.AdActivity;
import com.rennolin.games.adboost.AdError;
import com.rennolin.games.adboost.SelfConstant;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.adboost.model.SelfAdData;
import com.rennolin.games.adboost.utils.ActionUtils;
import com.rennolin.games.adboost.utils.EventUtils;

public class IconAdapter implements AdAdapter {
    ImageView iconView;
    AdAdapterListener listener;
    SelfAdData adData;
    private Context context;

    /**
     * Launches from the application context, which needs FLAG_ACTIVITY_NEW_TASK; passing adData as
     * an extra requires SelfAdData to be Parcelable or Serializable.
     */
    public static void adIconClick() {
        try {
            SelfAdData adData = DataAdapter.getNextSelfAdData("icon");
            // With no icon ad, the tap does nothing.
            if (adData == null)
                return;
            if (DLog.isDebug()) {
                DLog.d("adboost", "icon", null, "clicked");
            }
            if (ConditionUtils.iconTemplate()) {
                Intent intent = new Intent(AppStart.mApp, AdActivity.class);
                intent.putExtra("view_type", 1);
                intent.putExtra("icon_show", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("icon_data", adData);
                AppStart.mApp.startActivity(intent);
            } else {
                // Only the direct path marks the icon as res here; the template path passes the ad
                // with res unchanged.
                adData.res = adData.icon;
                ActionUtils.gotoAction(BaseAgent.currentActivity, adData, "icon");
            }
        } catch (Exception e) {
            DLog.e("IconManager adClick e", e);
        }
    }

    public static boolean hasIcon() {
        return DataAdapter.hasSelfAd("icon", null);
    }

    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    public void loadIconAd(Context context) {
        this.context = context;
        // The network is checked first, so an offline load reports NETWORK_ERROR even when ads
        // exist; both errors arrive before this method returns.
        if (!DeviceUtils.isNetworkAvailable(AppStart.mApp)) {
            if (listener != null) {
                listener.onAdError(this, AdError.NETWORK_ERROR);
            }
            return;
        }
        if (!hasIcon()) {
            if (listener != null) {
                listener.onAdError(this, AdError.NO_FILL);
            }
            return;
        }
        setupView();
    }

    private void setupView() {
        try {
            iconView = new ImageView(context);
            // hasIcon passed in loadIconAd, yet this lookup can still return null, which is
            // reported as no fill.
            adData = DataAdapter.getNextSelfAdData("icon");
            if (adData == null) {
                if (listener != null) {
                    listener.onAdError(this, AdError.NO_FILL);
                }
                return;
            }

            if (iconView != null) {
                adData.res = adData.icon;
                if (DLog.isDebug()) {
                    DLog.d("adboost", "icon", null, "show " + adData.pkgname);
                }
                ImgLoader.getInstance().loadImg(adData.iconurl, iconView);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iconView.setLayoutParams(params);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick();
                }
            });
            // The show event is sent only inside this posted task, so a load without a listener
            // records no show. Unlike the banner, the show is recorded at load time rather than by
            // a separate call.
            if (listener != null) {
                BaseAgent.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {

                        // Detached from any previous parent so the listener can add it.
                        ViewGroup vg = (ViewGroup) iconView.getParent();
                        if (vg != null) {
                            vg.removeView(iconView);
                        }

                        if (adData != null) {
                            try {
                                DLog.d("adboost", "icon", null, "show==>" + adData.pkgname);
                                listener.onAdLoaded(IconAdapter.this, iconView);

                                if (SelfConstant.hasDataAgent) {
                                    EventUtils.event( "icon",  null, "show", adData);
                                }
                            } catch (Exception e) {
                                DLog.e(e);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            DLog.e("cache Icon error", e);
        }
    }

    /**
     * Unlike the static method, this sets res to the icon on both paths before routing, then
     * notifies the listener and records the click.
     */
    final void handleClick() {
        try {
            if (adData != null) {
                adData.res = adData.icon;
                if (ConditionUtils.iconTemplate()) {
                    if (adData != null) {
                        Intent intent = new Intent(AppStart.mApp, AdActivity.class);
                        intent.putExtra("view_type", 1);
                        intent.putExtra("icon_show", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("icon_data", adData);
                        AppStart.mApp.startActivity(intent);
                    }
                } else {
                    ActionUtils.gotoAction(BaseAgent.currentActivity, adData, "icon");
                }
                if (listener != null) {
                    listener.onAdClicked(IconAdapter.this);
                }

                if (SelfConstant.hasDataAgent) {
                    EventUtils.event("icon",  null, "click", adData);
                }

                DLog.d("adboost", "icon", null, "click==>" + adData.pkgname);
            }
        } catch (Exception e) {
            DLog.e("IconManager adClick e", e);
        }

    }

    @Override
    public void onDestroy() {

    }
}
