/*
 * Keeps a static stack of open activities, kept in step through addActivity and remove. The top
 * entry is the current screen, which ZHttp.showDialog uses to host its dialog. killOthersActivity
 * and AppExit loop over a copy, so removing entries while finishing them does not disturb the
 * loop.
 */
package com.obsalia.ymjnex.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的界面, oldest first.
 */
public class AppManager {
    private static final Stack<Activity> activities = new Stack<>();
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        // Null when no screen is registered.
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /** 关闭除它之外的界面 */
    public void killOthersActivity(Activity activity) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a != activity) {
                a.finish();
                activities.remove(a);
            }
        }
    }

    /** 退出应用 */
    public void AppExit(Context context) {
        for (Activity a : new ArrayList<>(activities)) a.finish();
        activities.clear();
    }
}
