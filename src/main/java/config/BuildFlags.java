package config;

import app.di3.ComponentHolder;

/**
 * The program's theme repository, from which the consent popups take the selected theme's colours.
 */
public final class BuildFlags {
    private BuildFlags() {
    }

    public static Object get() {
        return ComponentHolder.instance.themeRepository();
    }
}
