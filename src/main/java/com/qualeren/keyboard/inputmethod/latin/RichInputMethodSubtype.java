package com.qualeren.keyboard.inputmethod.latin;

import android.view.inputmethod.InputMethodSubtype;

import com.qualeren.keyboard.inputmethod.latin.common.LocaleUtils;

import java.util.Locale;

/** A keyboard subtype (a language with its layout) and the locale it stands for. */
public final class RichInputMethodSubtype {
    private final InputMethodSubtype mSubtype;
    private final Locale mLocale;

    public RichInputMethodSubtype(InputMethodSubtype subtype) {
        mSubtype = subtype;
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
        return mSubtype;
    }

    public Locale getLocale() {
        return mLocale;
    }

    @Override
    public String toString() {
        return "RichInputMethodSubtype(" + mLocale + ")";
    }
}
