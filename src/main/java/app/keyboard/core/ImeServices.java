/*
 * Supplies the input method manager and the provider that lists the keyboard's languages.
 */
package app.keyboard.core;

import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider;

public interface ImeServices {
  public ImeLanguagesProvider getImeLanguagesProvider();

  public RichInputMethodManager getRichInputMethodManager();
}
