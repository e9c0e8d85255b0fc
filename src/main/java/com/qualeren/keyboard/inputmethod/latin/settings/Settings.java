package com.qualeren.keyboard.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;

import java.util.Locale;

/** Holds the keyboard's settings; {@link #getCurrent()} is reloaded at each input start. */
public final class Settings {
    public static final String PREF_AUTO_CAP = "auto_cap";
    public static final String PREF_KEY_USE_DOUBLE_SPACE_PERIOD = "pref_key_use_double_space_period";
    public static final String PREF_VIBRATE_ON = "vibrate_on";
    public static final String PREF_SOUND_ON = "sound_on";
    public static final String PREF_POPUP_ON = "popup_on";
    public static final String PREF_VIBRATION_DURATION_SETTINGS = "pref_vibration_duration_settings";
    public static final String PREF_NUMBERS_ROW = "numbers_row";
    public static final String PREF_KEYBOARD_SIZE = "pref_keyboard_size";
    public static final String PREF_KEY_AUTO_CORRECTION = "pref_key_auto_correction";
    public static final String PREF_SHOW_SUGGESTIONS = "show_suggestions";
    public static final String PREF_KEY_USE_PERSONALIZED_DICTS = "pref_key_use_personalized_dicts";
    public static final String PREF_KEY_BLOCK_POTENTIALLY_OFFENSIVE = "pref_key_block_potentially_offensive";

    public static final Settings instance = new Settings();

    private SharedPreferences mPrefs;
    private Context mAppContext;
    /** The settings of the current input; null until the keyboard service has read them. */
    public volatile SettingsValues current;

    private Settings() {
    }

    public static Settings getInstance() {
        return instance;
    }

    public void onCreate(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mAppContext = context.getApplicationContext();
    }

    public SharedPreferences getPrefs() {
        return mPrefs;
    }

    /** Reads the settings again, for the field described by editorInfo. */
    public void loadSettings(Context context, Locale locale, EditorInfo editorInfo) {
        // Read from the application that asks (a new one after a restart of the program).
        if (mPrefs == null || mAppContext != context.getApplicationContext()) {
            onCreate(context);
        }
        current = new SettingsValues(mPrefs, context.getResources(), locale, editorInfo);
    }

    /** The settings of the current input; null until the keyboard service has read them. */
    public SettingsValues getCurrent() {
        return current;
    }
}
