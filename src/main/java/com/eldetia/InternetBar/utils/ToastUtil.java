/*
 * Shows a short toast, and showShort only forwards to showToast. TextUtils.isEmpty also covers
 * null, so a null message shows nothing.
 */
package com.eldetia.InternetBar.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Describe: 吐司; an empty message shows nothing.
 */

public class ToastUtil {
    public static void showToast(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShort(Context context, String message) {
        showToast(context, message);
    }
}
