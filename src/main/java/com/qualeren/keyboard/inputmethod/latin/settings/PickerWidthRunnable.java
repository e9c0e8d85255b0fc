package com.qualeren.keyboard.inputmethod.latin.settings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.FooterBinding;

import runtime.Intrinsics;

/**
 * Sets the label width to the container's measured width. It must run after layout, since the
 * measured width is 0 until then.
 */
public final class PickerWidthRunnable implements Runnable {
    public final FooterBinding dialogueBinding;

    public PickerWidthRunnable(FooterBinding footerBinding) {
        dialogueBinding = footerBinding;
    }

    @Override
    public final void run() {
        int viewType = SettingsView.SettingPickerItem.viewType;
        FooterBinding dialogue = dialogueBinding;
        Intrinsics.checkNotNullParameter(dialogue, "$dialogue");
        ((TextView) dialogue.label).setWidth(((ConstraintLayout) dialogue.container).getMeasuredWidth());
    }
}
