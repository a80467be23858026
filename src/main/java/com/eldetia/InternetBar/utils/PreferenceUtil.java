/*
 * Reads, writes and removes string values in the private "config" preferences file, which is
 * separate from UserUtils' "user" file. Writes and removals use apply, so they reach disk in the
 * background.
 */
package com.eldetia.InternetBar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Describe: 字符串偏好设置; getString answers "" for a missing key.
 */

public class PreferenceUtil {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void removeString(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
