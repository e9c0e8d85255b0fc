/*
 * Offers a static provider that builds a new, empty InputFieldRegistry on each get.
 */
package app.browser.toolbar;

import javax.inject.Provider;

public abstract class Defaults {
    public static final Provider<InputFieldRegistry> defaultModule = InputFieldRegistry::new;
}
