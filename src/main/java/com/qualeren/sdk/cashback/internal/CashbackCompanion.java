/*
 * Holds one static ServiceProvider created when the class is first loaded.
 */
package com.qualeren.sdk.cashback.internal;

import app.di.ServiceProvider;

public abstract class CashbackCompanion {
    public static final ServiceProvider factory = new ServiceProvider(17);
}
