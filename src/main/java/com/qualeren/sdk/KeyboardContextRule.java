package com.qualeren.sdk;

import android.view.inputmethod.EditorInfo;

/**
 * Decides a keyboard context for an editor, or returns null to leave it to the next rule.
 */
public interface KeyboardContextRule {
    int getVariation(int inputType);

    boolean isClassText(int inputType);

    KeyboardContext process(EditorInfo editorInfo);
}
