package app.di3;

import app.adapter.ThemePickerBinding;

/**
 * Each instance builds its own bindings over the two shared static selectors.
 */
public final class ItemSources {
    public final ThemePickerBinding vibesSource = new ThemePickerBinding(SyncItemsSelector.vibesSelector);
    public final ThemePickerBinding keyboardThemesSource = new ThemePickerBinding(SyncItemsSelector.keyboardThemesSelector);
}
