/*
 * A RelativeLayout that hosts a periodically refreshed banner ad. While it is attached and visible
 * it owns a Handler that runs refreshTask, which calls checkBanner1. Without a ready banner
 * adapter it clears its children, requests caching and retries after 5 seconds. With one it swaps
 * in the adapter's view on BaseAgent.HANDLER, sizes it, reports the show, caches the next banner
 * and reschedules after refreshInterval. Attach and visibility callbacks start and stop this loop,
 * and bannerAdapter is shared by hasBanner1, checkBanner1 and applyLayoutParams.
 */
package com.rennolin.games.nads.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.fineboost.utils.ViewUtils;
import com.rennolin.games.ads.common.AdSize;
import com.rennolin.games.ads.common.AdType;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.AdManager;
import com.rennolin.games.nads.ad.BannerAdAdapter;
import com.rennolin.games.nads.model.AdsData;
import com.rennolin.games.nads.service.AdCacheManager;
import com.rennolin.games.nads.service.AdConfigService;
import com.rennolin.games.nads.service.AdCtrlManager;

import java.util.ArrayList;

public class AdView extends RelativeLayout {
    /**
     * Pixel height worked out once in the constructor and returned by getBannerHeight.
     */
    private int measuredHeight;
    private int bannerGravity;
    BannerAdAdapter bannerAdapter;
    private  Handler refreshHandler;

    View bannerView;

    /** 刷新间隔 */
    private int refreshInterval = 60 * 1000;


    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBannerGravity(int gravity) {
        bannerGravity = gravity;
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
        // Measuring with UNSPECIFIED specs asks for the view's natural height; a non-default
        // banner style is the only case that measures.
        if (AdConfigService.banner_style != 0) {
            int anySpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            measure(anySpec, anySpec);
            measuredHeight = getMeasuredHeight();
        }
        // Falls back to 50dp in pixels, for example 100 px at density 2.0.
        if (measuredHeight <= 0) {
            // 默认高度 50dp
            measuredHeight = (int) (50 * AdSize.density);
        }

    }

    /** 需要重新显示和播放可视时长 */
    public void checkBanner1() {

        // No ready adapter: drop any old banner view, request loading, and retry after 5 seconds
        // instead of the full interval.
        if (!hasBanner1()) {
            removeAllViews();
            loadAdsAndCache();
            refreshHandler.postDelayed(refreshTask, 5 * 1000);
        } else {
            try {
                bannerAdapter = (BannerAdAdapter) AdCtrlManager.getInstance().getAdAdapter("banner", "");
                if (bannerAdapter != null && bannerAdapter.isReady()) {
                    final View view = bannerAdapter.getBannerView();
                    // A ready adapter that returns no view is treated like a missing one: cache
                    // the next banner and retry in 5 seconds, returning before the interval
                    // reschedule below.
                    if (view == null) {
                        if (DLog.isDebug()){
                            DLog.d("NGAds_banner view is null");
                        }
                        cacheNextBanner();
                        refreshHandler.postDelayed(refreshTask, 5 * 1000);
                        return;
                    }
                    // 仅当2个view 为同一个时，不做处理
                    if (getChildCount() == 0 || getChildAt(0) != view) {
                        // Stored in a field so the posted runnable adds exactly this view.
                        bannerView = view;
                        BaseAgent.HANDLER.post(new Runnable() {
                            @Override
                            public void run() {

                                removeAllViews();
                                try {
                                    addView(bannerView);
                                    applyLayoutParams(bannerView);
                                    // show is called only after the view is added and its layout
                                    // params are set.
                                    bannerAdapter.show();
                                }catch (Exception e){
                                    DLog.e(e);
                                }
                            }
                        });
                    }
                    // 可视化广告显示日志
                    bannerAdapter.adsListener.onAdShow(bannerAdapter.getAdData());
                }

                // new request
                if (DLog.isDebug()){
                    DLog.d("NGAds_checkBanner1_start cache ad");
                }
                // The next banner is requested on every cycle in which an adapter was fetched, so
                // one can be ready at the next refresh.
                cacheNextBanner();

            } catch (Exception e) {
                DLog.e("AdView loadNextAd e", e);
            }

            // Runs whether or not the block above threw, so the refresh loop keeps going.
            refreshHandler.postDelayed(refreshTask, refreshInterval);
        }
    }

    /**
     * Each run calls checkBanner1, and every path through it posts this task again, forming the
     * loop.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            checkBanner1();
        }
    };

    /**
     * banner 高度（dp）
     */
    private int adHeight = 0;

