package app.locale;

/**
 * Supplies the current Locales to whoever asks.
 */
public interface LocaleSource {
    Locales get();
}
