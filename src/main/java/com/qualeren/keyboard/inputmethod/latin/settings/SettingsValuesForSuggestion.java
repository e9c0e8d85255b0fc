/*
 * Carries the two booleans SettingsValues reads for suggestions, fixed at construction so one
 * snapshot's values travel together.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

/** The settings that change what the dictionaries suggest. */
public final class SettingsValuesForSuggestion {
    public final boolean blockPotentiallyOffensive;
    public final boolean usePersonalizedDicts;

    public SettingsValuesForSuggestion(boolean blockPotentiallyOffensive, boolean usePersonalizedDicts) {
        this.blockPotentiallyOffensive = blockPotentiallyOffensive;
        this.usePersonalizedDicts = usePersonalizedDicts;
    }
}
