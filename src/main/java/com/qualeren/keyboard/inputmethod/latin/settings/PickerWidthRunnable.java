/*
 * A posted task that sets the picker dialog's label width to the measured width of its container.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import kotlin.jvm.internal.Intrinsics;

public final class PickerWidthRunnable implements Runnable {
    public final PickerDialogBinding dialogueBinding;

    public PickerWidthRunnable(PickerDialogBinding footerBinding) {
        dialogueBinding = footerBinding;
    }

    @Override
    public final void run() {
        int viewType = SettingItemData.Type.PICKER.ordinal();
        PickerDialogBinding dialogue = dialogueBinding;
        Intrinsics.checkNotNullParameter(dialogue, "$dialogue");
        ((TextView) dialogue.label).setWidth(((ConstraintLayout) dialogue.container).getMeasuredWidth());
    }
}
