package com.qualeren.keyboard.inputmethod.latin.utils;

import android.view.inputmethod.EditorInfo;

public final class InputTypeUtils {
    private InputTypeUtils() {
    }

    /**
     * The action the enter key performs in the field: its custom action id, else its IME option
     * action; EditorInfo.IME_ACTION_NONE when the field says no enter action.
     */
    public static int getImeOptionsActionIdFromEditorInfo(EditorInfo editorInfo) {
        if (editorInfo == null) {
            return EditorInfo.IME_ACTION_UNSPECIFIED;
        }
        if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            return EditorInfo.IME_ACTION_NONE;
        }
        if (editorInfo.actionLabel != null) {
            return editorInfo.actionId;
        }
        return editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;
    }
}
