package com.qualeren.keyboard.utils.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings' wheel of entries: a NumberPicker over the displayed values, whose chosen index
 * goes to a Kotlin listener, and whose selected entry takes the theme's accent colour.
 */
public class MochaListPicker extends NumberPicker {
    public MochaListPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }

    /** Shows values as the entries 0 to values.length - 1. */
    @Override
    public void setDisplayedValues(String[] values) {
        // The range is set around the new values, so a shorter list never points past its end.
        super.setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        super.setDisplayedValues(values);
    }

    public void setSelectedTextColor(int color) {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }

    /** The listener hears the newly chosen index. */
    public void setOnValueChangeListener(Function1<? super Integer, Unit> listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.invoke(newVal));
    }
}
