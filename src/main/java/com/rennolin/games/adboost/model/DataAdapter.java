package com.rennolin.games.adboost.model;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.utils.ConditionUtils;
import com.rennolin.games.adboost.utils.ActionUtils;
import com.rennolin.games.adboost.utils.TaskUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The self-ad lists of the config by type ("banner", "native", "icon", "interstitial", "more",
 * "offer", "push"); the next ad of a type rotates through its list.
 */
public class DataAdapter {
    /**
     * Replaced whole by Campaign.initFromJson.
     */
    static Map<String, List<SelfAdData>> ads = new HashMap<>();
    private static final Map<String, Integer> next = new HashMap<>();

    public static boolean hasSelfAd(String type, String page) {
        return !ConditionUtils.adCtrl(type, page, null) && hasAdDataByType(type);
    }

    public static boolean hasAdDataByType(String type) {
        return !getSelfAdData(type).isEmpty();
    }

    public static List<SelfAdData> getSelfAdData(String type) {
        List<SelfAdData> list = ads.get(type);
        // A missing type yields a fresh empty list, which is not stored in ads.
        return list == null ? new ArrayList<SelfAdData>() : list;
    }

    public static SelfAdData getNextSelfAdData(String type) {
        List<SelfAdData> list = getNextSelfAdData(type, type, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Each placement keeps its own place in the one native list.
     */
    public static List<SelfAdData> getNextSelfNativeData(String placement, int count) {
        return getNextSelfAdData("native", "native_" + placement, count);
    }

    /** Up to count ads of the type, each rotation key keeping its own place in the list. */
    private static synchronized List<SelfAdData> getNextSelfAdData(String type, String key, int count) {
        List<SelfAdData> list = getSelfAdData(type);
        List<SelfAdData> result = new ArrayList<>();
        Integer index = next.get(key);
        // The stored index only grows, and the modulo wraps it. With 3 ads, index 2 and count 2,
        // this gives ads 2 and 0 and stores 4.
        int i = index == null ? 0 : index;
        // Capped at the list's size, so no ad repeats within one result. An empty list returns
        // empty and leaves the index as it was.
        for (; result.size() < Math.min(count, list.size()); i++) {
            result.add(list.get(i % list.size()));
        }
        next.put(key, i);
        return result;
    }

    /** Offers of a task type; type 0 means all of them. */
    public static List<SelfAdData> getOffer(int taskType) {
        List<SelfAdData> list = new ArrayList<>();
        for (SelfAdData data : getSelfAdData("offer")) {
            if (taskType == 0 || data.task_type == taskType) {
                list.add(data);
            }
        }
        return list;
    }

    public static boolean hasFollowTask() {
        // Task type 2 is a follow task.
        for (SelfAdData data : getOffer(2)) {
            if (!TaskUtils.isDone(data.taskid)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasTask(String taskId) {
        // An unknown id is never a task.
        return getTask(taskId) != null && !TaskUtils.isDone(taskId);
    }

    static SelfAdData getTask(String taskId) {
        for (SelfAdData data : getOffer(0)) {
            if (data.taskid != null && data.taskid.equals(taskId)) {
                return data;
            }
        }
        return null;
    }

    /**
     * Records the click, after which the task pays once done; an action other than 0 also opens
     * the task's app page.
     */
    public static void clickTask(String taskId, int action) {
        SelfAdData data = getTask(taskId);
        // An unknown id records no click.
        if (data == null) {
            return;
        }
        TaskUtils.click(taskId);
        if (action != 0) {
            ActionUtils.gotoAction(AppStart.mApp, data, "offer");
        }
    }
}
