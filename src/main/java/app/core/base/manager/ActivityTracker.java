/*
 * Keeps one process-wide list of activities. Screens add and remove themselves, and getTopActivity
 * reads the most recently added one from the shared instance.
 */
package app.core.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities in the order they were added; the last one is on top.
 */
public class ActivityTracker {

    private static final ActivityTracker instance = new ActivityTracker();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // List.remove drops only the first equal entry, so an activity added twice is still listed
        // once after one removal.
        activities.remove(activity);
    }

    public static Activity getTopActivity() {
        List<Activity> list = instance.activities;
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
