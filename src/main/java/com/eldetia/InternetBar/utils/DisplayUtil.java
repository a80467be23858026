/*
 * Reads screen metrics from the context's resources: the width in pixels, and pixels converted to
 * dp rounded to nearest. For example, 45 px at density 2 gives 23.
 */
package com.eldetia.InternetBar.utils;

import android.content.Context;

/**
 * Describe: 屏幕尺寸与单位换算
 */

public class DisplayUtil {
    /**
     * The screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
