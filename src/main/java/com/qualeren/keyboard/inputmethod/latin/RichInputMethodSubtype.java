package com.qualeren.keyboard.inputmethod.latin;

import android.view.inputmethod.InputMethodSubtype;

import com.qualeren.keyboard.inputmethod.latin.common.LocaleUtils;

import java.util.Locale;

/** A keyboard subtype (a language with its layout) and the locale it stands for. */
public final class RichInputMethodSubtype {
    public final InputMethodSubtype rawSubtype;
    private final Locale mLocale;

    public RichInputMethodSubtype(InputMethodSubtype subtype) {
        rawSubtype = subtype;
        mLocale = localeOf(subtype);
    }

    /** The subtype's locale: its language tag, else its locale string. */
    public static Locale localeOf(InputMethodSubtype subtype) {
        String tag = subtype.getLanguageTag();
        if (tag != null && !tag.isEmpty()) {
            return Locale.forLanguageTag(tag);
        }
        return LocaleUtils.constructLocale(subtype.getLocale());
    }

    public InputMethodSubtype getRawSubtype() {
        return rawSubtype;
    }

    public Locale getLocale() {
        return mLocale;
    }

    @Override
    public String toString() {
        return "RichInputMethodSubtype(" + mLocale + ")";
    }
}
