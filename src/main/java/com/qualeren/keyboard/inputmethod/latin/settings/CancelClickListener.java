/*
 * Runs a stored cancel callback when a view is clicked. Both click types do the same thing, so the
 * type code only records where the listener was attached. The picker dialog creates two of these
 * that share one cancel action: type 0 on its cancel label and type 1 on its root layout.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final int clickType;
    public final Function0 cancelCallback;

    public CancelClickListener(Function0 function0, int i) {
        clickType = i;
        cancelCallback = function0;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.clickType;
        Function0 function0 = this.cancelCallback;
        switch (clickType) {
            case 0:
                {
                    int viewType = SettingItemData.Type.PICKER.ordinal();
                    // Throws before invoking if the callback is null, so a missing cancel action
                    // fails here rather than inside the call.
                    Intrinsics.checkNotNullParameter(function0, "$cancel");
                    function0.invoke();
                    return;
                }
            default:
                {
                    int viewType = SettingItemData.Type.PICKER.ordinal();
                    Intrinsics.checkNotNullParameter(function0, "$cancel");
                    function0.invoke();
                    return;
                }
        }
    }
}
