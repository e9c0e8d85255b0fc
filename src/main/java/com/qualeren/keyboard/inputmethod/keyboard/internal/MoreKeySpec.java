package com.qualeren.keyboard.inputmethod.keyboard.internal;

import java.util.ArrayList;

/** Key specs written as a comma separated list ("a,b,\\,"): a backslash escapes a comma. */
public final class MoreKeySpec {
    private MoreKeySpec() {
    }

    /** The specs of the list, or null when it is empty. */
    public static String[] splitKeySpecs(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        ArrayList<String> specs = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                current.append(text.charAt(++i));
            } else if (c == ',') {
                if (current.length() > 0) {
                    specs.add(current.toString());
                }
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            specs.add(current.toString());
        }
        return specs.isEmpty() ? null : specs.toArray(new String[0]);
    }
}
