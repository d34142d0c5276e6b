package com.ixnenor.hapjia.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stack of the app's activities, pushed by BaseActivity as each is created. An activity leaves the
 * stack once it is finishing or destroyed, so peek returns the newest one still alive.
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        removeFinished();
        activities.add(activity);
    }

    /**
     * The most recently created activity that is neither finishing nor destroyed, or null.
     */
    public static Activity peek() {
        removeFinished();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    private static void removeFinished() {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
