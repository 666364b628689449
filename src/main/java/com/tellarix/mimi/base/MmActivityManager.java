/*
 * Tracks open BaseActivity instances in a list that they add themselves to and remove themselves
 * from. It can give the newest one or finish them all.
 */
package com.tellarix.mimi.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first.
 */
public class MmActivityManager {

    private static MmActivityManager instance;

    private final List<BaseActivity> activities = new ArrayList<>();

    public static MmActivityManager getInstance() {
        if (instance == null) {
            instance = new MmActivityManager();
        }
        return instance;
    }

    public void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    /**
     * The newest open activity, or null when none is open.
     */
    public BaseActivity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void exitApp() {
        // Walks a copy so the list can change while activities finish; clear() then drops any that
        // have not yet reached onDestroy.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
