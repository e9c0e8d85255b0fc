/*
 * Forces a NONE context for one exact package name and returns null for every other package.
 */
package com.qualeren.sdk.internal.framework.ime;

import android.view.inputmethod.EditorInfo;

import com.qualeren.sdk.KeyboardContextRuleDefaults;
import com.qualeren.sdk.KeyboardContext;
import com.qualeren.sdk.KeyboardContextRule;

import kotlin.jvm.internal.Intrinsics;

public final class KeepContextRule implements KeyboardContextRule {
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
        // Intrinsics.areEqual compares null safely, so a null packageName simply returns null
        // here.
        if (!Intrinsics.areEqual(editorInfo.packageName, "com.google.android.keep")) {
            return null;
        }
        return KeyboardContext.NONE.INSTANCE;
    }
}
