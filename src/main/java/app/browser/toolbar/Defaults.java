package app.browser.toolbar;

import com.qualeren.sdk.internal.di.module.SwitchingProvider;

/**
 * Static, so it is created once and shared by every subclass and its instances.
 */
public abstract class Defaults {
    public static final SwitchingProvider defaultModule = new SwitchingProvider(20);
}
