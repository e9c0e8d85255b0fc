/*
 * Recognises a messaging-style field in any package, because packageName is never read. Input
 * class, action id, the 131072 bit and the variation must all match.
 */
package com.qualeren.sdk.internal.framework.ime.messaging;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GenericMessagingMatcher implements MessagingMatcher {
    // normal, long message and short message text variations
    public static final List classVariations = CollectionsKt.listOf(new Integer[]{0, 80, 64});
    // IME_ACTION_SEND, IME_ACTION_NEXT, IME_ACTION_DONE
    public static final List actionIds = CollectionsKt.listOf(new Integer[]{4, 5, 6});

    @Override // com.qualeren.sdk.internal.framework.ime.messaging.MessagingMatcher
    public final boolean matches(int imeOptions, int inputType, String packageName) {
        boolean contains = actionIds.contains(Integer.valueOf(imeOptions & 255));
        boolean result = true;
        boolean isTextClass = (inputType & 15) == 1;
        boolean multiLineText = ((inputType & 131072) != 0) && contains && isTextClass;
        boolean knownVariation = classVariations.contains(Integer.valueOf(inputType & 4080));
        // Both flags must hold. For example, inputType 131073 with imeOptions 4 gives class 1,
        // variation 0 and the bit set, so the result is true; imeOptions 3 gives false.
        if (!multiLineText || !knownVariation) {
            result = false;
        }
        return result;
    }
}
