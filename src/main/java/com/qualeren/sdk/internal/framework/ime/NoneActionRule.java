/*
 * Returns NONE for plain text fields in listed browser packages whose action is send, next or
 * done, and null otherwise.
 */
package com.qualeren.sdk.internal.framework.ime;

import android.view.inputmethod.EditorInfo;

import com.qualeren.sdk.KeyboardContextRuleDefaults;
import com.qualeren.sdk.KeyboardContext;
import com.qualeren.sdk.KeyboardContextRule;
import com.qualeren.sdk.internal.BrowserPackages;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NoneActionRule implements KeyboardContextRule {
    // IME_ACTION_SEND, IME_ACTION_NEXT, IME_ACTION_DONE
    public static final List actionIds = CollectionsKt.listOf(new Integer[]{4, 5, 6});

    @Override // com.qualeren.sdk.KeyboardContextRule
    public final int getVariation(int i) {
        return KeyboardContextRuleDefaults.getVariation(this, i);
    }

    @Override // com.qualeren.sdk.KeyboardContextRule
    public final boolean isClassText(int i) {
        return KeyboardContextRuleDefaults.isClassText(this, i);
    }

    @Override // com.qualeren.sdk.KeyboardContextRule
    public final KeyboardContext process(EditorInfo editorInfo) {
        Intrinsics.checkNotNullParameter(editorInfo, "editorInfo");
        int inputType = editorInfo.inputType;
        // Requires variation 0 and the text class, so a text field with any other variation, such
        // as a URI field, falls through to null.
        if (KeyboardContextRuleDefaults.getVariation(this, inputType) == 0 && KeyboardContextRuleDefaults.isClassText(this, inputType)) {
            Set browserPackages = BrowserPackages.BROWSER_PACKAGES;
            if (BrowserPackages.BROWSER_PACKAGES.contains(editorInfo.packageName)) {
                // The low byte of imeOptions is the action id, e.g. imeOptions 0x02000006 gives 6,
                // which is in actionIds and yields NONE, while an action of 2 gives null.
                Integer actionId = editorInfo.imeOptions & 255;
                if (actionIds.contains(actionId)) {
                    return KeyboardContext.NONE.INSTANCE;
                }
            }
        }
        return null;
    }
}
