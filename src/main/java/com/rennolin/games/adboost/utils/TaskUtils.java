/*
 * Tracks offer tasks in two id sets, clicked and done, each saved in the app cache as one
 * comma-joined string. initTaskData must run first: before it, the sets are empty and click would
 * save only the new id. checkTask pays each clicked, unpaid offer whose condition holds and marks
 * it done, so it pays once.
 */
package com.rennolin.games.adboost.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.TaskActiveListener;
import com.fineboost.utils.DLog;
import com.rennolin.games.adboost.SelfAgent;
import com.rennolin.games.adboost.SelfConstant;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.adboost.model.SelfAdData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Task state, kept in the cache: clicked tasks, and those paid. A clicked task pays its coins
 * (times SelfConstant.exchange) once: a follow task at once, an install task when its app is
 * installed.
 */
public class TaskUtils {
    private static Set<String> clicked = new HashSet<>();
    private static Set<String> done = new HashSet<>();

    public static void initTaskData() {
        clicked = load("task_clicked");
        done = load("task_done");
    }

    private static Set<String> load(String key) {
        String value = AppStart.cache.getString(key);
        // An empty or missing value gives an empty set rather than a set holding one empty id.
        return TextUtils.isEmpty(value) ? new HashSet<String>() : new HashSet<>(Arrays.asList(value.split(",")));
    }

    public static boolean isDone(String taskId) {
        return done.contains(taskId);
    }

    public static synchronized void click(String taskId) {
        clicked.add(taskId);
        AppStart.cache.putString("task_clicked", TextUtils.join(",", clicked));
    }

    public static int coins(SelfAdData adData) {
        // Rounds to the nearest coin: 10 coins at an exchange of 1.25 make 12.5, paid as 13.
        return Math.round(adData.coins * SelfConstant.exchange);
    }

    /** Pays the tasks that became done; with no listener given, SelfAgent's; with none, waits. */
    public static synchronized void checkTask(TaskActiveListener listener) {
        if (listener == null) {
            listener = SelfAgent.activeListener;
        }
        if (listener == null) {
            return;
        }
        for (SelfAdData data : DataAdapter.getOffer(0)) {
            if (clicked.contains(data.taskid) && !done.contains(data.taskid)
                    && (data.task_type == 2 || installed(data.pkgname))) {
                // done is saved before the listener runs, so a failure in the callback cannot make
                // the task pay again.
                done.add(data.taskid);
                AppStart.cache.putString("task_done", TextUtils.join(",", done));
                listener.onActive(data.taskid, coins(data));
            }
        }
    }

    private static boolean installed(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is read here as false.
            AppStart.mApp.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
    }
}
