/*
 * Shows a bottom popup with a number picker and cancel and commit labels, kept as one shared
 * static instance while it exists. getInstance creates the window lazily, and setNumber or
 * setDisplayedValues fills the picker. show anchors the popup at the bottom and calls
 * WindowUtils.background with 0.7, and commit sends the selected index to OnCommitListener. Every
 * dismiss goes through popupWindow.dismiss, whose listener restores the background, clears isShow
 * and drops the static instance. The next getInstance therefore builds a fresh window for the
 * Activity it is given.
 */
package com.eldetia.InternetBar.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.utils.DisplayUtil;
import com.eldetia.InternetBar.utils.WindowUtils;
import com.eldetia.InternetBar.views.BarNumberPicker;

import java.lang.reflect.Field;

public class PickerWindow {
    /**
     * Holds the Activity through mContext; the reference is released only when the popup's dismiss
     * listener sets it to null.
     */
    @SuppressLint("StaticFieldLeak")
    private static PickerWindow instance;
    /**
     * Static flag, true from show until the dismiss listener runs, and read through isShow().
     */
    private static boolean isShow = false;
    private Activity mContext;
    private BarNumberPicker numberPicker;
    private TextView tvCancel;
    private TextView tvCommit;
    private OnCommitListener onCommitListener;
    private PopupWindow popupWindow;
    private String[] displayedValues;

    public PickerWindow(Activity context) {
        this.mContext = context;
        View view = View.inflate(mContext, R.layout.item_picker, null);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCommit = view.findViewById(R.id.tv_commit);
        numberPicker = view.findViewById(R.id.number_picker);
        // With wrapping off, scrolling stops at the first and last entries instead of cycling
        // around.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        setNumberPickerDividerColor(numberPicker);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are picked by scrolling rather than typing.
        numberPicker.setDescendantFocusability(BarNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Width comes from DisplayUtil.getWidth for the Activity, and height wraps the content.
        popupWindow = new PopupWindow(view, DisplayUtil.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(() -> {
            WindowUtils.background(mContext, 1f);
            isShow = false;
            instance = null;
        });
        tvCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        // With no listener set, tapping commit does nothing and the popup stays open. With one,
        // the callback runs before the dismiss.
        tvCommit.setOnClickListener(v -> {
            if (onCommitListener != null) {
                onCommitListener.onCommitClick(tvCommit, numberPicker.getValue());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * When an instance already exists, it is returned and the Activity argument is ignored. A new
     * one is built only after the previous window was dismissed.
     */
    public static PickerWindow getInstance(Activity context) {
        if (instance == null) {
            synchronized (PickerWindow.class) {
                if (instance == null) {
                    instance = new PickerWindow(context);
                }
            }
        }
        return instance;
    }

    public static boolean isShow() {
        return isShow;
    }

    /**
     * Builds a comma-joined string of every integer from min to max inclusive and splits it into
     * display labels. For example, min 3 and max 5 gives "3,4,5", so the labels are "3", "4" and
     * "5".
     */
    public PickerWindow setNumber(int min, int max) {
        String nums = "";
        for (int i = min; i < max + 1; i++) {
            if (TextUtils.isEmpty(nums)) {
                nums = String.valueOf(i);
            } else {
                nums += "," + i;
            }
        }
        setDisplayedValues(nums.split(","));
        return this;
    }

    /**
     * The picker's range becomes 0 to length-1, so its value is an index into these labels, not
     * the label itself. With labels "3","4","5" and "4" selected, onCommitClick receives 1.
     */
    public PickerWindow setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        numberPicker.setDisplayedValues(displayedValues);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(displayedValues.length - 1);
        return this;
    }

    public PickerWindow setOnCommitClickListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
        return this;
    }

    /**
     * Anchors at the bottom of the window that holds the given view, then dims the Activity via
     * WindowUtils.background at 0.7.
     */
    public PickerWindow show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        WindowUtils.background(mContext, 0.7f);
        isShow = true;
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnCommitListener {
        void onCommitClick(View view, int number);
    }

    // 通过反射修改 NumberPicker 分割线的颜色和高度
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        // Fields are found by name among NumberPicker's declared fields. If a platform version
        // lacks a given name, its loop finds nothing and the picker keeps its default look.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // If setting the field fails, the error is printed and ignored, and the picker
                    // still works with its default divider.
                    pf.set(numberPicker, new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent80)));
                } catch (IllegalArgumentException | Resources.NotFoundException
                        | IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // Sets the divider height field to 1; any failure is printed and skipped like
                    // the colour step.
                    pf.set(numberPicker, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }

}
