package com.rennolin.games.adboost.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One self-promoted app of the config; offers also carry a task. Serializable: it travels in an
 * Intent.
 */
public class SelfAdData implements Serializable {
    public String title;
    public String sdesc;
    public String pkgname;
    /** Server path of the icon; iconurl is its full URL. */
    public String icon;
    public String iconurl;
    /** The creative last shown, reported with the events. */
    public String res;
    /**
     * The elements must stay Serializable too, or the Intent cannot carry the ad.
     */
    public List<SelfImageInfo> imgs = new ArrayList<>();
    public String taskid;
    /** 1: install the app, 2: follow (paid on click). */
    public int task_type;
    public int coins;

    /**
     * Returns null when no creative has the type; type must not be null.
     */
    public SelfImageInfo getRandomImageByType(String type) {
        List<SelfImageInfo> list = new ArrayList<>();
        for (SelfImageInfo info : imgs) {
            if (type.equals(info.type)) {
                list.add(info);
            }
        }
        return list.isEmpty() ? null : list.get(new Random().nextInt(list.size()));
    }
}
