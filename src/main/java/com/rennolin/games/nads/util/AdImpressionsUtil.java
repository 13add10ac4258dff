/*
 * Keeps per-ad daily impression counts in AppStart.cache under a key built from type, name, ad id
 * and today's date, so a new day reads a new key and starts at zero. save writes the in-memory
 * count out and setHadImpressions loads it back into the AdsData; both do nothing when the cache
 * is null.
 */
package com.rennolin.games.nads.util;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.nads.model.AdsData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 记录展示次数
 */
public class AdImpressionsUtil {
    /**
     * Produces an eight-digit year, month and day string in the default time zone, which becomes
     * the last part of the key.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * 保存对应广告当天展示的次数
     */
    public static void save(AdsData adsData){
        if (AppStart.cache != null) {
            String key = buildImpressionKey(adsData);
            AppStart.cache.putInt(key, adsData.current_impressions.had_impressions);
            if (DLog.isDebug()){
                DLog.d("NGAds_AdImpressionsUtil_save_"+key+"___"+adsData.current_impressions.had_impressions);
            }
        }
    }

    /**
     * 设置对应广告当天已展示的次数
     */
    public static void setHadImpressions(AdsData adsData){
        if (AppStart.cache != null) {
            String key = buildImpressionKey(adsData);
            // A key never saved, such as the first read on a new day, gives 0.
            adsData.current_impressions.had_impressions = AppStart.cache.getInt(key, 0);
            if (DLog.isDebug()){
                DLog.d("NGAds_AdImpressionsUtil_setHadImpressions_"+key+"____"+adsData.current_impressions.had_impressions);
            }
        }

    }

    /**
     * type_name_adId_yyyyMMdd
     */
    private static String buildImpressionKey(AdsData adsData){
        StringBuilder key = new StringBuilder();
        key.append(adsData.type).append("_").append(adsData.name).append("_").append(adsData.adId)
                .append("_").append(dateFormat.format(new Date()));
        return key.toString();
    }
}
