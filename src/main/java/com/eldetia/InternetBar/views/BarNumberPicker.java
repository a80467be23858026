package com.eldetia.InternetBar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The wheel of the bottom picker (dialog/PickerWindow), declared in item_picker.
 */
public class BarNumberPicker extends NumberPicker {

    public BarNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
