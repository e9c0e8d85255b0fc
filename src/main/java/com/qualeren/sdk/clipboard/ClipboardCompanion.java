/*
 * Holds one static ServiceProvider created when the class is first loaded.
 */
package com.qualeren.sdk.clipboard;

import app.di.ServiceProvider;

public abstract class ClipboardCompanion {
    public static final ServiceProvider factory = new ServiceProvider(18);
}
