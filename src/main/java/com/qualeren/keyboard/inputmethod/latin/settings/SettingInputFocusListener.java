/*
 * When an input setting's text field gains focus, brings the keyboard's bottom view to the front
 * and sends typing into that field by replacing the editor's input connection. Losing focus does
 * nothing.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.View;
import android.widget.EditText;

import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;

import kotlin.jvm.internal.Intrinsics;

public final class SettingInputFocusListener implements View.OnFocusChangeListener {
    public final SettingsView settingsView;
    public final SettingsView.SettingInputItem inputItem;

    public SettingInputFocusListener(SettingsView settingsView, SettingsView.SettingInputItem settingInputItem) {
        this.settingsView = settingsView;
        inputItem = settingInputItem;
    }

    @Override
    public final void onFocusChange(View view, boolean it) {
        int viewType = SettingItemData.Type.INPUT.ordinal();
        SettingsView this$0 = settingsView;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SettingsView.SettingInputItem this$1 = inputItem;
        Intrinsics.checkNotNullParameter(this$1, "this$1");
        if (it) {
            ((KeyboardViewManager) this$0.viewsHandler).bringBottomViewToFront();
            // The editor must be an InputConnectionEditor, or the cast below throws
            // ClassCastException. The field comes from the input item's own binding.
            Editor editor = this$0.editor;
            EditText inputField = (EditText) this$1.binding.inputField;
            Intrinsics.checkNotNullExpressionValue(inputField, "inputField");
            ((InputConnectionEditor) editor).replaceInputConnection(inputField);
        }
    }
}
