/*
 * Maps the action part of an editor's imeOptions to a readable action name.
 */
package com.qualeren.keyboard.inputmethod.compat;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoCompatUtils {
    private EditorInfoCompatUtils() {
    }

    public static String imeActionName(int imeOptions) {
        // Only the IME_MASK_ACTION bits pick the case, so flag bits such as
        // IME_FLAG_NO_ENTER_ACTION added to IME_ACTION_DONE still give actionDone.
        switch (imeOptions & EditorInfo.IME_MASK_ACTION) {
            case EditorInfo.IME_ACTION_UNSPECIFIED: return "actionUnspecified";
            case EditorInfo.IME_ACTION_NONE: return "actionNone";
            case EditorInfo.IME_ACTION_GO: return "actionGo";
            case EditorInfo.IME_ACTION_SEARCH: return "actionSearch";
            case EditorInfo.IME_ACTION_SEND: return "actionSend";
            case EditorInfo.IME_ACTION_NEXT: return "actionNext";
            case EditorInfo.IME_ACTION_DONE: return "actionDone";
            case EditorInfo.IME_ACTION_PREVIOUS: return "actionPrevious";
            // An unlisted action reports the whole imeOptions value, flags included, not only the
            // masked action.
            default: return "actionUnknown(" + imeOptions + ")";
        }
    }
}
