/*
 * Tracks live activities in a process-wide stack so callers can finish chosen activity classes,
 * finish every tracked activity, or end the process. push creates the stack on first use and
 * remove drops one entry; the finish methods walk the same stack and empty out the entries they
 * finish.
 */
package com.belsavel.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

public class ActivityStack {
    private Stack<Activity> activities;

    /**
     * The nested holder is initialized only when getInstance first touches it, and class
     * initialization runs once, so exactly one instance is made.
     */
    private static class InstanceHolder {
        private static final ActivityStack instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 入栈
     * @param activity
     */
    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 出栈
     * @param activity
     */
    public void remove(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    /**
     * private 该类不允许外部实例化
     */
    private ActivityStack() {

    }

    /**
     * 关闭指定类型的Activity
     **/
    public void finishActivities(Class<?>... escapes) {
        if (escapes == null || escapes.length == 0) {
            return;
        }
        // Matches are gathered and removed after the loop because removing from the stack while
        // the for-each iterates it would throw ConcurrentModificationException.
        Stack<Activity> forSave = new Stack<>();
        for (Activity activity : activities) {
            for (Class<?> clazz : escapes) {
                // Exact class equality is used, so a subclass of a listed class is not finished.
                if (activity.getClass().equals(clazz)) {
                    forSave.add(activity);
                    activity.finish();
                }
            }
        }
        activities.removeAll(forSave);
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * 结束所有Activity,并杀死进程
     */
    public void exitApp(Context context) {
        try {
            finishAll();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityMgr != null) {
                activityMgr.restartPackage(context.getPackageName());
            }
            System.exit(0);
        } catch (Exception e) {
        }
    }

}
