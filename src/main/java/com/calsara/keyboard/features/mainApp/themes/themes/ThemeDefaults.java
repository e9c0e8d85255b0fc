/*
 * Holds one shared static ServiceProvider built with the argument 16.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import app.di.ServiceProvider;

public abstract class ThemeDefaults {
    public static final ServiceProvider bufferConfig = new ServiceProvider(16);
}
