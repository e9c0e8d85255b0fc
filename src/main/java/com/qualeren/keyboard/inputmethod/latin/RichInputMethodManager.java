package com.qualeren.keyboard.inputmethod.latin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The keyboard's languages: the subtypes that the system enabled for this input method, the one in
 * use, and the languages the user made active (all system languages in "system locales mode").
 */
public final class RichInputMethodManager {
    public static final String PREF_SYSTEM_LOCALES_MODE = "system_locales_mode";
    public static final String PREF_ACTIVE_LANGUAGES = "active_languages";

    public static final RichInputMethodManager instance = new RichInputMethodManager();

    private Context mContext;
    private InputMethodManager mImm;
    public SharedPreferences prefs;
    /** The subtype in use (also read as a field by the language picker). */
    public RichInputMethodSubtype currentSubtype;

    private RichInputMethodManager() {
    }

    public static RichInputMethodManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance.mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        instance.prefs = PreferenceManager.getDefaultSharedPreferences(instance.mContext);
        instance.refreshSubtypes();
    }

    public InputMethodManager getInputMethodManager() {
        return mImm;
    }

    /** This input method as the system knows it, or null when it is not installed. */
    public InputMethodInfo getInputMethodInfo() {
        for (InputMethodInfo info : mImm.getInputMethodList()) {
            if (info.getPackageName().equals(mContext.getPackageName())) {
                return info;
            }
        }
        return null;
    }

    /** All the subtypes of this input method (its method.xml). */
    public List<InputMethodSubtype> getAllSubtypes() {
        InputMethodInfo info = getInputMethodInfo();
        List<InputMethodSubtype> result = new ArrayList<>();
        if (info != null) {
            for (int i = 0; i < info.getSubtypeCount(); i++) {
                result.add(info.getSubtypeAt(i));
            }
        }
        return result;
    }

    /** The subtypes the user enabled; all of the method's subtypes when none is chosen. */
    public List<InputMethodSubtype> getEnabledSubtypes() {
        InputMethodInfo info = getInputMethodInfo();
        List<InputMethodSubtype> result = new ArrayList<>();
        if (info == null) {
            return result;
        }
        List<InputMethodSubtype> enabled = mImm.getEnabledInputMethodSubtypeList(info, true);
        if (enabled != null) {
            result.addAll(enabled);
        }
        if (result.isEmpty()) {
            for (int i = 0; i < info.getSubtypeCount(); i++) {
                result.add(info.getSubtypeAt(i));
            }
        }
        return result;
    }

    /** Reads the subtype in use again: the system's current one if it is ours, else the first active. */
    public void refreshSubtypes() {
        InputMethodSubtype current = mImm.getCurrentInputMethodSubtype();
        List<InputMethodSubtype> enabled = getEnabledSubtypes();
        if (current == null || !enabled.contains(current)) {
            List<InputMethodSubtype> active = getSubtypeLocaleList(activeLocales());
            current = !active.isEmpty() ? active.get(0) : !enabled.isEmpty() ? enabled.get(0) : null;
        }
        currentSubtype = new RichInputMethodSubtype(current != null ? current : subtypeFor(Locale.getDefault()));
    }

    /** More than one language is enabled: the letters show the language key. */
    public boolean hasMultipleEnabledSubtypes() {
        return getEnabledSubtypes().size() > 1;
    }

    public void onSubtypeChanged(InputMethodSubtype subtype) {
        currentSubtype = new RichInputMethodSubtype(subtype);
    }

    public RichInputMethodSubtype getCurrentSubtype() {
        return currentSubtype;
    }

    public RichInputMethodSubtype currentSubtype() {
        return getCurrentSubtype();
    }

    public RichInputMethodSubtype getCurrentRichSubtype() {
        return getCurrentSubtype();
    }

    public static List<Locale> getSystemLocales() {
        LocaleList list = LocaleList.getDefault();
        List<Locale> locales = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            locales.add(list.get(i));
        }
        return locales;
    }

    /** The enabled subtypes of the given languages, in the order of the languages. */
    public List<InputMethodSubtype> getSubtypeLocaleList(List<Locale> locales) {
        List<InputMethodSubtype> enabled = getEnabledSubtypes();
        List<InputMethodSubtype> result = new ArrayList<>();
        for (Locale locale : locales) {
            for (InputMethodSubtype subtype : enabled) {
                if (RichInputMethodSubtype.localeOf(subtype).getLanguage().equals(locale.getLanguage())
                        && !result.contains(subtype)) {
                    result.add(subtype);
                }
            }
        }
        return result;
    }

    /** Saves the languages the user made active and whether they follow the system's. */
    public void setActiveLanguages(List<InputMethodSubtype> subtypes, boolean systemLocalesMode) {
        List<String> tags = new ArrayList<>();
        for (InputMethodSubtype subtype : subtypes) {
            tags.add(RichInputMethodSubtype.localeOf(subtype).toLanguageTag());
        }
        prefs.edit().putString(PREF_ACTIVE_LANGUAGES, TextUtils.join(",", tags))
                .putBoolean(PREF_SYSTEM_LOCALES_MODE, systemLocalesMode).apply();
        refreshSubtypes();
    }

    /** The system's languages in system locales mode, else the ones the user made active. */
    public List<Locale> activeLocales() {
        String saved = prefs.getString(PREF_ACTIVE_LANGUAGES, "");
        if (prefs.getBoolean(PREF_SYSTEM_LOCALES_MODE, true) || TextUtils.isEmpty(saved)) {
            return getSystemLocales();
        }
        List<Locale> locales = new ArrayList<>();
        for (String tag : saved.split(",")) {
            locales.add(Locale.forLanguageTag(tag));
        }
        return locales;
    }

    private static InputMethodSubtype subtypeFor(Locale locale) {
        return new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeLocale(locale.toString())
                .setLanguageTag(locale.toLanguageTag())
                .setSubtypeMode("keyboard")
                .build();
    }
}
