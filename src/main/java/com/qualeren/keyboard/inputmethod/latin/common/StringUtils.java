/*
 * Static string helpers that work by Unicode code point rather than by char, so a surrogate pair
 * is kept whole where that matters. They cover counting, capitalising, sorting code points,
 * filtering comma lists and testing upper case.
 */
package com.qualeren.keyboard.inputmethod.latin.common;

import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    public static int codePointCount(CharSequence text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        return Character.codePointCount(text, 0, text.length());
    }

    public static String capitalizeFirstCodePoint(String s, Locale locale) {
        // Empty or one-char strings are upper-cased whole, so "" stays "" and "a" becomes "A".
        if (s.length() <= 1) {
            return s.toUpperCase(locale);
        }
        // The cut falls after the first code point, so a surrogate pair is upper-cased as a unit.
        // Example: "éclair" gives "Éclair".
        int cutoff = s.offsetByCodePoints(0, 1);
        return s.substring(0, cutoff).toUpperCase(locale) + s.substring(cutoff);
    }

    /** The code points of the text, sorted (for binary search). */
    public static int[] toSortedCodePointArray(String text) {
        // A binary search on the result needs this sort, because the text order is lost.
        int[] codePoints = text.codePoints().toArray();
        java.util.Arrays.sort(codePoints);
        return codePoints;
    }

    /** The comma separated text without the entries equal to key. */
    public static String removeFromCommaSeparatedText(String key, String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // split drops trailing empty entries, and each remaining entry is compared whole. Example:
        // key "a" over "a,b,a" gives "b".
        for (String entry : text.split(",")) {
            if (!entry.equals(key)) {
                if (result.length() > 0) {
                    result.append(',');
                }
                result.append(entry);
            }
        }
        return result.toString();
    }

    public static String newSingleCodePointString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    /** True when the word has letters and all of them are upper case. */
    public static boolean isAllUpperCase(CharSequence text) {
        boolean hasLetter = false;
        // Each char is tested on its own, so surrogate halves are not letters and are skipped.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetter(c)) {
                hasLetter = true;
                if (!Character.isUpperCase(c)) {
                    return false;
                }
            }
        }
        // Text without letters, such as "123" or "", gives false.
        return hasLetter;
    }
}
