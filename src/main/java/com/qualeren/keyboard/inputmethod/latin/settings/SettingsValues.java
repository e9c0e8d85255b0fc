/*
 * Copies preference values and the field's input attributes into final fields at construction, so
 * an instance never changes, and Settings builds a new one at each load. A missing key falls back
 * to the default passed to its get call. A few values are derived from others: omitTypedWord from
 * auto-correction, sizeScale from the size string, and the suggestion settings pair from two of
 * the booleans.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.EditorInfo;

import java.util.Locale;

/** The keyboard settings as read at the start of an input, for one field. */
public final class SettingsValues {
    public final Locale locale;
    public final InputAttributes inputAttributes;
    public final boolean mAutoCap;
    public final boolean mUseDoubleSpacePeriod;
    public final boolean mVibrateOn;
    public final boolean mSoundOn;
    /** The vibration of a key press in ms; -1: the platform's key tap haptic. */
    public final int keypressVibrationDuration;
    public final boolean mKeyPreviewPopupOn;
    public final boolean mShouldAddNumbersRow;
    public final boolean mAutoCorrectEnabled;
    public final boolean mSuggestionsEnabledPerUserSettings;
    public final boolean mUsePersonalizedDicts;
    public final boolean omitTypedWord;
    public final float sizeScale;
    public final boolean mBlockPotentiallyOffensive;
    public final SettingsValuesForSuggestion settingsValuesForSuggestion;
    public final SpacingAndPunctuations spacingAndPunctuations;

    public SettingsValues(SharedPreferences prefs, Resources resources, Locale locale, EditorInfo editorInfo) {
        this.locale = locale;
        inputAttributes = new InputAttributes(editorInfo);
        mAutoCap = prefs.getBoolean(Settings.PREF_AUTO_CAP, true);
        mUseDoubleSpacePeriod = prefs.getBoolean(Settings.PREF_KEY_USE_DOUBLE_SPACE_PERIOD, true);
        mVibrateOn = prefs.getBoolean(Settings.PREF_VIBRATE_ON, false);
        mSoundOn = prefs.getBoolean(Settings.PREF_SOUND_ON, false);
        // With no stored value this stays -1.
        keypressVibrationDuration = prefs.getInt(Settings.PREF_VIBRATION_DURATION_SETTINGS, -1);
        mKeyPreviewPopupOn = prefs.getBoolean(Settings.PREF_POPUP_ON, true);
        mShouldAddNumbersRow = prefs.getBoolean(Settings.PREF_NUMBERS_ROW, false);
        mAutoCorrectEnabled = prefs.getBoolean(Settings.PREF_KEY_AUTO_CORRECTION, true);
        mSuggestionsEnabledPerUserSettings = prefs.getBoolean(Settings.PREF_SHOW_SUGGESTIONS, true);
        mUsePersonalizedDicts = prefs.getBoolean(Settings.PREF_KEY_USE_PERSONALIZED_DICTS, true);
        // Not stored in preferences: it is the inverse of the auto-correction setting, so
        // auto-correction off gives true.
        omitTypedWord = !mAutoCorrectEnabled;
        // A missing size preference reads as "m", which sizeScale maps to 1.0.
        sizeScale = sizeScale(prefs.getString(Settings.PREF_KEYBOARD_SIZE, "m"));
        mBlockPotentiallyOffensive = prefs.getBoolean(Settings.PREF_KEY_BLOCK_POTENTIALLY_OFFENSIVE, true);
        // Takes the two values read just above, so the suggestion settings always agree with this
        // snapshot.
        settingsValuesForSuggestion = new SettingsValuesForSuggestion(mBlockPotentiallyOffensive, mUsePersonalizedDicts);
        spacingAndPunctuations = new SpacingAndPunctuations(resources);
    }

    /** Key height factor of the keyboard size setting: xs, s, m, l and xl. */
    public static float sizeScale(String size) {
        // Only exact, case-sensitive matches count; null or any other string, such as "M" or
        // "xxl", falls through to 1.0. For example, "l" gives 1.1.
        if ("xs".equals(size)) return 0.8f;
        if ("s".equals(size)) return 0.9f;
        if ("l".equals(size)) return 1.1f;
        if ("xl".equals(size)) return 1.2f;
        return 1.0f;
    }

    public boolean getVibrateOn() {
        return mVibrateOn;
    }

    /** Whether the user turned suggestions on. */
    public boolean getSuggestionsEnabled() {
        // Ignores the field; isSuggestionsRequested adds the field's own check.
        return mSuggestionsEnabledPerUserSettings;
    }

    /** Suggestions show when the setting is on and the field allows them. */
    public boolean isSuggestionsRequested() {
        // Both must hold: suggestions turned on in settings, but a field whose attributes say not
        // to show them, gives false.
        return mSuggestionsEnabledPerUserSettings && inputAttributes.shouldShowSuggestions;
    }
}
