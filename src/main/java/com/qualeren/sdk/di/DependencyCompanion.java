/*
 * Holds one static ServiceProvider created when the class is first loaded.
 */
package com.qualeren.sdk.di;

import app.di.ServiceProvider;

public abstract class DependencyCompanion {
    public static final ServiceProvider factory = new ServiceProvider(19);
}