    final void applyLayoutParams(View view) {
        LayoutParams layoutParams ;

        // Zero means not fetched yet; the height from AdManager is read once and then reused.
        if (adHeight == 0){
            adHeight = AdManager.getInstance().getAdmobBannerHeight();
        }
        if (DLog.isDebug()){
            DLog.d(bannerAdapter.getAdData().name+"get banner view height:"+ adHeight);
        }

        // Style 0 always uses adHeight in dp, for example 50dp at density 3.0 gives 150 px; other
        // styles use 90dp for the 728 unit, 60dp for 468, and adHeight otherwise.
        if (AdConfigService.banner_style==0) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adHeight * AdSize.density));
        } else {
            switch (AdSize.adSize) {
                case ADSIZE_UNIT_728:
                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (AdSize.density * 90));
                    break;
                case ADSIZE_UNIT_468:
                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (AdSize.density * 60));
                    break;
                default:
                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adHeight * AdSize.density));
                    break;
            }

        }
        view.setLayoutParams(layoutParams);
    }

    private void loadAdsAndCache() {
        ArrayList<AdsData> adsDatas = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);

        ArrayList<AdBase> successfulAds = new ArrayList<AdBase>(4);
        ArrayList<AdBase> ingAds = new ArrayList<AdBase>(4);
        ArrayList<AdBase> failedAds = new ArrayList<AdBase>(4);

        // chooseAds sorts the configured banners into the in-progress, successful and failed
        // lists.
        AdCacheManager.getInstance().chooseAds("banner", adsDatas, ingAds, successfulAds, failedAds);
        // Loading starts only when banners are configured and none is already in progress, so a
        // running request is not duplicated.
        if (adsDatas != null && adsDatas.size() > 0 && ingAds.isEmpty()){
            cacheNextBanner();
        }
    }


    public void cacheNextBanner(){
        // Failure state for banners is reset before the cache request.
        AdManager.getInstance().resetFail("banner");
        AdManager.getInstance().cache("banner", "banner");
    }

    public boolean hasBanner1() {
        // Besides the check, this stores the fetched adapter in bannerAdapter, which later calls
        // rely on.
        bannerAdapter = (BannerAdAdapter) AdCtrlManager.getInstance().getAdAdapter("banner", "");
        return bannerAdapter != null && bannerAdapter.isReady();
    }


    public int getBannerHeight() {
        return measuredHeight;
    }

    public void reSize(int screenWidth, int screenHeight) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Width and height come from the current layout params, so they must already hold pixel
        // sizes.
        int height = layoutParams.height;
        int width = layoutParams.width;
        float scale;

        float viewRatio = (width * 1f / (height * 1f));
        float screenRatio = ((float) screenWidth) / ((float)screenHeight);

        // Scales by the axis that fills the screen first; a 320x50 view (ratio 6.4) on a 1080x1920
        // screen (ratio 0.5625) scales by width, 1080 / 320 = 3.375.
        if (viewRatio < screenRatio) {
            // 按照y 伸缩
            scale = ((float) screenHeight) / ((float) height);
        } else {
            // 按照x伸缩
            scale = ((float) screenWidth) / ((float) width);
        }

        // Shifts by half the size difference to centre the view; for a 320-wide view on a
        // 1080-wide screen, x moves by -(320 - 1080) / 2 = +380.
        float canvasCenterY = (height - screenHeight) / 2.f;

        float canvasCenterX = (width - screenWidth) / 2.f;
        ViewUtils.setTranslationX(this, -canvasCenterX);
        ViewUtils.setTranslationY(this, -canvasCenterY);

        ViewUtils.setScaleX(this, scale);
        ViewUtils.setScaleY(this, scale);
        ViewUtils.setRotation(this, 0);
    }

    public BannerAdAdapter getBanner() {
        return bannerAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here removes pending runs so nothing refreshes while detached.
        stopRefresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRefresh();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hidden states (INVISIBLE or GONE) stop the loop; becoming visible starts it again.
        if(visibility== View.VISIBLE){
            startRefresh();
        }else{
            stopRefresh();
        }
    }

    private void stopRefresh() {
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshTask);
            // Nulling the handler lets the next startRefresh create a fresh one.
            refreshHandler = null;
        }
    }

    private void startRefresh() {
        // The null check keeps repeated attach or visibility calls from stacking loops; the new
        // Handler binds to the calling thread's looper and the first check runs right away.
        if (refreshHandler == null) {
            refreshHandler = new Handler();
            refreshHandler.post(refreshTask);
        }
    }
}
