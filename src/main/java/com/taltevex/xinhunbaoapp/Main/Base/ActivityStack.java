/*
 * Keeps one process-wide record of open screens in a static stack, so any screen can look up,
 * finish or count the others. Screens push themselves in the order they are created. Lookups cast
 * entries back to Activity, so every pushed object must be an Activity. The stack is created
 * lazily by the first push, so size, the lookups and the finish methods expect at least one push
 * to have happened first. finishActivity both removes an entry and finishes it, which is why the
 * bulk methods loop over a copy.
 */
package com.taltevex.xinhunbaoapp.Main.Base;

import android.app.Activity;
import android.content.Context;

import app.base.ActivityNavigator;

import java.util.ArrayList;
import java.util.Stack;

public final class ActivityStack {
    /**
     * Static and shared by the single instance; stays null until the first push creates it.
     */
    private static Stack<ActivityNavigator> activityStack;
    private static final ActivityStack instance = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public int size() {
        return activityStack.size();
    }
    //添加Activity到堆栈
    public void push(ActivityNavigator activity) {
        if (activityStack == null) {
            activityStack = new Stack<ActivityNavigator>();
        }
        activityStack.add(activity);
    }
    //获取Activity
    public Activity currentActivity() {
        if (activityStack == null) {
            throw new NullPointerException("Activity stack is Null");
        }
        Activity activity = null;
        if (!activityStack.isEmpty()) {
            activity = (Activity) activityStack.lastElement();
        }
        return activity;
    }
    /**
     * 获取指定Activity
     *
     * @param cls
     * @return
     */
    public Activity getActivity(Class<?> cls) {
        Activity activity = null;
        for (ActivityNavigator act : activityStack) {
            if (act.getClass().equals(cls) ) {
                activity = (Activity) act;
                return activity;
            }
        }
        return activity;
    }

    /**
     * 结束当前Activity
     */
    public void finishCurrent() {
        // lastElement throws if the stack is empty, so at least one screen must still be
        // registered.
        Activity activity = (Activity) activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类型名的Activity
     */
    public void finishActivitiesOf(Class<?> cls) {
        // Looping over a copy keeps the iteration valid while finishActivity removes entries from
        // the real stack; removing during direct iteration would throw a
        // ConcurrentModificationException.
        for (ActivityNavigator activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity((Activity) activity);
            }
        }
    }
    /**
     * 结束不是指定类型名的Activity
     */
    public void finishActivitiesExcept(Class<?> cls) {
        for (ActivityNavigator activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity((Activity) activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Calls finish on each entry directly instead of finishActivity, so no entry is removed
        // while indexing by position; all entries are cleared together afterward.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) != null) {
                ((Activity) activityStack.get(i)).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        try {
            // Exits with status 0 after finishing every screen, or with -1 if finishing throws.
            finishAll();
            Runtime.getRuntime().exit(0);
        } catch (Exception e) {
            Runtime.getRuntime().exit(-1);
        }
    }
}
