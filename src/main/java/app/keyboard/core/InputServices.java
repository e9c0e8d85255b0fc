package app.keyboard.core;

import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider;

/**
 * The languages come from the input method manager's subtypes. The manager comes from the shared
 * instance.
 */
public final class InputServices implements ImeServices {
  public InputServices() {
  }

  @Override
  public ImeLanguagesProvider getImeLanguagesProvider() {
    return new SubtypeLanguageProvider(this);
  }

  @Override
  public RichInputMethodManager getRichInputMethodManager() {
    RichInputMethodManager richInputMethodManager = RichInputMethodManager.instance;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(richInputMethodManager, "getInstance(...)");
    return richInputMethodManager;
  }
}
