package com.qualeren.keyboard.inputmethod.latin.utils;

import android.view.inputmethod.InputMethodSubtype;

import java.util.HashMap;

/** Names of subtype layouts and the locales whose subtype name needs a fixed replacement. */
public final class SubtypeLocaleUtils {
    public static final String QWERTY = "qwerty";
    private static final String KEYBOARD_LAYOUT_SET = "KeyboardLayoutSet";

    /** Locale -> the name shown for it when the system has no translation (e.g. "zz": no language). */
    public static final HashMap<String, String> exceptionalLocaleNames = new HashMap<>();
    /** Layout set name -> the name it is shown with. */
    public static final HashMap<String, String> keyboardLayoutDisplayNames = new HashMap<>();

    static {
        exceptionalLocaleNames.put("zz", "Alphabet");
        keyboardLayoutDisplayNames.put(QWERTY, "QWERTY");
    }

    private SubtypeLocaleUtils() {
    }

    /** The layout set named in the subtype's extra value, qwerty when it names none. */
    public static String getKeyboardLayoutSetName(InputMethodSubtype subtype) {
        String name = subtype.getExtraValueOf(KEYBOARD_LAYOUT_SET);
        return name == null || name.isEmpty() ? QWERTY : name;
    }
}
