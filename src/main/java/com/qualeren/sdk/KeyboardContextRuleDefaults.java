package com.qualeren.sdk;

/**
 * The shared bodies of {@link KeyboardContextRule#getVariation} and {@link KeyboardContextRule#isClassText}.
 */
public final class KeyboardContextRuleDefaults {
    private KeyboardContextRuleDefaults() {
    }

    /** The variation bits (0xFF0) of an input type. */
    public static int getVariation(KeyboardContextRule rule, int inputType) {
        return inputType & 0xFF0;
    }

    /** True when the class bits (0xF) say TYPE_CLASS_TEXT. */
    public static boolean isClassText(KeyboardContextRule rule, int inputType) {
        return (inputType & 0xF) == 1;
    }
}
