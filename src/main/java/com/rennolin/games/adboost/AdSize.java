package com.rennolin.games.adboost;

import android.content.Context;

import com.fineboost.utils.DeviceUtils;

/**
 * Self banner sizes. SMART_BANNER's height follows the screen: 32dp up to 400dp high, 50dp up to
 * 720dp, 90dp above.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    /**
     * Height 0 marks the smart size, worked out per screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(0);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        int dp = heightDp;
        if (dp == 0) {
            // Screen height in dp, for example 1920 px at density 3 is 640 dp. That is at most
            // 720, so the banner is 50 dp.
            float screenDp = context.getResources().getDisplayMetrics().heightPixels
                    / context.getResources().getDisplayMetrics().density;
            dp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
        }
        return DeviceUtils.dip2px(context, dp);
    }
}
