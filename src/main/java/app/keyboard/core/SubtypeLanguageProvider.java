/*
 * Lists every subtype the input method manager knows as a language entry, marked checked when an
 * enabled subtype has the same subtype key. The enabled subtypes are turned into keys and kept in
 * a set. Each subtype of the full list is then looked up in that set, so the result keeps the full
 * list's order and size.
 */
package app.keyboard.core;

import android.view.inputmethod.InputMethodSubtype;

import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;
import com.qualeren.keyboard.inputmethod.latin.common.CollectionUtils;
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsSubtype;
import com.qualeren.keyboard.inputmethod.latin.utils.AdditionalSubtypeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SubtypeLanguageProvider implements ImeLanguagesProvider {
  public final InputServices services;

  public SubtypeLanguageProvider(InputServices services) {
    this.services = services;
  }

  @Override
  public ArrayList getLanguages() {
    InputServices this$0 = this.services;
    // Throws if the provider was built with a null services object.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
    RichInputMethodManager manager = this$0.getRichInputMethodManager();
    List enabledSubtypes = manager.getEnabledSubtypes();
    List allSubtypes = manager.getAllSubtypes();
    ArrayList additionalSubtypesSettings = AdditionalSubtypeUtils.ADDITIONAL_SUBTYPES;
    ArrayList settingsSubtypes = new ArrayList();
    for (InputMethodSubtype subtype : (List<InputMethodSubtype>) enabledSubtypes) {
      settingsSubtypes.add(new SettingsSubtype(subtype));
    }
    ArrayList allSubtypes2 = new ArrayList();
    for (SettingsSubtype settingsSubtype : (ArrayList<SettingsSubtype>) settingsSubtypes) {
      allSubtypes2.add(settingsSubtype.subtype);
    }
    ArrayList languages = new ArrayList();
    ArrayList subtypeKeys = new ArrayList();
    // A null or empty set of enabled subtypes yields no keys, so every subtype ends unchecked.
    if (!CollectionUtils.isNullOrEmpty(allSubtypes2)) {
      for (InputMethodSubtype subtype : (ArrayList<InputMethodSubtype>) allSubtypes2) {
        subtypeKeys.add(AdditionalSubtypeUtils.toSubtypeKey(subtype));
      }
    }
    // Holds the enabled subtypes' keys; being a set, it drops repeated keys and gives
    // constant-time lookups.
    HashSet additionalSubtypeLocales = new HashSet(subtypeKeys);
    for (InputMethodSubtype subtype : (List<InputMethodSubtype>) allSubtypes) {
      SettingsSubtype settingsSubtype = new SettingsSubtype(subtype);
      // Matching is by key, not by object, so any subtype whose key equals an enabled one's is
      // checked. Example: all subtypes en_US, de and fr, with only de enabled, give three entries
      // with only de checked.
      settingsSubtype.checked = additionalSubtypeLocales.contains(AdditionalSubtypeUtils.toSubtypeKey(subtype));
      languages.add(settingsSubtype);
    }
    return languages;
  }
}
