/*
 * Matches one of two specific messaging packages by exact package name, input class 1 and an exact
 * action id; mode selects the package and the combination.
 */
package com.qualeren.sdk.internal.framework.ime.messaging;

public final class AppMessagingMatcher implements MessagingMatcher {
    public final int mode;

    public AppMessagingMatcher(int mode) {
        this.mode = mode;
    }

    @Override // com.qualeren.sdk.internal.framework.ime.messaging.MessagingMatcher
    public final boolean matches(int imeOptions, int inputType, String packageName) {
        // mode 0 matches Instagram, any other mode matches Snapchat
        switch (mode) {
            case 0:
                // Mode 0 needs action 1 with the 131072 bit set; the other mode needs action 4
                // with that bit clear. packageName must be non-null, or equals throws.
                return packageName.equals("com.instagram.android") && (inputType & 15) == 1 && (imeOptions & 255) == 1 && (inputType & 131072) != 0;
            default:
                return packageName.equals("com.snapchat.android") && (inputType & 15) == 1 && (imeOptions & 255) == 4 && (inputType & 131072) == 0;
        }
    }
}
