/*
 * Tags a field as MESSAGING when any of three matchers accepts its imeOptions, inputType and
 * package name, trying them in list order, and returns null when none does.
 */
package com.qualeren.sdk.internal.framework.ime.messaging;

import android.view.inputmethod.EditorInfo;

import com.qualeren.sdk.KeyboardContextRuleDefaults;
import com.qualeren.sdk.KeyboardContext;
import com.qualeren.sdk.KeyboardContextRule;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MessagingContextRule implements KeyboardContextRule {
    /**
     * The order is the mode 1 matcher, then mode 0, then the generic one. Every match gives the
     * same MESSAGING result, so the order only changes how many checks run.
     */
    public final List matchers = CollectionsKt.listOf(new MessagingMatcher[]{new AppMessagingMatcher(1), new AppMessagingMatcher(0), new GenericMessagingMatcher()});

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
        Iterable<MessagingMatcher> iterable = this.matchers;
        // With an empty matcher list the loop is skipped and null is returned.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (MessagingMatcher messagingMatcher : iterable) {
                int imeOptions = editorInfo.imeOptions;
                int inputType = editorInfo.inputType;
                String packageName = editorInfo.packageName;
                // A null packageName throws here on the first iteration before any matcher runs,
                // so AppMessagingMatcher's equals calls never see null.
                Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                if (messagingMatcher.matches(imeOptions, inputType, packageName)) {
                    return KeyboardContext.MESSAGING.INSTANCE;
                }
            }
        }
        return null;
    }
}
