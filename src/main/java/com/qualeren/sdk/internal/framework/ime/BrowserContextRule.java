/*
 * Decides whether the focused field is a browser field and returns BROWSER or INCOGNITO, or null
 * when the rule does not apply. A field qualifies either through a URI variation in a package
 * outside the excluded set, or by belonging to a listed browser package.
 */
package com.qualeren.sdk.internal.framework.ime;

import android.os.Build;
import android.view.inputmethod.EditorInfo;

import kotlin.collections.CollectionsKt;

import com.qualeren.sdk.KeyboardContextRuleDefaults;
import com.qualeren.sdk.KeyboardContext;
import com.qualeren.sdk.KeyboardContextRule;
import com.qualeren.sdk.internal.BrowserPackages;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserContextRule implements KeyboardContextRule {
    public static final List uriVariations = CollectionsKt.listOf(16);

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
        int imeOptions = editorInfo.imeOptions;
        boolean isClassText = KeyboardContextRuleDefaults.isClassText(this, inputType);
        Set browserPackages = BrowserPackages.BROWSER_PACKAGES;
        boolean excludedPackage = BrowserPackages.EXCLUDED_PACKAGES.contains(editorInfo.packageName);
        Integer variation = KeyboardContextRuleDefaults.getVariation(this, inputType);
        boolean isUriVariation = uriVariations.contains(variation);
        // The action id is the low byte of imeOptions; an id of 1 rules out the URI route.
        boolean isUriField = isUriVariation && (imeOptions & 255) != 1;
        boolean isBrowserField = false;
        // 16777216 is IME_FLAG_NO_PERSONALIZED_LEARNING
        if ((editorInfo.imeOptions & 16777216) == 0 && BrowserPackages.BROWSER_PACKAGES.contains(editorInfo.packageName)) {
            int fieldInputType = editorInfo.inputType;
            // Together the three masks require every bit of 240 to be clear, e.g. inputType 1
            // passes while 17 fails because 17 & 208 is 16.
            if ((fieldInputType & 160) == 0 && (fieldInputType & 208) == 0 && (fieldInputType & 224) == 0) {
                isBrowserField = true;
            }
        }
        // && binds tighter than ||, so isBrowserField on its own is enough and skips the class,
        // exclusion and URI checks.
        if (isClassText && !excludedPackage && isUriField || isBrowserField) {
            // isBrowserField needs the 16777216 flag clear, so INCOGNITO can only come from the
            // URI route, and only on API level 26 and above.
            if (Build.VERSION.SDK_INT >= 26 && (imeOptions & 16777216) != 0) {
                return KeyboardContext.INCOGNITO.INSTANCE;
            }
            return KeyboardContext.BROWSER.INSTANCE;
        }
        return null;
    }
}
