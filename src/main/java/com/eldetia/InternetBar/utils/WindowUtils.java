package com.eldetia.InternetBar.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Describe: 窗口背景透明度 (dims the screen behind a popup; 1 restores it)
 */

public class WindowUtils {
    public static void background(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
