package com.qualeren.keyboard.inputmethod.latin.common;

/** Key codes of the functional keys; printable keys use their code point. */
public final class Constants {
    public static final int CODE_ENTER = '\n';
    public static final int CODE_SPACE = ' ';
    public static final int CODE_SHIFT = -1;
    public static final int CODE_CAPSLOCK = -2;
    public static final int CODE_SWITCH_ALPHA_SYMBOL = -3;
    public static final int CODE_DELETE = -5;
    public static final int CODE_SETTINGS = -6;
    public static final int CODE_LANGUAGE_SWITCH = -10;
    public static final int CODE_EMOJI = -11;
    public static final int CODE_ALPHA_FROM_EMOJI = -14;
    public static final int NOT_A_CODE = -1000;

    private Constants() {
    }

    /** Parses a key code written in a layout: a number, or the single character it stands for. */
    public static int parseCode(String code, String label) {
        if (code != null && !code.isEmpty()) {
            return Integer.parseInt(code);
        }
        if (label != null && !label.isEmpty()) {
            return label.codePointAt(0);
        }
        return NOT_A_CODE;
    }
}
