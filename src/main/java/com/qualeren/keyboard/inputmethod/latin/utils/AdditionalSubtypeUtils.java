/*
 * Builds identifiers for keyboard subtypes: an int hash from a locale and layout name, a
 * colon-separated key from an existing subtype, and a check for the additional-subtype marker.
 */
package com.qualeren.keyboard.inputmethod.latin.utils;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodSubtype;

import com.qualeren.keyboard.inputmethod.annotations.UsedForTesting;
import com.qualeren.keyboard.inputmethod.latin.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdditionalSubtypeUtils {
    public static final ArrayList ADDITIONAL_SUBTYPES = new ArrayList<>();

    public static int computeSubtypeHash(final String locale,
                                         final String keyboardLayoutSetName) {
        final ArrayList<String> elements = new ArrayList<>();
        // The entries are comma-joined in this order, so reordering or renaming any of them
        // changes the hash.
        elements.add("KeyboardLayoutSet=" + keyboardLayoutSetName);

        elements.add("AsciiCapable");

        // Only exceptional locales add the layout's display name, which gives them a different
        // hash from other locales with the same layout.
        if (SubtypeLocaleUtils.exceptionalLocaleNames.containsKey(locale)) {
            elements.add("UntranslatableReplacementStringInSubtypeName="
                    + SubtypeLocaleUtils.keyboardLayoutDisplayNames.get(keyboardLayoutSetName));
        }

        elements.add("EmojiCapable");

        elements.add("isAdditionalSubtype");

        final String extraValue = TextUtils.join(",", elements);

        // The "keyboard" mode and both flags are constant, so only the locale and the joined extra
        // value change the result.
        return Arrays.hashCode(
                new Object[] { locale, "keyboard", extraValue, Boolean.FALSE, Boolean.FALSE });
    }

    public static String toSubtypeKey(final InputMethodSubtype subtype) {
        final String locale = subtype.getLocale();
        final String keyboardLayoutSet = SubtypeLocaleUtils.getKeyboardLayoutSetName(subtype);
        final String parameterString = StringUtils.removeFromCommaSeparatedText(
                "KeyboardLayoutSet=".concat(keyboardLayoutSet),
                StringUtils.removeFromCommaSeparatedText("isAdditionalSubtype", subtype.getExtraValue()));
        final String localeAndKeyboard = locale + ":" + keyboardLayoutSet;
        // If no other extra-value entries are left, the key is "locale:layout"; otherwise the
        // remaining entries follow after another colon.
        return parameterString.isEmpty() ? localeAndKeyboard
                : localeAndKeyboard + ":" + parameterString;
    }

    @UsedForTesting
    public static boolean isAdditionalSubtype(final InputMethodSubtype subtype) {
        return subtype.containsExtraValueKey("isAdditionalSubtype");
    }

}
