/*
 * Hides the soft keyboard through InputMethodManager, using the window token of either the
 * activity's focused view or a given EditText.
 */
package com.eldetia.InternetBar.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Describe: 软键盘
 */

public class KeyBoardUtils {
    /**
     * Hides the keyboard of the screen's focused view.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            hide(activity, view);
        }
    }

    public static void closeKeyboard(EditText editText, Context context) {
        hide(context, editText);
    }

    private static void hide(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
