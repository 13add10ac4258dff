/*
 * Forwards ad show and click events to Adjust when a configuration string cached under
 * "ad_event_collect" lists the ad. The string holds entries separated by ';', each with four
 * comma-separated fields: network name, ad type, an id count, and an "event:token" pair. For each
 * entry that matches the ad's name, type and event, the first count ids of that network and type
 * are collected from AdConfigService's configured ads. If the ad's own id is among them, the token
 * is passed to AdjustPla.trackEvent.
 */
package com.rennolin.games.nads.util;

import com.fineboost.analytics.platform.AdjustPla;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.model.AdsData;
import com.rennolin.games.nads.service.AdConfigService;

import java.util.ArrayList;

public class AdEvent {
    /**
     * These public static fields are overwritten on every parsed entry, so after a call they hold
     * the last four-field entry seen, not necessarily a matching one.
     */
    public static String adNet = "";
    public static String adType = "";
    public static String idSize = "";
    private static String eventMapping ="";

    public static void event(AdBase adBase, String event) {
        handleEvent(adBase, event);
    }

    private static void handleEvent(AdBase adBase, String event) {
        try {
            if (!("show".equals(event) || "click".equals(event))) {
                return;
            }
            // The type string's hash code is the key used below to fetch this type's ad list from
            // allAdDatas.
            int typeHash = adBase.type.hashCode();


            ArrayList<String> adIdList = new ArrayList<String>();
            String adEventCollect = AppStart.cache.getString("ad_event_collect");
            if(adEventCollect == null){
                if (DLog.isDebug()){
                    DLog.d("adjust ad_event_collect is null !! ->return");
                }
                return;
            }

            // 多个广告配置
            String[] collectEventAds = adEventCollect.split("\\;");
            for(String collectAd : collectEventAds) {
                // 1个广告配置
                String[] adResult = collectAd.split("\\,");
                // Entries without exactly four comma-separated fields are skipped; for example
                // "net,banner,2,show:tok" passes, "net,banner,show:tok" does not.
                if(adResult.length != 4) {
                    continue;
                }

                adNet = adResult[0];
                adType = adResult[1];
                idSize = adResult[2];
                eventMapping = adResult[3];
                // A non-numeric count throws NumberFormatException, which the outer catch logs, so
                // no later entry is processed either.
                int tmpIdSize = Integer.parseInt(idSize);

                String[] item = eventMapping.split("\\:");
                // show:123456
                if(item.length != 2) continue;
                String adEvents = item[0];      // show
                String token = item[1];         // 123456

                // 获取设置的广告
                if (adNet.equals(adBase.name) && adType.equals(adBase.type) && adEvents.equals(event)) {
                    // The list is cleared for each matching entry so ids gathered for an earlier
                    // entry are not reused.
                    adIdList.clear();
                    // 获取广告id队列
                    for (AdsData adsData : AdConfigService.getInstance().allAdDatas.get(typeHash)){
                        // tmpIdSize caps the collection at the first idSize matching ads in
                        // configuration order; with a count of 2 and three matching ads only the
                        // first two ids are kept, and a count of 0 or less collects none, so
                        // nothing is tracked.
                        if (adNet.equals(adsData.name)
                                && adType.equals(adsData.type) && tmpIdSize > 0){
                            adIdList.add(adsData.adId);
                            tmpIdSize--;
                        }
                    }

                    // 判断是否在列表里
                    for (int i = 0; i < adIdList.size(); i++){
                        // If the same id was collected twice, the event is tracked once per
                        // occurrence.
                        if (adIdList.get(i).equals(adBase.adId)) {
                            DLog.d("adNet:" + adBase.name
                                    + " /adType: " + adBase.type
                                    + " /idSize: " + idSize
                                    + " /adEvents: " + adEvents
                                    + " /token:" + token
                                    + " /adId: " + adBase.adId);
                            AdjustPla.trackEvent(token);
                        }
                    }
                }
            }
        } catch (Exception e){
            DLog.e(e);
        }
    }
}
