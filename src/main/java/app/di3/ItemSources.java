/*
 * Pairs a vibes source and a keyboard-themes source, each filtering SyncStatus items.
 */
package app.di3;

public final class ItemSources {
    public final SyncItemsSource vibesSource = new SyncItemsSource(SyncItemsSelector.vibesSelector);
    public final SyncItemsSource keyboardThemesSource = new SyncItemsSource(SyncItemsSelector.keyboardThemesSelector);
}
