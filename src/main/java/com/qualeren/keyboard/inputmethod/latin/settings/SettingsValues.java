package com.qualeren.keyboard.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.EditorInfo;

import java.util.Locale;

/** The keyboard settings as read at the start of an input, for one field. */
public final class SettingsValues {
    public final Locale locale;
    public final InputAttributes inputAttributes;
    public final boolean autoCap;
    public final boolean useDoubleSpacePeriod;
    public final boolean vibrateOn;
    public final boolean soundOn;
    public final boolean keyPreviewPopupOn;
    public final boolean showNumberRow;
    public final boolean autoCorrectEnabled;
    public final boolean suggestionsEnabled;
    public final boolean usePersonalizedDicts;
    public final boolean omitTypedWord;
    public final float sizeScale;
    public final SettingsValuesForSuggestion settingsValuesForSuggestion;
    public final SpacingAndPunctuations spacingAndPunctuations;

    public SettingsValues(SharedPreferences prefs, Resources resources, Locale locale, EditorInfo editorInfo) {
        this.locale = locale;
        inputAttributes = new InputAttributes(editorInfo);
        autoCap = prefs.getBoolean(Settings.PREF_AUTO_CAP, true);
        useDoubleSpacePeriod = prefs.getBoolean(Settings.PREF_KEY_USE_DOUBLE_SPACE_PERIOD, true);
        vibrateOn = prefs.getBoolean(Settings.PREF_VIBRATE_ON, false);
        soundOn = prefs.getBoolean(Settings.PREF_SOUND_ON, false);
        keyPreviewPopupOn = prefs.getBoolean(Settings.PREF_POPUP_ON, true);
        showNumberRow = prefs.getBoolean(Settings.PREF_NUMBERS_ROW, false);
        autoCorrectEnabled = prefs.getBoolean(Settings.PREF_KEY_AUTO_CORRECTION, true);
        suggestionsEnabled = prefs.getBoolean(Settings.PREF_SHOW_SUGGESTIONS, true);
        usePersonalizedDicts = prefs.getBoolean(Settings.PREF_KEY_USE_PERSONALIZED_DICTS, true);
        omitTypedWord = !autoCorrectEnabled;
        sizeScale = sizeScale(prefs.getString(Settings.PREF_KEYBOARD_SIZE, "m"));
        settingsValuesForSuggestion = new SettingsValuesForSuggestion(
                prefs.getBoolean(Settings.PREF_KEY_BLOCK_POTENTIALLY_OFFENSIVE, true), usePersonalizedDicts);
        spacingAndPunctuations = new SpacingAndPunctuations(resources);
    }

    /** Key height factor of the keyboard size setting: xs, s, m, l and xl. */
    public static float sizeScale(String size) {
        if ("xs".equals(size)) return 0.8f;
        if ("s".equals(size)) return 0.9f;
        if ("l".equals(size)) return 1.1f;
        if ("xl".equals(size)) return 1.2f;
        return 1.0f;
    }

    /** Suggestions show when the setting is on and the field allows them. */
    public boolean isSuggestionsRequested() {
        return suggestionsEnabled && inputAttributes.shouldShowSuggestions;
    }
}
