/*
 * Search presenters whose listeners the browser popup restores on close, kept in insertion order
 * without duplicates.
 */
package app.browser.toolbar;

import java.util.LinkedHashSet;

public final class InputFieldRegistry {
    public final LinkedHashSet<app.keyboard.suggest.SearchPresenter> fields = new LinkedHashSet<>();
}
