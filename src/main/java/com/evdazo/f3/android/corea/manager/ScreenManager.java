/*
 * Process-wide, lazily created singleton holding a stack of activities: screens push themselves,
 * and popAllActivity finishes every one, newest first, leaving the stack empty.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities of a flow, so that the flow can close them all at once.
 */
public class ScreenManager {

    private static ScreenManager instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popAllActivity() {
        while (!activityStack.isEmpty()) {
            // Pop comes before finish, so each activity leaves the stack and is finished at most
            // once by this call.
            activityStack.pop().finish();
        }
    }
}
