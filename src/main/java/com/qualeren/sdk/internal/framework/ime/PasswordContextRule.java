/*
 * Marks a field as PASSWORD from its input class and variation alone, ignoring the package and
 * imeOptions, and returns null for anything else.
 */
package com.qualeren.sdk.internal.framework.ime;

import android.view.inputmethod.EditorInfo;

import com.qualeren.sdk.KeyboardContextRuleDefaults;
import com.qualeren.sdk.KeyboardContext;
import com.qualeren.sdk.KeyboardContextRule;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordContextRule implements KeyboardContextRule {
    // text password, visible password and web password variations
    public static final List passwordVariations = CollectionsKt.listOf(new Integer[]{128, 144, 224});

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
        int variation = KeyboardContextRuleDefaults.getVariation(this, inputType);
        // The class is the low four bits of inputType. Because && binds before ||, class 1 with
        // variation 224 returns PASSWORD, while class 2 with variation 128 returns null because
        // the number class accepts only 16.
        int inputClass = inputType & 15;
        // text class with a password variation, or number class with the number password variation
        if (inputClass == 1 && passwordVariations.contains(variation) || inputClass == 2 && variation == 16) {
            return KeyboardContext.PASSWORD.INSTANCE;
        }
        return null;
    }
}
